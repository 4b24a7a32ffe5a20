/*
 * Lists recommended apps from the shared RecommendStore, skipping any already marked installed,
 * and shows an icon, a name and a description for each. The Open button on a row sends the user to
 * that app's store listing and logs an event named after the last segment of its package name.
 * Which description field is shown is decided once in onCreate, from the text of the install
 * button string.
 */
package viet.dev.apps.videowpchanger.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import viet.dev.apps.videowpchanger.AnalyticsEvent;
import viet.dev.apps.videowpchanger.Analytics;
import viet.dev.apps.videowpchanger.AppItemBinding;
import viet.dev.apps.videowpchanger.ImageLoader;
import viet.dev.apps.videowpchanger.R;
import viet.dev.apps.videowpchanger.RcmAppBinding;
import viet.dev.apps.videowpchanger.RecommendApp;
import viet.dev.apps.videowpchanger.RecommendStore;

public class RcmAppActivity extends Activity {

    /**
     * The adapter keeps its own filtered copy, so rows map to items, not to positions in the
     * store's list.
     */
    public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

        public class AppViewHolder extends RecyclerView.ViewHolder {

            public final AppItemBinding binding;

            public AppViewHolder(View view) {
                super(view);
                this.binding = AppItemBinding.bind(view);
            }
        }

        public final ArrayList<RecommendApp> items = new ArrayList<>();

        public AppListAdapter(ArrayList<RecommendApp> apps) {

            // A null or empty source leaves the list empty and shows no rows.
            if (apps != null && !apps.isEmpty()) {
                // Apps already installed (marked by the settings' package scan) are not offered.
                for (RecommendApp app : apps) if (!app.installed) this.items.add(app);
            }
        }

        private void onItemClicked(AppViewHolder holder, View view) {
            try {
                // A position of -1 during list changes makes get throw; the catch swallows it, so
                // the tap is ignored.
                RcmAppActivity.this.openStore(getItem(holder.getAdapterPosition()).packageName);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        public final RecommendApp getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {
            RecommendApp app = getItem(position);

            // bundled icon resource first, then a downloaded icon file, else a placeholder
            Object image;
            // An iconRes of -1 means the app has no bundled icon.
            if (app.iconRes != -1) {
                image = app.iconRes;
            } else {
                // Falls back to the not_found drawable when the icon file is null or no longer on
                // disk, so a deleted download still shows a placeholder.
                image = app.iconFile != null && app.iconFile.exists() ? app.iconFile : R.drawable.not_found;
            }

            ImageLoader.load(holder.binding.ivIcon, image);
            holder.binding.tvName.setText(app.name);
            // altDescription is shown only when chineseLabel was set in onCreate.
            holder.binding.tvDescription.setText(RcmAppActivity.this.chineseLabel ? app.altDescription : app.description);
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AppViewHolder holder = new AppViewHolder(LayoutInflater.from(
                    RcmAppActivity.this).inflate(R.layout.item_app_recommend, parent, false));
            holder.binding.btnOpen.setOnClickListener((view) -> onItemClicked(holder, view));
            return holder;
        }

        @Override
        public int getItemCount() {
            // items is final and initialized at construction, so the null check never applies.
            return this.items == null ? 0 : this.items.size();
        }
    }

    /**
     * Set once in onCreate and read by every row bind.
     */
    public boolean chineseLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RcmAppBinding binding = RcmAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        this.chineseLabel = detectChineseLabel();

        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setHasFixedSize(false);
        binding.recycler.setAdapter(new AppListAdapter(RecommendStore.getInstance().apps));

        binding.btnBack.setOnClickListener(view -> onBackClicked(view));
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * True only when the install button string begins with an uppercase "C"; any failure to read
     * the resource gives false.
     */
    public final boolean detectChineseLabel() {
        try {
            return RcmAppActivity.this.getResources()
                    .getString(R.string.app_recommend_btn_install).startsWith("C");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public final void openStore(final String appId) {
        try {
            // Tries the store app's scheme first and falls back to the web listing when no
            // activity handles it. If the fallback also fails, the outer catch swallows the error
            // and no event is logged.
            Uri uri = Uri.parse("market://details?id=" + appId);
            Intent openURI = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(openURI);
            } catch (ActivityNotFoundException ex) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + appId)));
            }

            // Keeps the text after the last dot, so "com.example.player" logs "ClickAppplayer"; an
            // id with no dot gives lastIndexOf -1 and keeps the whole id.
            String suffix = appId.substring(appId.lastIndexOf(".") + 1);
            Analytics.logCustomEvent(new AnalyticsEvent("Actions", "ClickApp" + suffix));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
