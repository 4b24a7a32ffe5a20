// Stand-in for Play's LMD overlay service interface (used by the Google Mobile Ads SDK).
package viet.dev.apps.videowpchanger;

import android.os.IInterface;

public interface LmdOverlayService extends IInterface {
}
