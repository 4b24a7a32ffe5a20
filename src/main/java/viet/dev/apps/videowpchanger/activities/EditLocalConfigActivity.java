/*
 * Lets the user view and edit a set of ad configuration values held in one JSON object, then write
 * that object to "myDataConfig.json" in the app's files directory and restart the app. onCreate
 * starts loadLocalConfig, which reads the saved file on the loader and falls back to per-key
 * defaults; only after that result does setupRecyclerView build the list. Tapping a row stores
 * selectedItem and opens the edit dialog, and OK passes the typed text to that item so it can
 * update the shared localConfig and redraw its row. Two more buttons either refresh remote values
 * or overwrite localConfig with the current remote values, and the save button writes the file.
 */
package viet.dev.apps.videowpchanger.activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONObject;

import viet.dev.apps.videowpchanger.AdConfigKey;
import viet.dev.apps.videowpchanger.AsyncCallable;
import viet.dev.apps.videowpchanger.ConfigItem;
import viet.dev.apps.videowpchanger.ConfigSettings;
import viet.dev.apps.videowpchanger.DialogHelper;
import viet.dev.apps.videowpchanger.LoadingDialog;
import viet.dev.apps.videowpchanger.MyLoader;
import viet.dev.apps.videowpchanger.R;
import viet.dev.apps.videowpchanger.RemoteConfig;
import viet.dev.apps.videowpchanger.VideoUtils;

public class EditLocalConfigActivity extends Activity {

    /**
     * Each row shows an item's name and its current value, read from localConfig at bind time.
     */
    public class ConfigAdapter extends RecyclerView.Adapter<ConfigAdapter.ConfigViewHolder> {

        public class ConfigViewHolder extends RecyclerView.ViewHolder {

            public TextView nameText;
            public TextView valueText;

            public ConfigViewHolder(View itemView) {
                super(itemView);
                this.nameText = itemView.findViewById(R.id.tvName);
                this.valueText = itemView.findViewById(R.id.tvValue);
            }
        }

        public ConfigItem getItem(int position) {
            return configs.get(position);
        }

        @Override
        public void onBindViewHolder(ConfigViewHolder holder, int position) {
            ConfigItem item = getItem(position);
            // The arrow is appended here so the value text sits beside the name in the row.
            holder.nameText.setText(item.name + "-> ");
            // The value is read from localConfig on every bind rather than kept in the holder, so
            // notifyItemChanged after an edit or a remote copy is enough to show the new value.
            holder.valueText.setText(getValueText(item.key));
        }

        @Override
        public ConfigViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(EditLocalConfigActivity.this).inflate(R.layout.item_local_config, parent, false);
            ConfigViewHolder holder = new ConfigViewHolder(itemView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // getAdapterPosition can return -1 while the list is changing;
                        // configs.get(-1) then throws and the catch below swallows it, so the
                        // dialog simply does not open.
                        selectedItem = getItem(holder.getAdapterPosition());
                        showEditDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return holder;
        }

        @Override
        public int getItemCount() {
            return configs.size();
        }
    }

    /**
     * Null until the saved file or the defaults are loaded; edits, the remote copy and the file
     * writer all work on this one object.
     */
    public JSONObject localConfig = null;

    public MyLoader taskRunner = new MyLoader();
    public LoadingDialog loadingDialog;

    public Dialog editDialog;
    public TextView titleText;
    public EditText valueEdit;
    public ConfigItem selectedItem;
    public ConfigAdapter configAdapter;
    public ArrayList<ConfigItem> configs;

    /**
     * The dialog and its listeners are built once and reused; the title and the current value are
     * filled in again on each call from selectedItem, which must be set before this runs.
     */
    public final void showEditDialog() {
        try {
            if (this.editDialog == null) {
                this.editDialog = new DialogHelper(this, R.layout.dialog_ed_local_config, true);
                titleText = this.editDialog.findViewById(R.id.tvTitle);
                valueEdit = this.editDialog.findViewById(R.id.edValue);
                this.editDialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            EditLocalConfigActivity.this.editDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                this.editDialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // An empty field is ignored and the dialog stays open; the length is
                            // checked before trimming, so text made only of spaces is passed on as
                            // an empty string.
                            if (valueEdit.length() > 0) {
                                applyValue(valueEdit.getText().toString().trim());
                                editDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            titleText.setText(this.selectedItem.key);
            valueEdit.setText(getValueText(this.selectedItem.key));

            this.editDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void applyValue(String value) {
        try {
            // The row is redrawn only when the item reports that it took the value;
            // getOrLoadConfig makes sure a config object exists even if loading has not finished.
            if (this.selectedItem.applyValue(getOrLoadConfig(), value)) {
                refreshSelectedItem();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshSelectedItem() {
        try {
            // Relies on the item's position matching its row in the adapter.
            this.configAdapter.notifyItemChanged(this.selectedItem.position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void notifyAdapterChanged() {
        try {
            this.configAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes localConfig on the loader and overwrites the file. On success the app restarts.
     * A null config or a write error returns false and leaves the screen open.
     */
    public final void writeConfigFile() {
        try {
            this.taskRunner.startJob(new AsyncCallable<Boolean>() {
                @Override
                public Boolean runInBackground() {
                    try {
                        if (localConfig != null) {
                            File config = new File(EditLocalConfigActivity.this.getFilesDir(), "myDataConfig.json");
                            // getBytes() uses the platform default charset, and the whole JSON
                            // text is held in memory before it is copied.
                            InputStream in = new ByteArrayInputStream(localConfig.toString().getBytes());
                            OutputStream out = new FileOutputStream(config);
                            try {
                                // Copies in chunks of up to 1024 bytes; a 2500-byte config takes
                                // three reads of 1024, 1024 and 452.
                                byte[] buffer = new byte[1024];
                                int length;
                                // copy the file content in bytes
                                while ((length = in.read(buffer)) != -1) {
                                    out.write(buffer, 0, length);
                                }

                                out.flush();
                            } finally {
                                // Both streams are closed even when a write fails; the exception
                                // then reaches the outer catch and the job returns false.
                                out.close();
                                in.close();
                            }
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return false;
                }

                @Override
                public void onResult(Boolean success) {
                    dismissLoading();
                    // The null check keeps unboxing from throwing if the job delivers no result.
                    if (success != null && success) {
                        EditLocalConfigActivity.this.exitActivity();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Builds configs before the adapter is attached, because getItemCount reads its size.
        getConfigList();
        recyclerView.setAdapter(this.configAdapter = new ConfigAdapter());
    }

    /**
     * Replaces localConfig with a new object filled only from remote values, so unsaved edits in
     * the dialog are lost; nothing is written to disk until the save button is pressed.
     */
    public final void buildRemoteConfig() {
        this.localConfig = new JSONObject();
        try {
            RemoteConfig firebaseRemoteConfig = RemoteConfig.getInstance();
            for (ConfigItem item : getConfigList()) {
                item.copyRemoteValue(this.localConfig, firebaseRemoteConfig);
            }
            notifyAdapterChanged();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Only fetches and activates remote values with a zero minimum fetch interval; localConfig is
     * not touched, so the copy button has to be pressed afterwards to see the new values. The
     * loading dialog is dismissed whether the fetch succeeds or fails.
     */
    public final void fetchRemoteConfig() {
        try {
            showLoading();
            RemoteConfig firebaseRemoteConfig = RemoteConfig.getInstance();

            firebaseRemoteConfig.setConfigSettings(
                    new ConfigSettings.Builder()
                            .setMinimumFetchInterval(0L).build());
            firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(Task<Boolean> task) {
                    dismissLoading();
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Starts from a new object with one entry per config item set to its default; if a put throws,
     * the loop stops and the object keeps only the keys added before it.
     */
    public final void loadDefaults() {
        this.localConfig = new JSONObject();
        try {
            for (ConfigItem item : getConfigList()) {
                this.localConfig.put(item.key, item.defaultValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazily fills localConfig with defaults, so callers never see it null unless loading the
     * defaults fails.
     */
    public final JSONObject getOrLoadConfig() {
        if (this.localConfig == null) {
            loadDefaults();
        }
        return this.localConfig;
    }


    /**
     * Rebuilt whenever the list is null or empty, with one item per AdConfigKey in declaration
     * order and indexes counting from 0; the third constant, for example, gets index 2.
     */
    public final ArrayList<ConfigItem> getConfigList() {

        if (this.configs == null || this.configs.isEmpty()) {
            this.configs = new ArrayList<>();

            try {
                int index = 0;
                for (AdConfigKey key : AdConfigKey.values()) {
                    configs.add(new ConfigItem(index++, key));
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        return this.configs;
    }

    /**
     * Returns an empty string for an empty key, a missing key or any error; opt returns null for
     * an absent key, while a stored JSON null prints as "null".
     */
    public final String getValueText(String key) {
        String empty = "";
        try {
            if (TextUtils.isEmpty(key)) {
                return empty;
            }

            JSONObject config = getOrLoadConfig();
            if (config != null) {
                Object value = config.opt(key);
                return value != null ? value.toString() : empty;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return empty;
    }

    /**
     * Back restarts the app through exitActivity and does not save any edits.
     */
    @Override
    public void onBackPressed() {
        exitActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_local_config);

        loadLocalConfig();

        findViewById(R.id.btnSaveAnRestart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                writeConfigFile();
            }
        });

        findViewById(R.id.btnCopyRemoteData).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildRemoteConfig();
            }
        });

        findViewById(R.id.btnFetchRemoteData).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchRemoteConfig();
            }
        });
    }

    /**
     * Shows the loading dialog, reads the file on the loader and returns null when the file is
     * missing or cannot be parsed; the result step then uses the saved object or defaults, builds
     * the list and hides the dialog.
     */
    public final void loadLocalConfig() {
        try {
            showLoading();
            this.taskRunner.startJob(new AsyncCallable<JSONObject>() {
                @Override
                public JSONObject runInBackground() {
                    try {
                        File configFile = new File(EditLocalConfigActivity.this.getFilesDir(), "myDataConfig.json");
                        if (configFile.exists()) {
                            return VideoUtils.readJsonFile(configFile);
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                    return null;
                }

                @Override
                public void onResult(JSONObject savedConfig) {
                    if (savedConfig != null) {
                        localConfig = savedConfig;
                    } else {
                        loadDefaults();
                    }
                    setupRecyclerView();
                    dismissLoading();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaving this screen always goes through an app restart rather than finish().
     */
    public final void exitActivity() {
        VideoUtils.restartApp(this);
    }

    /**
     * The loading dialog is created on first use and then reused.
     */
    public void showLoading() {

        try {
            if (this.loadingDialog == null) {
                this.loadingDialog = new LoadingDialog(this);
            }

            this.loadingDialog.showMessage(getString(R.string.msg_loading), false, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissLoading() {
        try {
            if (this.loadingDialog != null) {
                this.loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
