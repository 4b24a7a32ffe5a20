/*
 * Sends app analytics to Firebase through MyApplication's FirebaseAnalytics instance: user
 * properties, fixed-name events, caller-named events and screen views. Values can carry two kinds
 * of tag. getVipSuffix adds _VIP for premium users and is checked on each call.
 * MyApplication.getSuffix is appended after an underscore or after a _v10_ marker. Each method
 * catches exceptions thrown while logging and only prints the stack trace, so the caller never
 * sees them and that event or property is silently dropped.
 */
package viet.dev.apps.videowpchanger;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import viet.dev.apps.videowpchanger.app.MyApplication;

public class Analytics {
    /**
     * trả về "_VIP" nếu đã mua premium, ngược lại hoặc khi lỗi trả về "".
     */
    public static String getVipSuffix() {
        // Premium status is queried on every call rather than cached, so a purchase changes the
        // suffix on the next event. Catching Throwable covers Errors too, not only exceptions.
        try {
            if (PremiumManager.getInstance().isPremiumVersion(MyApplication.getAppContext())) {
                return "_VIP";
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void setUserPropertiesArray(AnalyticsParam... params) {
        try {
            FirebaseAnalytics analytics = MyApplication.getFirebaseAnalytics();
            // The user id is reset to the Android ID on every call, before any property is
            // written.
            analytics.setUserId(MyApplication.getAndroidId());

            for (AnalyticsParam param : params) {
                // Null params and null or empty values are skipped. With withSuffix set, value
                // "red" and suffix "X" are stored as "red_X".
                if (param != null && !TextUtils.isEmpty(param.value)) {

                    analytics.setUserProperty(param.name, param.withSuffix ? param.value + "_" + MyApplication.getSuffix() : param.value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setUserProperties(ArrayList<AnalyticsParam> params) {
        try {
            FirebaseAnalytics analytics = MyApplication.getFirebaseAnalytics();
            analytics.setUserId(MyApplication.getAndroidId());
            // Unlike setUserPropertiesArray, elements are not checked here. A null element throws
            // inside the try, so the properties after it are not set.
            for (AnalyticsParam param : params) {
                analytics.setUserProperty(param.name, param.withSuffix ? param.value + "_" + MyApplication.getSuffix() : param.value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logCustomEvent(EventParam... eventParams) {
        try {
            Bundle bundle = null;
            // The bundle is created only when a recognised param type appears; if none does,
            // logEvent receives a null bundle. Other EventParam subclasses are ignored.
            for (EventParam eventParam : eventParams) {
                if (eventParam instanceof AnalyticsEvent) {
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    // Only string values get the VIP suffix. For a premium user, value "home"
                    // becomes "home_VIP", while int and long values are stored unchanged.
                    bundle.putString(eventParam.name, ((AnalyticsEvent) eventParam).value + getVipSuffix());
                } else if (eventParam instanceof CountEvent) {
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putInt(eventParam.name, ((CountEvent) eventParam).value);
                } else if (eventParam instanceof LongParam) {
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putLong(eventParam.name, ((LongParam) eventParam).value);
                }
            }
            MyApplication.getFirebaseAnalytics().logEvent("MyCustomEvent", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the bundle the same way as logCustomEvent, but logs it under the caller's event name.
     */
    public static void logEventWithParams(String eventName, EventParam... eventParams) {
        try {
            Bundle bundle = null;
            for (EventParam eventParam : eventParams) {
                if (eventParam instanceof AnalyticsEvent) {
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putString(eventParam.name, ((AnalyticsEvent) eventParam).value + getVipSuffix());
                } else if (eventParam instanceof CountEvent) {
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putInt(eventParam.name, ((CountEvent) eventParam).value);
                } else if (eventParam instanceof LongParam) {
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putLong(eventParam.name, ((LongParam) eventParam).value);
                }
            }
            MyApplication.getFirebaseAnalytics().logEvent(eventName, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logPhotoRcmEvent(AnalyticsEvent... eventParams) {
        try {
            Bundle bundle = new Bundle();
            // Values are stored as given; here the VIP suffix goes on the event name instead,
            // giving PhotoRcmEvent_VIP. An empty argument list still logs an empty bundle.
            for (AnalyticsEvent analyticsEvent : eventParams) {
                bundle.putString(analyticsEvent.name, analyticsEvent.value);
            }
            MyApplication.getFirebaseAnalytics().logEvent("PhotoRcmEvent" + getVipSuffix(), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs one key/value pair under MyAdEvent, the same event name that logAdEventWithVersion
     * uses.
     */
    public static void logAdEvent(String key, String value) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(key, value);
            MyApplication.getFirebaseAnalytics().logEvent("MyAdEvent", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logInstallOrUpdate(String key, String value) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(key, value);
            MyApplication.getFirebaseAnalytics().logEvent("InstallOrUpdate", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logPremiumEvent(String key, String value) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(key, value);
            MyApplication.getFirebaseAnalytics().logEvent("PremiumEvent", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logAdEventWithVersion(String key, String value) {
        try {
            Bundle bundle = new Bundle();
            // The value is tagged with _v10_ and the app suffix, so "shown" with suffix "X"
            // becomes "shown_v10_X".
            bundle.putString(key, value + "_v10_" + MyApplication.getSuffix());
            MyApplication.getFirebaseAnalytics().logEvent("MyAdEvent", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logBlackListEvent(String value) {
        try {
            Bundle bundle = new Bundle();
            // Uses the fixed parameter key BlackActions, so every call reports under the same key.
            bundle.putString("BlackActions", value);
            MyApplication.getFirebaseAnalytics().logEvent("BlackListEvent", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two flags act independently. With eventName "open", eventSuffix true and paramSuffix
     * false, a premium user logs open_VIP with unsuffixed string values.
     */
    public static void logEventWithOptionalSuffix(String eventName, boolean eventSuffix, boolean paramSuffix, EventParam... eventParams) {
        try {
            Bundle bundle = null;
            for (EventParam eventParam : eventParams) {
                if (eventParam instanceof AnalyticsEvent) {
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putString(eventParam.name, ((AnalyticsEvent) eventParam).value + (paramSuffix ? getVipSuffix() : ""));
                } else if (eventParam instanceof CountEvent) {
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putInt(eventParam.name, ((CountEvent) eventParam).value);
                } else if (eventParam instanceof LongParam) {
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putLong(eventParam.name, ((LongParam) eventParam).value);
                }
            }
            MyApplication.getFirebaseAnalytics().logEvent(eventName + (eventSuffix ? getVipSuffix() : ""), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logSuffixedEvent(String eventName, boolean eventSuffix) {
        try {
            // Logs a name-only event with no parameters. The name gets _VIP only when eventSuffix
            // is set and the user is premium.
            MyApplication.getFirebaseAnalytics().logEvent(eventName + (eventSuffix ? getVipSuffix() : ""), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logScreenView(Activity activity, String screenName) {
        // A null activity skips logging. Otherwise screen_class is the fixed string MainActivity
        // whatever activity is passed, and the screen name gets _v10, so home becomes home_v10.
        if (activity == null) {
            return;
        }
        try {
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", screenName + "_v10");
            bundle.putString("screen_class", "MainActivity");
            MyApplication.getFirebaseAnalytics().logEvent("screen_view", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
