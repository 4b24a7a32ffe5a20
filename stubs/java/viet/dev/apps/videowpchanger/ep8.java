// Stand-in for an R8 lambda class of the Google Mobile Ads SDK (ep8): a is the token to TokenSignal function.
package viet.dev.apps.videowpchanger;

import java.util.function.Function;

public final class ep8 {
    public static final Function a = TokenSignal::new;
}
