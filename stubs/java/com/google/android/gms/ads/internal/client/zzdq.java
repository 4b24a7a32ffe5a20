// Stand-in for the Google Mobile Ads SDK's video controller interface (zzdq).
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;

public interface zzdq extends IInterface {
}
