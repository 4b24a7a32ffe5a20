// Stand-in for the Google Mobile Ads SDK's native ad media content interface.
package viet.dev.apps.videowpchanger;

import android.os.IInterface;

public interface AdMedia extends IInterface {
}
