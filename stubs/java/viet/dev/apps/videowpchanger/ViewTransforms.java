package viet.dev.apps.videowpchanger;

// Stand-in for the AndroidX Transition library's view utilities: matrix transforms of a view.
import android.graphics.Matrix;
import android.view.View;

public final class ViewTransforms {
    public static void transformMatrixToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    public static void transformMatrixToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }
}
