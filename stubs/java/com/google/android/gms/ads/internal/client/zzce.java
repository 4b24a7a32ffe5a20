// Stand-in for the Google Mobile Ads SDK's client API (zzce): zzp makes a signal generator.
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface zzce {
    Object zzp(IObjectWrapper context, Object request, int clientVersion) throws RemoteException;
}
