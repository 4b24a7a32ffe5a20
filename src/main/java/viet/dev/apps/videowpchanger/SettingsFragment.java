/*
 * Runs the settings screen: bindViews and setupListeners fill each switch from stored preferences
 * and attach handlers that write changes back through the host activity, post EventBus events for
 * sound, next-when-completed and tap actions, and log analytics. Tap actions and the
 * next-when-completed state are cached in fields that hold -1 until first read from preferences,
 * and the setters update the cache before saving. Premium-only choices go through requestPremium
 * or a reward dialog before anything is saved. Nearly every handler catches and prints its own
 * exceptions, so an exception stops only the step it occurs in.
 */
package viet.dev.apps.videowpchanger;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import viet.dev.apps.videowpchanger.activities.EditLocalConfigActivity;
import viet.dev.apps.videowpchanger.activities.MainActivity;
import viet.dev.apps.videowpchanger.activities.PrivacyPolicyActivity;
import viet.dev.apps.videowpchanger.activities.RcmAppActivity;
import viet.dev.apps.videowpchanger.app.MyApplication;
import viet.dev.apps.videowpchanger.secrets.SecretUtils;

/**
 * Fragment chứa các chức năng cài đặt và thông tin app.
 */
public class SettingsFragment extends BaseFragment implements SettingsListener {

    // region Fields
    public FragmentSettingsBinding binding;
    /**
     * Created on first use in showDonatePopup and reused afterwards; onDestroy dismisses it only
     * if it is showing.
     */
    public DonateDialog donationDialog;
    /**
     * Built once by showTapDialog with a listener tied to this fragment, then shown again on later
     * clicks.
     */
    public TapActionDialog actionDialog;

    /**
     * Kept in sync by the switch handler, so turning the switch off can compare against the last
     * saved value without rereading preferences.
     */
    public int nextWhenCompletedState = -1; // state: (-1: not load yet), 0: false, 1: true
    /**
     * Cached tap actions, -1 until loadDoubleTapAction or loadTripleTapAction reads the stored
     * value, which defaults to 0; applyTapActions overwrites both.
     */
    public int doubleTapAction = -1;
    public int tripleTapAction = -1;

    // endregion

    // region Lifecycle

    /** Tạo instance mới */
    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // binding must be set before bindViews, because every helper below reaches the views
        // through it.
        binding = FragmentSettingsBinding.bind(view);
        bindViews();
    }

    @Override
    public boolean shouldRetainInstance() {
        return true;
    }

    @Override
    public void onPremiumStatusChanged() {
        try {
            // Without a view the binding points at views no longer on screen, so the premium label
            // is left alone.
            if (getView() == null) return;
            updatePremiumText();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // A dialog that exists but is not showing keeps its reference.
        if (donationDialog != null && donationDialog.isShowing()) {
            donationDialog.dismiss();
            donationDialog = null;
        }
        if (actionDialog != null && actionDialog.isShowing()) {
            actionDialog.dismiss();
            actionDialog = null;
        }
        super.onDestroy();
    }

    // endregion

    // region Initial UI binding
    public final void bindViews() {
        // Secret debug config
        binding.layoutDebug.setVisibility(SecretUtils.getInstance().hasMatchingSegment(mainActivity) ? View.VISIBLE : View.GONE);
        // Each switch is set before its listener is attached, so loading the saved value does not
        // write it back or restart the app.
        binding.swTestConfig.setChecked(mainActivity.getBool("is_test_config"));
        binding.swTestConfig.setOnCheckedChangeListener((v, checked) -> onTestConfigToggled(v, checked));
        binding.swUseLocalConfig.setChecked(mainActivity.getBool("is_use_local_config"));
        binding.swUseLocalConfig.setOnCheckedChangeListener((v, checked) -> onLocalConfigToggled(v, checked));
        setClickListener(binding.btnEditLocalConfig, v -> onEditLocalConfigClick(v));
        setClickListener(binding.btnCheckAds, v -> onCheckAdsClick(v));

        // Premium text
        updatePremiumText();

        // version name
        binding.tvVersion.setText("1.6");

        // Shows the same id that copyIdToClipboard puts on the clipboard.
        binding.tvId.setText(MyApplication.getAndroidId());
        setClickListener(binding.btnCopyId, v -> onCopyIdClick(v));

        // The recommend list is loaded here and again each time onVisibilityChanged reports the
        // fragment visible.
        registerRcmListener();
        setupListeners();
    }

    private void onTestConfigToggled(CompoundButton v, boolean checked) {
        if (mainActivity == null) return;
        // Both debug switches save their flag and then restart the app; with no host activity the
        // toggle is dropped unsaved.
        mainActivity.putBool("is_test_config", checked);
        VideoUtils.restartApp(mainActivity);
    }

    private void onLocalConfigToggled(CompoundButton v, boolean checked) {
        if (mainActivity == null) return;
        mainActivity.putBool("is_use_local_config", checked);
        VideoUtils.restartApp(mainActivity);
    }

    private void onEditLocalConfigClick(View v) {
        openActivity(EditLocalConfigActivity.class);
    }

    private void onCheckAdsClick(View v) {
        triggerAdPrompt();
    }

    private void onCopyIdClick(View v) {
        copyIdToClipboard();
    }

    /**
     * Đăng ký listener cập nhật danh sách recommend app.
     */
    public final void registerRcmListener() {
        try {
            // The results go to onRcmAppsLoaded, which returns early when the host activity or
            // view is missing.
            mainActivity.loadRcmList(recommendApps -> onRcmAppsLoaded(recommendApps));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updatePremiumText() {
        try {
            PurchaseInfo purchaseInfo = PremiumManager.getInstance().getPurchaseInfo(mainActivity);
            // No purchase or an expired one shows the upgrade prompt; a lifetime product shows the
            // upgraded text; any other product shows the subscription text with a yearly or
            // monthly label picked by its product id.
            if (purchaseInfo == null || purchaseInfo.isExpired()) {
                binding.tvPremium.setText(getString(R.string.msg_premium));
            } else {
                if (PremiumManager.getInstance().isLifetimeProduct(purchaseInfo.productId)) {
                    binding.tvPremium.setText(getString(R.string.msg_upgraded_premium));
                } else {
                    binding.tvPremium.setText(getString(R.string.title_premium_current_subs_decs,
                            getString(PremiumManager.getInstance().isYearlyProduct(purchaseInfo.productId) ? R.string.lbl_subs_yearly
                                    : R.string.lbl_subs_monthly)));

                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void setupListeners() {
        setClickListener(binding.btnRate, v -> onRateClick(v));
        setClickListener(binding.btnShare, v -> onShareOtherClick(v));
        setClickListener(binding.btnDonate, v -> onDonateClick(v));
        setClickListener(binding.btnPolicy, v -> onPolicyClick(v));

        // setSoundChecked keeps the switch's listener off while loading, so no SoundEnabledEvent
        // is posted for the stored value.
        setSoundChecked(mainActivity.getWpBool("vwp_enable_sound"));
        binding.swRandom.setChecked(mainActivity.getWpBool("vwp_enable_random"));
        binding.swRandom.setOnCheckedChangeListener((v, checked) -> onRandomToggled(v, checked));

        // The first isNextWhenCompleted call loads the stored value into nextWhenCompletedState.
        binding.swNextWhenCompleted.setChecked(isNextWhenCompleted());
        binding.swNextWhenCompleted.setOnCheckedChangeListener((v, checked) -> onNextWhenCompletedToggled(v, checked));

        binding.btnTapAction.setOnClickListener(v -> onTapActionClick(v));
        updateTapLabels();
    }

    private void onRateClick(View v) {
        onRateAppClick();
    }

    private void onShareOtherClick(View v) {
        shareApp();
    }

    private void onDonateClick(View v) {
        try {
            // When billing is not ready the click does nothing.
            if (mainActivity.isBillingReady()) {
                showDonatePopup();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPolicyClick(View v) {
        showPrivacyPolicy();
    }

    private void onRandomToggled(CompoundButton v, boolean checked) {
        if (mainActivity == null) return;
        mainActivity.putWpBool("vwp_enable_random", checked);
        // Only the preference and an analytics event change; no EventBus event is posted for
        // random mode.
        Analytics.logCustomEvent(new AnalyticsEvent("Actions", checked ? "Enable RandomPhoto" : "Disable RandomPhoto"));
    }

    private void onNextWhenCompletedToggled(CompoundButton v, boolean checked) {
        try {
            if (mainActivity == null) return;
            if (checked) {
                // A true result from requestPremium blocks the change: the switch is set back to
                // false, which reenters this handler with checked false; the cached state is still
                // 0 there, so the handler returns before saving.
                if (mainActivity.requestPremium(true, false, "NextWhenCompleted")) {
                    binding.swNextWhenCompleted.setChecked(false);
                    return;
                }
                nextWhenCompletedState = 1;
            } else {
                // Turning off a state that is already off saves and posts nothing.
                if (!isNextWhenCompleted()) return;
                nextWhenCompletedState = 0;
            }
            // Saved, posted and logged only after the cached state holds the new value.
            mainActivity.putWpBool("vwp_change_to_next_when_completed", checked);
            EventBus.getDefault().post(new NextWhenCompletedEvent(checked));
            Analytics.logCustomEvent(new AnalyticsEvent("Actions", checked ? "Enable NextWhenCompleted" : "Disable NextWhenCompleted"));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void onTapActionClick(View v) {
        showTapDialog();
    }

    // endregion

    // region Helper methods
    public final void checkInstalledApps(ArrayList<RecommendApp> rcmApps) {
        try {
            // check app installed
            List<ApplicationInfo> packages = mainActivity.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
            if (packages != null) {
                // foundCount counts only the apps marked installed in this pass. Apps already marked are
                // skipped and never counted, so the early exit fires only when every app is found
                // here. With an empty list it fires after the first package.
                int foundCount = 0;
                for (ApplicationInfo packageInfo : packages) {
                    for (RecommendApp rcmApp : rcmApps) {
                        if (!rcmApp.installed && packageInfo.packageName.equals(rcmApp.packageName)) {
                            foundCount++;
                            rcmApp.installed = true;
                            if (!rcmApp.removed) {
                                // Apps flagged removed are marked installed in memory but get no
                                // stored Installed flag.
                                mainActivity.putBool("Installed" + rcmApp.packageName, true);
                            }
                            break;
                        }
                    }
                    if (foundCount >= rcmApps.size()) break;
                }
            }

            // log installed apps
            AnalyticsParam[] params = new AnalyticsParam[rcmApps.size()];
            for (int i = 0; i < rcmApps.size(); ++i) {
                RecommendApp rcmApp = rcmApps.get(i);
                String packageName = rcmApp.packageName;
                // With no dot, lastIndexOf gives -1 and the whole name is used.
                String appName = packageName.substring(packageName.lastIndexOf(".") + 1);
                params[i] = new AnalyticsParam(appName, rcmApp.installed ? "Installing" : (rcmApp.removed ? "Removed" : ""), false);
            }
            Analytics.setUserPropertiesArray(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showDonatePopup() {
        try {
            if (donationDialog == null) donationDialog = new DonateDialog(mainActivity);
            // The dialog reports the chosen product to onDonateClicked.
            donationDialog.show(this::onDonateClicked);
            Analytics.logCustomEvent(new AnalyticsEvent("Actions", "DonateShowPopup"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onDonateClicked(String product) {
        try {
            // Billing readiness is checked again at purchase time; if it is not ready the choice
            // is ignored.
            if (mainActivity.isBillingReady()) {
                mainActivity.queryPurchasesForProduct(product);
                Analytics.logCustomEvent(new AnalyticsEvent("Actions", "Click" + product));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isNextWhenCompleted() {
        // Reads preferences only while the cache is -1; later calls use the cache, which the
        // switch handler keeps current.
        if (nextWhenCompletedState == -1) nextWhenCompletedState = mainActivity.getWpBool("vwp_change_to_next_when_completed") ? 1 : 0;
        return nextWhenCompletedState == 1;
    }

    public final void onRcmAppsLoaded(ArrayList<RecommendApp> recommendApps) {
        try {
            if (mainActivity == null || getView() == null) return;

            // The button is hidden for ad-free users, when the store is disabled, or when the
            // config hides it; otherwise it opens RcmAppActivity.
            if (mainActivity.isAdFree() || RecommendStore.getInstance().isDisabled() || mainActivity.getConfigBool(AdConfigKey.ERC_HIDE_RCM_APP_BOOL)) {
                binding.btnRcmApp.setVisibility(View.GONE);
            } else {
                setClickListener(binding.btnRcmApp, v -> onRcmAppClick(v));
                // The installed check runs once each time needCheckRcmInstalled is raised and
                // scans RecommendStore's list, not the recommendApps argument.
                if (mainActivity.needCheckRcmInstalled) {
                    checkInstalledApps(RecommendStore.getInstance().apps);
                    mainActivity.needCheckRcmInstalled = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onRcmAppClick(View v) {
        try {
            startActivity(new Intent(mainActivity, RcmAppActivity.class));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void updateTapLabels() {
        try {
            binding.tvDoubleTap.setText(getTapActionMessage(loadDoubleTapAction(), true));
            binding.tvTripleTap.setText(getTapActionMessage(loadTripleTapAction(), false));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void openActivity(Class<?> clazz) {
        startActivity(new Intent(mainActivity, clazz));
        // The host activity finishes once the target starts, so the target replaces it.
        mainActivity.finish();
    }

    public final void onRateAppClick() {
        try {
            Analytics.logEventWithOptionalSuffix("RateAppSetting", true, false, new AnalyticsEvent("OtherActions", mainActivity.getAccountKey()));
            mainActivity.showRateDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void copyIdToClipboard() {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) mainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            // Without a clipboard service the id is not copied and no toast is shown.
            if (clipboardManager == null) return;
            clipboardManager.setPrimaryClip(ClipData.newPlainText("id", MyApplication.getAndroidId()));
            showToast(R.string.msg_copied_id_to_clipboard);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void shareApp() {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // The share text combines the app name and a store link built from this package name.
            String shareBody = getString(R.string.msg_sharing, getString(R.string.app_name), "https://play.google.com/store/apps/details?id=" + mainActivity.getPackageName());
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(sharingIntent);
            Analytics.logCustomEvent(new AnalyticsEvent("Actions", "ShareOther"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // endregion

    // region Tap actions
    public final void applyTapActions(int doubleTapAction, int tripleTapAction) {
         // The cache is updated first, so updateTapLabels at the end reads the new values without
         // touching preferences.
         this.doubleTapAction = doubleTapAction;
         this.tripleTapAction = tripleTapAction;

         // Both actions are saved in one putWpPrefs call under the same keys the load methods
         // read.
         mainActivity.putWpPrefs(new PrefInt("vwp_act_double_tap", doubleTapAction), new PrefInt("vwp_act_triple_tap", tripleTapAction));

         // e.g. double tap 2 and triple tap 0 give D_Wallpaper-T_None.
         String tapActions = "D_" + getTapActionKey(doubleTapAction)
                 + "-T_" + getTapActionKey(tripleTapAction);
         Analytics.logEventWithOptionalSuffix("ActionTap", false, true, new AnalyticsEvent("OtherActions", tapActions));
         EventBus.getDefault().post(new TapActionEvent(doubleTapAction, tripleTapAction));
         updateTapLabels();
    }

    public final int loadDoubleTapAction() {
         // On a read failure the field stays -1 and is read again on the next call; meanwhile -1
         // maps to the None texts.
         if (doubleTapAction == -1) {
             try {
                 doubleTapAction = mainActivity.getWpInt("vwp_act_double_tap", 0);
             } catch (Throwable e) {
                 e.printStackTrace();
             }
         }
         return doubleTapAction;
    }

    public final int loadTripleTapAction() {
         if (tripleTapAction == -1) {
             try {
                 tripleTapAction = mainActivity.getWpInt("vwp_act_triple_tap", 0);
             } catch (Throwable e) {
                 e.printStackTrace();
             }
         }
         return tripleTapAction;
    }

    public final String getTapActionMessage(int action, boolean isDoubleTap) {
        return getString(isDoubleTap ? R.string.msg_current_act_double_tap
                : R.string.msg_current_act_triple_tap, getTapActionLabel(action));
    }

    /**
     * Codes 1 to 5 have keys for analytics; 0, -1 and any other value give None.
     */
    public final String getTapActionKey(int action) {
        switch (action) {
            case 1:
                return "Sound";
            case 2:
                return "Wallpaper";
            case 3:
                return "Album";
            case 4:
                return "PWallpaper";
            case 5:
                return "PAlbum";
            default:
                return "None";
        }
    }

    /**
     * Same code mapping as getTapActionKey, but to the visible label strings.
     */
    public final String getTapActionLabel(int action) {
        switch (action) {
            case 1:
                return getString(R.string.act_tap_toggle_sound);
            case 2:
                return getString(R.string.act_tap_next_wp);
            case 3:
                return getString(R.string.act_tap_next_album);
            case 4:
                return getString(R.string.act_tap_previous_wp);
            case 5:
                return getString(R.string.act_tap_previous_album);
            default:
                return getString(R.string.act_tap_none);
        }
    }

    public final void showTapDialog() {
         try {
             if (actionDialog == null) {
                 actionDialog = new TapActionDialog(mainActivity, new TapActionDialog.Listener() {
                     @Override
                     public void onTapSelected(int doubleTapAction, int tripleTapAction) {
                         try {
                             // Choosing the current pair again changes nothing.
                             if (doubleTapAction == loadDoubleTapAction()
                                     && tripleTapAction == loadTripleTapAction()) return;

                             // Codes 3 and 5 (Album and PAlbum) need premium; a true result from
                             // requestPremium drops the choice.
                             if ((doubleTapAction == 3 || tripleTapAction == 3 || doubleTapAction == 5 || tripleTapAction == 5)) {
                                 if (mainActivity.requestPremium(true, false, "TapToSwA")) return;
                             }

                             // A non-premium user who moves either action to a new non-zero code,
                             // and has not yet been rewarded, must watch a reward first; e.g. from
                             // current 1 and 0, choosing 2 and 0 shows the dialog, while choosing
                             // 0 and 0 applies at once.
                             if (!mainActivity.isPremiumUser() // not premium
                                     && (doubleTapAction != loadDoubleTapAction() && doubleTapAction != 0
                                     || tripleTapAction != loadTripleTapAction() && tripleTapAction != 0)
                                     && !mainActivity.getBool("rewarded_act_tap")) {
                                 // The message is the premium-only text when rewards are blocked.
                                 mainActivity.showLimitDialog(R.string.title_unlock_feature, getString(mainActivity.isRewardBlocked() ? R.string.msg_unlock_feature_only_premium
                                                 : R.string.msg_unlock_feature), true, "ActTap", new RewardCallback() {
                                             @Override
                                             public void onRewarded() {
                                                 // After the reward the choice is applied and
                                                 // rewarded_act_tap is set, so later changes skip
                                                 // this dialog.
                                                 applyTapActions(doubleTapAction, tripleTapAction);
                                                 mainActivity.putBool("rewarded_act_tap", true);
                                             }

                                             @Override
                                             public void onCancel() {

                                             }
                                         });
                             } else {
                                 applyTapActions(doubleTapAction, tripleTapAction);
                             }
                         } catch (Throwable e) {
                             e.printStackTrace();
                         }
                     }

                     @Override
                     public void onAdRequested() {
                         try {
                             // Asking for an ad from the dialog goes through the premium flow
                             // under the same TapToSwA tag as the premium check in onTapSelected.
                             mainActivity.requestPremiumThen(true, false, "TapToSwA", new Completion() {
                                 @Override
                                 public void onComplete() {
                                     try {
                                         // The dialog is dismissed once requestPremiumThen
                                         // completes.
                                         actionDialog.dismiss();
                                     } catch (Throwable e) {
                                         e.printStackTrace();
                                     }
                                 }
                             });
                         } catch (Throwable e) {
                             e.printStackTrace();
                         }
                     }
                 });
             }
             // The dialog opens with the current pair, read through the caches.
             actionDialog.show(loadDoubleTapAction(), loadTripleTapAction());
         } catch (Throwable e) {
             e.printStackTrace();
         }
    }

    public final void showPrivacyPolicy() {
        try {
            startActivity(new Intent(mainActivity, PrivacyPolicyActivity.class));
            Analytics.logCustomEvent(new AnalyticsEvent("Actions", "ShowPolicy"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // endregion

    public final void triggerAdPrompt() {
        try {
            mainActivity.checkAds(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // region Public external helpers
    @Override
    public void onVisibilityChanged(boolean visible, boolean force) {
        // Only becoming visible reloads the recommend list; hiding does nothing.
        if (visible) {
            try {
                registerRcmListener();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSoundStateChanged(boolean enabled) {
        try {
            setSoundChecked(enabled);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    // endregion

    // region Sound toggle
    private void onSoundToggled(CompoundButton v, boolean checked) {
        if (mainActivity == null) return;
        mainActivity.putWpBool("vwp_enable_sound", checked);
        // The saved flag is followed by a SoundEnabledEvent carrying the new state.
        EventBus.getDefault().post(new SoundEnabledEvent(checked));
        Analytics.logCustomEvent(new AnalyticsEvent("Actions", checked ? "Enable Sound" : "Disable Sound"));
    }

    public final void setSoundChecked(boolean checked) {
        // The listener is detached while the state is set, so an outside change from
        // onSoundStateChanged is not saved and posted again as a new SoundEnabledEvent.
        binding.swSound.setOnCheckedChangeListener(null);
        binding.swSound.setChecked(checked);
        binding.swSound.setOnCheckedChangeListener((v, isChecked) -> onSoundToggled(v, isChecked));
    }
    // endregion

}
