package viet.dev.apps.videowpchanger;

import android.database.sqlite.SQLiteDatabase;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.database.FirebaseDatabase;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import viet.dev.apps.videowpchanger.app.MyApplication;

/**
 * Robolectric gives each test a new application and data folder but keeps static fields: this
 * rule drops the app's singletons (and the shared database, bus and test purchases) before each
 * test, as a new process would start.
 */
public class FreshApp extends ExternalResource {
    private static final Class<?>[] HOLDERS = {AlbumDatabase.class, PreferenceStore.class,
            VersionHelper.class, AdTracker.class, AdIdHelper.class, UpdateHelper.class,
            AdManager.class, AdSettings.class, RecommendStore.class, PremiumManager.class,
            RemoteConfig.class, FirebaseDatabase.class, MyApplication.class};

    @Override
    protected void before() throws Exception {
        if (AlbumDatabase.database != null) AlbumDatabase.database.close();
        for (Class<?> holder : HOLDERS) {
            for (Field field : holder.getDeclaredFields()) {
                int mod = field.getModifiers();
                boolean held = field.getType() == holder || field.getType() == SQLiteDatabase.class;
                if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && held) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        BillingClient.clearTestPurchases();
    }
}
