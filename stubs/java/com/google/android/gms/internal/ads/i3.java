// Stand-in for a protobuf-lite message of the Google Mobile Ads SDK (i3).
package com.google.android.gms.internal.ads;

public class i3 {
    public static i3 L() {
        return new i3();
    }
}
