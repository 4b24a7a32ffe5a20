// Stand-in for the Google Mobile Ads SDK's custom-rendered ad listener interface.
package viet.dev.apps.videowpchanger;

import android.os.IInterface;

public interface CustomRenderedAdListener extends IInterface {
}
