package viet.dev.apps.videowpchanger;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The schedule tab of HomeFragment: lists the stored schedules, switches one on or off, deletes
 * one, and opens the editor for a tapped or a new schedule.
 */
public class ScheduleFragment extends BaseFragment implements ScheduleListener {
    public FragmentScheduleBinding binding;
    public final ArrayList<Schedule> schedules = new ArrayList<>();
    public ScheduleAdapter adapter;

    public static ScheduleFragment newInstance(Bundle bundle) {
        ScheduleFragment fragment = new ScheduleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_schedule;
    }

    @Override
    public String getScreenName() {
        return "Schedule";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentScheduleBinding.bind(view);
        adapter = new ScheduleAdapter();
        binding.rvSchedule.setLayoutManager(new LinearLayoutManager(mainActivity));
        binding.rvSchedule.setAdapter(adapter);
        setClickListener(binding.btnAdd, v -> mainActivity.openScheduleEdit(new Schedule(mainActivity)));
        refreshSchedule();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    /**
     * Reads the schedules again in the background; the list is replaced on the main thread.
     */
    @Override
    public void refreshSchedule() {
        if (mainActivity == null || binding == null) return;
        runAsync(new AsyncCallable<ArrayList<Schedule>>() {
            @Override
            public ArrayList<Schedule> runInBackground() {
                ArrayList<Schedule> list = new ArrayList<>();
                AlbumDatabase.getInstance(mainActivity);
                AlbumDatabase.ScheduleDao.getAllSchedules(mainActivity, list);
                return list;
            }

            @Override
            public void onResult(ArrayList<Schedule> list) {
                if (binding == null) return;
                schedules.clear();
                schedules.addAll(list);
                adapter.notifyDataSetChanged();
                binding.txtEmpty.setVisibility(schedules.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** Schedules name their albums, so the list is read again once the albums are loaded. */
    @Override
    public void onAlbumsLoaded() {
        refreshSchedule();
    }

    /** The next time of this schedule is known now (MainActivity.updateScheduleTime). */
    @Override
    public void setScheduleValue(int scheduleId) {
        for (int i = 0; i < schedules.size(); i++) {
            if (schedules.get(i).scheduleId == scheduleId && adapter != null) {
                adapter.notifyItemChanged(i);
            }
        }
    }

    private void onEnabledChanged(Schedule schedule, boolean enabled) {
        if (schedule.enabled == enabled) return;
        schedule.enabled = enabled;
        AlbumDatabase.getInstance(mainActivity);
        AlbumDatabase.ScheduleDao.updateActiveState(mainActivity, schedule, false);
        if (enabled) {
            mainActivity.updateScheduleTime(schedule.scheduleId);
        }
    }

    private void onDeleteClick(Schedule schedule) {
        AlbumDatabase.getInstance(mainActivity);
        if (AlbumDatabase.ScheduleDao.deleteSchedule(mainActivity, schedule.scheduleId)) {
            refreshSchedule();
        }
    }

    public static class ScheduleHolder extends RecyclerView.ViewHolder {
        public final ItemScheduleBinding binding;

        public ScheduleHolder(ItemScheduleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleHolder> {
        @Override
        public ScheduleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ScheduleHolder(ItemScheduleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(ScheduleHolder holder, int position) {
            Schedule schedule = schedules.get(position);
            holder.binding.txtTime.setText(VideoUtils.twoDigits(schedule.hour) + ":" + VideoUtils.twoDigits(schedule.minute));
            // An album schedule names its album after the days.
            holder.binding.txtSummary.setText(schedule.wallpaperId != -1 && !TextUtils.isEmpty(schedule.imagePath)
                    ? schedule.summary + " - " + schedule.imagePath : schedule.summary);
            holder.binding.swEnabled.setOnCheckedChangeListener(null);
            holder.binding.swEnabled.setChecked(schedule.enabled);
            holder.binding.swEnabled.setOnCheckedChangeListener((v, checked) -> onEnabledChanged(schedule, checked));
            setClickListener(holder.binding.btnDelete, v -> onDeleteClick(schedule));
            setClickListener(holder.itemView, v -> mainActivity.openScheduleEdit(schedule));
        }

        @Override
        public int getItemCount() {
            return schedules.size();
        }
    }
}
