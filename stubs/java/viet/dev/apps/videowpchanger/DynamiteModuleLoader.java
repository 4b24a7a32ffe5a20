// Stand-in for the Google Mobile Ads SDK's dynamite module loader: no ads module is installed here.
package viet.dev.apps.videowpchanger;

import android.content.Context;
import android.os.IBinder;

import java.util.function.Function;

public final class DynamiteModuleLoader {
    public static Object loadCreator(Context context, String className, Function<IBinder, ?> asInterface) throws DynamiteLoadException {
        throw new DynamiteLoadException("Dynamite module not available: " + className);
    }
}
