// Stand-in for a lambda of the Google Mobile Ads SDK: FUNCTION turns a token into its TokenSignal.
package viet.dev.apps.videowpchanger;

import com.google.common.base.Function;

public final class ToTokenSignal {
    public static final Function FUNCTION = TokenSignal::new;
}
