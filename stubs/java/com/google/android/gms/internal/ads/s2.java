// Stand-in for the protobuf-lite message builder bundled in the Google Mobile Ads SDK (s2): c_3 is the message being built.
package com.google.android.gms.internal.ads;

public class s2 {
    public Object c_3;

    protected s2(Object message) {
        this.c_3 = message;
    }

    /** Makes the message writable before a setter writes; each builder here starts from its own message. */
    protected void m() {
    }
}
