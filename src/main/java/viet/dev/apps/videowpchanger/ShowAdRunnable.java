/*
 * Runnable that, when run, passes its stored AdTarget to m on the object returned by zzt.zzy().
 */
package viet.dev.apps.videowpchanger;

import com.google.android.gms.ads.internal.zzt;

public final class ShowAdRunnable implements Runnable {
    public final AdTarget target;

    public ShowAdRunnable(AdTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        zzt.zzy().m(this.target);
    }
}
