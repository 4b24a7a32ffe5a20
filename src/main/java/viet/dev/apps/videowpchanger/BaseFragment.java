package viet.dev.apps.videowpchanger;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import viet.dev.apps.videowpchanger.activities.MainActivity;

/**
 * Base of the app's screens: inflates getLayoutId(), holds the host MainActivity and forwards
 * progress and toasts to it.
 */
public abstract class BaseFragment extends Fragment {
    public MainActivity mainActivity;

    public abstract int getLayoutId();

    /** Page code the host saves and restores (see MainActivity.restoreFragment); -1 for tabs. */
    public int getPageType() {
        return -1;
    }

    public String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    public void setClickListener(View view, View.OnClickListener listener) {
        if (view != null) view.setOnClickListener(listener);
    }

    public void showLoading(String message, boolean cancelable) {
        if (mainActivity != null) mainActivity.showProgress(message, cancelable);
    }

    public void hideLoading() {
        if (mainActivity != null) mainActivity.hideProgress();
    }

    public void showToast(int resId) {
        if (getContext() != null) Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message, boolean longTime) {
        if (mainActivity != null) mainActivity.showMessage(message, longTime);
    }

    public <T> void runAsync(AsyncCallable<T> task) {
        mainActivity.getTaskRunner().startJob(task);
    }

    public <P, R> void runAsync(P arg, AsyncFunction<P, R> task) {
        mainActivity.getTaskRunner().startJobWithArg(arg, task);
    }
}
