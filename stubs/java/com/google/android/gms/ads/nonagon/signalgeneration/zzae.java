// Stand-in for the Google Mobile Ads SDK's signal-generation request module (zzae).
package com.google.android.gms.ads.nonagon.signalgeneration;

public class zzae {
}
