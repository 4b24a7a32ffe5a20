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
    public static final boolean IS_OVERLAY_CHECK_ENABLED;
    public static final boolean IS_OVERLAY_ENABLED;
    public static final boolean IS_PICTURE_SUPPORTED;

    static {
        IS_OVERLAY_CHECK_ENABLED = true;
        IS_OVERLAY_ENABLED = true;
        // Bitmap.createBitmap(Picture) needs API 28, so older devices draw into a plain ARGB_8888
        // bitmap instead.
        IS_PICTURE_SUPPORTED = Build.VERSION.SDK_INT >= 28;
    }

    /**
     * Returns whichever animator is non-null, null when both are null, and otherwise a set that
     * plays both together.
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
     * Returns an ImageView laid out over view's bounds in sceneRoot coordinates. view2's scroll
     * offset is removed first, so a vertical scroll of 100 shifts the result up by 100.
     */
    public static View snapshotView(ViewGroup sceneRoot, View view, View view2) {
        Matrix matrix = new Matrix();
        matrix.setTranslate(-view2.getScrollX(), -view2.getScrollY());
        ViewTransforms.transformMatrixToGlobal(view, matrix);
        ViewTransforms.transformMatrixToLocal(sceneRoot, matrix);
        RectF rectF = new RectF(0.0f, 0.0f, view.getWidth(), view.getHeight());
        matrix.mapRect(rectF);
        int round = Math.round(rectF.left);
        int round2 = Math.round(rectF.top);
        int round3 = Math.round(rectF.right);
        int round4 = Math.round(rectF.bottom);
        ImageView imageView = new ImageView(view.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bitmap bitmap = drawViewToBitmap(view, matrix, rectF, sceneRoot);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        // Mode 1073741824 is MeasureSpec.EXACTLY, which pins the size to the mapped bounds even
        // when no bitmap was drawn.
        imageView.measure(View.MeasureSpec.makeMeasureSpec(round3 - round, 1073741824), View.MeasureSpec.makeMeasureSpec(round4 - round2, 1073741824));
        imageView.layout(round, round2, round3, round4);
        return imageView;
    }

    /**
     * A detached view is drawn only if sceneRoot is attached: it is moved into sceneRoot's overlay
     * for drawing and then put back. If sceneRoot is not attached, no bitmap is made.
     */
    public static Bitmap drawViewToBitmap(View view, Matrix matrix, RectF rectF, ViewGroup sceneRoot) {
        float min;
        boolean viewDetached;
        boolean sceneRootAttached;
        ViewGroup viewGroup = null;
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
                // Parent and index are saved first because adding to the overlay removes the view
                // from its parent.
                ViewGroup viewGroup2 = (ViewGroup) view.getParent();
                int indexOfChild = viewGroup2.indexOfChild(view);
                sceneRoot.getOverlay().add(view);
                viewGroup = viewGroup2;
                index = indexOfChild;
            } else {
                return null;
            }
        }
        int round = Math.round(rectF.width());
        int round2 = Math.round(rectF.height());
        // A zero width or height yields a null bitmap, but a moved view is still restored below.
        if (round > 0 && round2 > 0) {
            // scale down so the bitmap holds at most 1024 * 1024 pixels
            float f = 1.048576E6f / (round * round2);
            if (1.0f <= f) {
                min = 1.0f;
            } else {
                min = f;
            }
            // With a 2048 by 1024 area the scale is 0.5, giving a 1024 by 512 bitmap; smaller
            // areas stay at scale 1.
            int round3 = Math.round(round * min);
            int round4 = Math.round(round2 * min);
            // The translation comes before the scale so that the bounds' top-left corner lands at
            // the origin before shrinking.
            matrix.postTranslate(-rectF.left, -rectF.top);
            matrix.postScale(min, min);
            if (IS_PICTURE_SUPPORTED) {
                Picture picture = new Picture();
                Canvas beginRecording = picture.beginRecording(round3, round4);
                beginRecording.concat(matrix);
                view.draw(beginRecording);
                picture.endRecording();
                bitmap = Bitmap.createBitmap(picture);
            } else {
                Bitmap createBitmap = Bitmap.createBitmap(round3, round4, Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(createBitmap);
                canvas2.concat(matrix);
                view.draw(canvas2);
                bitmap = createBitmap;
            }
        }
        if (IS_OVERLAY_ENABLED && viewDetached) {
            sceneRoot.getOverlay().remove(view);
            // The view goes back to the same index, keeping its sibling order.
            viewGroup.addView(view, index);
        }
        return bitmap;
    }
}
