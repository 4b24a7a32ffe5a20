// Stand-in for the Google Mobile Ads SDK's H5 ad info parcel (written empty here).
package viet.dev.apps.videowpchanger;

import android.os.Parcel;
import android.os.Parcelable;

public class AdInfoParcel implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
