/*
 * Makes image snapshots of views placed over a scene root. snapshotView maps the view's bounds
 * into sceneRoot coordinates with one matrix and has drawViewToBitmap render the view through that
 * same matrix. It returns an ImageView sized and laid out at the mapped bounds. drawViewToBitmap
 * can briefly move a detached view into sceneRoot's overlay to draw it, then puts it back in its
 * parent.
 */
package viet.dev.apps.videowpchanger;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ViewSnapshots {
    /**
     * Fixed when the class loads. The Picture path needs API 28, where
     * Bitmap.createBitmap(Picture) is available.
     */
    public static final boolean IS_OVERLAY_CHECK_ENABLED;
    public static final boolean IS_OVERLAY_ENABLED;
    public static final boolean IS_PICTURE_SUPPORTED;

    static {
        IS_OVERLAY_CHECK_ENABLED = true;
        IS_OVERLAY_ENABLED = true;
        IS_PICTURE_SUPPORTED = Build.VERSION.SDK_INT >= 28;
    }

    /**
     * Returns the other animator when one is null and null when both are. Otherwise it returns an
     * AnimatorSet that runs both together.
     */
    public static Animator mergeAnimators(Animator a, Animator b) {
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(a, b);
        return set;
    }

    /**
     * Returns an ImageView laid out over view's bounds in sceneRoot coordinates. parent's scroll
     * offset is removed first, so a vertical scroll of 100 shifts the result up by 100.
     */
    public static View snapshotView(ViewGroup sceneRoot, View view, View parent) {
        Matrix matrix = new Matrix();
        matrix.setTranslate(-parent.getScrollX(), -parent.getScrollY());
        ViewTransforms.transformMatrixToGlobal(view, matrix);
        ViewTransforms.transformMatrixToLocal(sceneRoot, matrix);
        RectF rectF = new RectF(0.0f, 0.0f, view.getWidth(), view.getHeight());
        matrix.mapRect(rectF);
        // Each edge is rounded on its own, so a mapped span from 10.4 to 110.6 becomes left 10 and
        // right 111, a width of 101.
        int left = Math.round(rectF.left);
        int top = Math.round(rectF.top);
        int right = Math.round(rectF.right);
        int bottom = Math.round(rectF.bottom);
        ImageView imageView = new ImageView(view.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // For non-empty bounds, drawViewToBitmap post-translates and scales matrix in place, so
        // matrix no longer maps the view's bounds after this call.
        Bitmap bitmap = drawViewToBitmap(view, matrix, rectF, sceneRoot);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        // MeasureSpec.EXACTLY pins the size to the mapped bounds even when no bitmap was drawn.
        imageView.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(bottom - top, View.MeasureSpec.EXACTLY));
        imageView.layout(left, top, right, bottom);
        return imageView;
    }

    public static Bitmap drawViewToBitmap(View view, Matrix matrix, RectF rectF, ViewGroup sceneRoot) {
        float scale;
        boolean viewDetached;
        boolean sceneRootAttached;
        ViewGroup parent = null;
        if (IS_OVERLAY_CHECK_ENABLED) {
            if (!view.isAttachedToWindow()) {
                viewDetached = true;
            } else {
                viewDetached = false;
            }
            if (sceneRoot != null && sceneRoot.isAttachedToWindow()) {
                sceneRootAttached = true;
            } else {
                sceneRootAttached = false;
            }
        } else {
            sceneRootAttached = false;
            viewDetached = false;
        }
        int index = 0;
        Bitmap bitmap = null;
        if (IS_OVERLAY_ENABLED && viewDetached) {
            if (sceneRootAttached) {
                // ViewGroupOverlay.add removes the view from its parent, so the parent and index
                // are saved first for the restore below. The view must have a ViewGroup parent
                // here.
                parent = (ViewGroup) view.getParent();
                index = parent.indexOfChild(view);
                sceneRoot.getOverlay().add(view);
            } else {
                // A detached view with no attached sceneRoot is not drawn; snapshotView then
                // returns an empty ImageView at the mapped bounds.
                return null;
            }
        }
        int width = Math.round(rectF.width());
        int height = Math.round(rectF.height());
        // Empty bounds skip drawing and return null, but the overlay restore below still runs.
        if (width > 0 && height > 0) {
            // scale down so the bitmap holds at most 1024 * 1024 pixels
            float maxScale = 1.048576E6f / (width * height);
            // 2048 x 1024 is 2,097,152 pixels, so scale is 0.5 and the bitmap is 1024 x 512. Any
            // size at or under the limit keeps scale 1.
            if (1.0f <= maxScale) {
                scale = 1.0f;
            } else {
                scale = maxScale;
            }
            int bitmapWidth = Math.round(width * scale);
            int bitmapHeight = Math.round(height * scale);
            // Post order moves the mapped rect's top-left to the origin before scaling, so the
            // view lands at the bitmap's corner.
            matrix.postTranslate(-rectF.left, -rectF.top);
            matrix.postScale(scale, scale);
            if (IS_PICTURE_SUPPORTED) {
                Picture picture = new Picture();
                Canvas canvas = picture.beginRecording(bitmapWidth, bitmapHeight);
                canvas.concat(matrix);
                view.draw(canvas);
                picture.endRecording();
                bitmap = Bitmap.createBitmap(picture);
            } else {
                bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.concat(matrix);
                view.draw(canvas);
            }
        }
        if (IS_OVERLAY_ENABLED && viewDetached) {
            sceneRoot.getOverlay().remove(view);
            // Reinserting at the saved index keeps the view's original place among its siblings.
            parent.addView(view, index);
        }
        return bitmap;
    }
}
