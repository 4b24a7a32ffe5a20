package viet.dev.apps.videowpchanger;

import android.os.Handler;

import com.socdm.d.adgeneration.nativead.icon.ADGAnimation;
import com.socdm.d.adgeneration.video.view.VastInformationIconView;

/** Starts the animation on the icon of a {@link VastInformationIconView} and then updates the view.
 * */
public class VastIconAnimationTask implements Runnable {

    public final VastInformationIconView iconView;
    public final ADGAnimation animation;

    public VastIconAnimationTask(final VastInformationIconView view, final ADGAnimation animation) {
        this.iconView = view;
        this.animation = animation;
    }

    @Override
    public void run() {
        // This must run on a thread with a Looper, because the no-argument Handler below binds to
        // the current thread's looper.
        VastInformationIconView.b(this.iconView).startAnimation(this.animation);
        // Update the view on the next message loop pass
        new Handler().postDelayed(new Runnable() {
            // Even with a 0 ms delay, this runs only after the current message finishes, including
            // the rest of run().
            @Override
            public void run() {
                VastInformationIconView.a(
                        iconView,
                        VastInformationIconView.c(iconView),
                        true
                );
            }
        }, 0L);
    }
}
