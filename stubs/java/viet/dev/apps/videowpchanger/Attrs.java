package viet.dev.apps.videowpchanger;

// Stand-in for the AndroidX AppCompat library's theme attributes, which it names.
public final class Attrs {
    public static final int seekBarStyle = androidx.appcompat.R.attr.seekBarStyle;
}
