/*
 * Builds and caches one process-wide AdsInitComponent. The first call initializes AdFlags and
 * calls zzr on the util from zzt.zzo(), passing the application context to both. It then assembles
 * the instance through AdsInitBuilder, starts its event sender and initializes its event sink.
 * When the LISTENING_LIST_ENABLED flag is true, it parses the LISTENING_LIST flag as JSON and
 * registers each listed ad path with the listening manager. It then attaches a ListeningCallback
 * that holds the map from each path to its keywords. Later calls return the cached instance and
 * ignore their context.
 */
package viet.dev.apps.videowpchanger;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.ads.internal.zzt;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdsInitComponent {
    public static AdsInitComponent instance;

    public abstract RequestSender getEventSender();
    public abstract EventSink getEventSink();
    public abstract AdListeningManager getListeningManager();

    /**
     * Synchronized so concurrent first calls build only one instance. The instance is assigned
     * before the listening setup, so a later call returns it without re-running that setup, even
     * after a parse failure.
     */
    public static synchronized AdsInitComponent getInstance(Context context) {
        if (instance != null) {
            return instance;
        }

        Context applicationContext = context.getApplicationContext();

        AdFlags.initialize(applicationContext);
        zzg adsUtil = zzt.zzo().getUtil();

        adsUtil.zzr(applicationContext);
        AdsInitBuilder builder = new AdsInitBuilder(null);
        builder.setContext(applicationContext);
        builder.setClock(zzt.zzB());
        builder.setUtil(adsUtil);
        builder.setVersionInfo(zzt.zzn());
        instance = builder.build();

        instance.getEventSender().start();
        instance.getEventSink().initialize();

        AdListeningManager listeningManager = instance.getListeningManager();
        if(((Boolean) zzba.zzc().get(AdFlags.LISTENING_LIST_ENABLED)).booleanValue()){
            Map conditions = new HashMap();
            JSONObject json;
            try{
                json = new JSONObject((String)zzba.zzc().get(AdFlags.LISTENING_LIST));
            }
            catch(JSONException e) {
                AdsLogger.logError("Failed to parse listening list", e);
                return instance;
            }
            // Expects an object mapping ad paths to keyword arrays: {"p":["a","b","a"]} gives p ->
            // {a, b}. Paths whose value is not an array are left out of the map and never
            // registered.
            Iterator<String> adPaths = json.keys();
            while(adPaths.hasNext()){
                String adPath = adPaths.next();
                Set keyWords = new HashSet();
                JSONArray keywordArr = json.optJSONArray(adPath);
                if(keywordArr != null){
                    for(int i = 0;i<keywordArr.length();i++){
                        String keyWord = keywordArr.optString(i);
                        if(keyWord != null){
                            keyWords.add(keyWord);
                        }
                    }
                    conditions.put(adPath, keyWords);
                }
            }
            for(Object adPath : conditions.keySet()){
                listeningManager.register((String)adPath);
            }
            listeningManager.setListener(new ListeningCallback(listeningManager,conditions));
        }

        return instance;
    }
}
