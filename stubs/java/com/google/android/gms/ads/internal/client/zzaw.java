// Stand-in for the Google Mobile Ads SDK's client factory (zzaw).
package com.google.android.gms.ads.internal.client;

public class zzaw {
}
