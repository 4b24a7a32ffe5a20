// Stand-in for a protobuf-lite message of the Google Mobile Ads SDK (u1): one int field.
package com.google.android.gms.internal.ads;

public class u1 {
    public int Q;

    public static u1 N() {
        return new u1();
    }

    public static void Q(u1 message, int value) {
        message.Q = value;
    }
}
