/*
 * Keeps one process-wide AdsClient, created lazily on the first getClient call and reused after
 * that.
 */
package viet.dev.apps.videowpchanger;

import android.content.Context;

public class AdsClientHolder {

    public static AdsClientHolder INSTANCE = new AdsClientHolder();
    public AdsClient client = null;

    public static AdsClient getClient(Context context) {
        return INSTANCE.getOrCreateClient(context);
    }

    /**
     * Synchronized, so concurrent first calls build only one client. The application context is
     * preferred so the cached client does not hold the caller's own context; the given context is
     * used when getApplicationContext returns null.
     */
    public final synchronized AdsClient getOrCreateClient(Context context){
        if(client == null){
            Context appContext;
            if(context.getApplicationContext() != null){
                appContext = context.getApplicationContext();
            }else{
                appContext = context;
            }
            client = new AdsClient(appContext);
        }
        return client;
    }
}
