// Stand-in for a protobuf-lite message of the Google Mobile Ads SDK (s0): three int fields.
package com.google.android.gms.internal.ads;

public class s0 {
    public int N;
    public int P;
    public int Q;

    public static s0 M() {
        return new s0();
    }

    public static void N(s0 message, int value) {
        message.N = value;
    }

    public static void P(s0 message, int value) {
        message.P = value;
    }

    public static void Q(s0 message, int value) {
        message.Q = value;
    }
}
