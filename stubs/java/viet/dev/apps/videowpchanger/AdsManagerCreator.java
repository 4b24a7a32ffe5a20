// Stand-in for the Google Mobile Ads SDK's H5 ads manager creator interface.
package viet.dev.apps.videowpchanger;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface AdsManagerCreator extends IInterface {
    AdsManager createAdsManager(IObjectWrapper context, AdRequestParcel request, int themeResourceId, AdInfoParcel info) throws RemoteException;
}
