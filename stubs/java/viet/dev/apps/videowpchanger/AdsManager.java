// Stand-in for the Google Mobile Ads SDK's H5 ads manager interface.
package viet.dev.apps.videowpchanger;

import android.os.IInterface;

public interface AdsManager extends IInterface {
}
