// Stand-in for the Google Mobile Ads SDK's context module builder.
package viet.dev.apps.videowpchanger;

import android.content.Context;

public final class ContextModuleBuilder {
    public void setContext(Context context) {
    }

    public void setParams(AdRequestParams params) {
    }

    public Object build() {
        return this;
    }
}
