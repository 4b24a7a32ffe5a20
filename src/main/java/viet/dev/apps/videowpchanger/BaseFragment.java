package viet.dev.apps.videowpchanger;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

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

    /** True for the screens kept across configuration changes (Home's tabs, settings). */
    public boolean shouldRetainInstance() {
        return false;
    }

    /** True for the screens that take the back key themselves (the host's dispatchKeyEvent). */
    public boolean handlesBackPress() {
        return false;
    }

    /** True for the screens that draw their own toolbar. */
    public boolean hasCustomToolbar() {
        return false;
    }

    public String getScreenName() {
        return getClass().getSimpleName();
    }

    /** True for the screens that show ads. */
    public boolean isAdEnabled() {
        return false;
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

    /** True once the screen can no longer act: detached, or its host closing. */
    public boolean isClosing() {
        return mainActivity == null || !isAdded() || mainActivity.isClosing();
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

    public <P, R> void executeTask(BackgroundTask<P, R> task, P... params) {
        mainActivity.getTaskRunner().startJobWithParams(task, params);
    }

    public void showConfirmDialog(String message, String cancel, String ok, ConfirmCallback callback) {
        if (isClosing()) return;
        new AlertDialog.Builder(mainActivity)
                .setMessage(message)
                .setNegativeButton(cancel, (dialog, which) -> callback.onCancel())
                .setPositiveButton(ok, (dialog, which) -> callback.onConfirm())
                .setOnCancelListener(dialog -> callback.onCancel())
                .show();
    }

    /** A message with OK; OK (or back) goes on with onDone. */
    public void showNotice(String message, Completion onDone) {
        if (isClosing()) return;
        new AlertDialog.Builder(mainActivity)
                .setMessage(message)
                .setPositiveButton(R.string.btn_ok, null)
                .setOnDismissListener(dialog -> onDone.onComplete())
                .show();
    }

    // ---- Action gate: an action listed in getActionPairs waits for the storage permission (the
    // videos must be readable); the request goes out under the pair's request id, and on the grant
    // the action goes on through onActionResult with the pair's result id and the position saved here.

    public int actionPosition = -1;

    public ActionPair[] getActionPairs() {
        return new ActionPair[0];
    }

    public void onActionResult(int resultId) {
    }

    /** Returns true when the action is deferred; the caller then does nothing now. */
    public boolean startAction(int position, int requestId) {
        for (ActionPair pair : getActionPairs()) {
            if (pair.requestId == requestId && VideoUtils.isStoragePermissionDenied(mainActivity)) {
                actionPosition = position;
                requestPermissions(VideoUtils.getStoragePermissions(), requestId);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        for (ActionPair pair : getActionPairs()) {
            if (pair.requestId == requestCode && !VideoUtils.isStoragePermissionDenied(mainActivity)) {
                onActionResult(pair.resultId);
            }
        }
    }

    public void resetActions() {
        actionPosition = -1;
    }
}
