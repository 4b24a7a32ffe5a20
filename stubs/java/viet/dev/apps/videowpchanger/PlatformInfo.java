package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's platform utilities: the running SDK level.
import android.os.Build;

public final class PlatformInfo {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
}
