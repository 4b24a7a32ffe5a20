// Stand-in for the Google Mobile Ads SDK's ad request parcel (written empty here).
package viet.dev.apps.videowpchanger;

import android.os.Parcel;
import android.os.Parcelable;

public class AdRequestParcel implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
