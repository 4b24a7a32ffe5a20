package viet.dev.apps.videowpchanger;

// Stand-in for the AndroidX Transition library's view utilities: sets a view's bounds.
import android.view.View;

public class ViewBoundsSetter {
    public void setBounds(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }
}
