/*
 * Holds direct references to the player view, the thumbnail image, the loading spinner, the close
 * button and the actions row of the fragment_detail_video_rcm layout, whose root is a FrameLayout.
 * inflate builds the layout and hands its root to bind, which looks up these five views by id in
 * order and builds the binding only when all are present, otherwise throwing with the name of the
 * first missing id.
 */
package viet.dev.apps.videowpchanger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * The recommended-video preview.
 */
public final class FragmentDetailVideoRcmBinding implements BindingRoot {
    public final StyledPlayerView playerView;
    public final ImageView imgThumbnail;
    public final ProgressBar loadingView;
    public final Button btnClose;
    public final LinearLayout actionsContainer;
    /**
     * The inflated FrameLayout itself, returned by getRoot.
     */
    public final FrameLayout rootView;

    public FragmentDetailVideoRcmBinding(FrameLayout rootView, StyledPlayerView playerView, ImageView imgThumbnail, ProgressBar loadingView, Button btnClose, LinearLayout actionsContainer) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.imgThumbnail = imgThumbnail;
        this.loadingView = loadingView;
        this.btnClose = btnClose;
        this.actionsContainer = actionsContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching to one.
     */
    public static FragmentDetailVideoRcmBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentDetailVideoRcmBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
        // attachToRoot stays false so that the layout root, not the parent, reaches bind; with
        // attach true the view is added afterwards, which needs a non-null parent.
        View container = layoutInflater.inflate(R.layout.fragment_detail_video_rcm, parent, false);
        if (attach) {
            parent.addView(container);
        }
        return bind(container);
    }

    /**
     * Requires the layout root to be a FrameLayout, or the cast throws.
     */
    public static FragmentDetailVideoRcmBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id;
        // A break jumps past the return straight to the throw, so a binding is built only when all
        // five lookups succeed.
        missingId: {
            id = R.id.playerView;
            StyledPlayerView playerView = ViewFinder.findView(rootView, id);
            if (playerView == null) break missingId;
            id = R.id.imgThumbnail;
            ImageView imgThumbnail = ViewFinder.findView(rootView, id);
            if (imgThumbnail == null) break missingId;
            id = R.id.loadingView;
            ProgressBar loadingView = ViewFinder.findView(rootView, id);
            if (loadingView == null) break missingId;
            id = R.id.btnClose;
            Button btnClose = ViewFinder.findView(rootView, id);
            if (btnClose == null) break missingId;
            id = R.id.actionsContainer;
            LinearLayout actionsContainer = ViewFinder.findView(rootView, id);
            if (actionsContainer == null) break missingId;
            // The root is cast to FrameLayout here, after every child was found.
            return new FragmentDetailVideoRcmBinding((FrameLayout) rootView, playerView, imgThumbnail, loadingView, btnClose, actionsContainer);
        }
        // Example: with playerView found but imgThumbnail missing, id holds R.id.imgThumbnail and
        // the message ends in id/imgThumbnail, in the package:type/entry form of getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
