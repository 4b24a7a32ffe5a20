// Stand-in for the Google Mobile Ads SDK's ad web view host.
package viet.dev.apps.videowpchanger;

import android.content.Context;

public interface AdViewHost {
    Context getContext();
}
