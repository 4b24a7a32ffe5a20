// Stand-in for the Google Mobile Ads SDK's native ad image asset interface.
package viet.dev.apps.videowpchanger;

import android.os.IInterface;

public interface AdAsset extends IInterface {
}
