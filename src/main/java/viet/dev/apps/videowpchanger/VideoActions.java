package viet.dev.apps.videowpchanger;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import viet.dev.apps.videowpchanger.activities.MainActivity;

/**
 * The action bar of the recommended-video detail: Save and Add to album. Save tells whether the
 * video is saved; the host is asked to refresh the bar each time it is shown.
 */
public class VideoActions {

    public interface Callback {
        void onSave();

        void onAdd();

        void onRefresh();
    }

    private final Button btnSave;

    public VideoActions(MainActivity mainActivity, ViewGroup container, FolderItem entity, Callback callback) {
        btnSave = new Button(mainActivity);
        btnSave.setOnClickListener(v -> callback.onSave());
        Button btnAdd = new Button(mainActivity);
        btnAdd.setText(R.string.btn_add_to_album);
        btnAdd.setOnClickListener(v -> callback.onAdd());
        container.addView(btnSave);
        container.addView(btnAdd);
        refresh(mainActivity, entity);
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                callback.onRefresh();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void refresh(MainActivity mainActivity, FolderItem entity) {
        boolean saved = entity.isDownloaded() && mainActivity.fileExistsInFolder(entity.getFileName());
        btnSave.setText(mainActivity.getString(saved ? R.string.lbl_saved_video : R.string.btn_save_video));
        btnSave.setEnabled(!saved);
    }
}
