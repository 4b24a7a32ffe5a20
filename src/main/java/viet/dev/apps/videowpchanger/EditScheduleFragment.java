/*
 * Screen for editing one Schedule that is passed in as a serialized argument. It binds the hour
 * and minute wheels, seven weekday buttons, a date picker, a yearly-repeat switch and an
 * album-source choice to fields of that schedule, and refreshes the summary text after each
 * change. Edits change the schedule object in place; nothing is stored until save. Save reads the
 * wheels again, validates on a background task, and inserts or updates a database row depending on
 * whether scheduleId is -1. Several options first call mainActivity.requestPremium; when it
 * returns true the UI is reverted and the action stops. Most handlers catch Throwable and only log
 * it.
 */
package viet.dev.apps.videowpchanger;

import android.app.DatePickerDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EditScheduleFragment extends BaseFragment implements FragmentCallbacks {

    /**
     * Set in onViewCreated only after a schedule is found; if the schedule is missing the screen
     * closes before binding.
     */
    public EditScheduleBinding binding;

    /**
     * The object being edited in place; every handler writes to it and save persists it.
     */
    public Schedule schedule;

    public AlbumPicker albumDialog;
    public DatePickerDialog datePickerDialog;
    /**
     * Hours hold "00" to "23" and minutes "00" to "59", so a wheel's item position equals the hour
     * or minute value, which is how the code reads time back.
     */
    public final List<String> hours = new ArrayList<>();
    public final List<String> minutes = new ArrayList<>();
    /**
     * Null until loadAlbums finds at least one album; internal albums come first, then external
     * ones.
     */
    public AlbumOption[] albums = null;

    public static EditScheduleFragment newInstance(final Schedule schedule){
        EditScheduleFragment f = new EditScheduleFragment();
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_SCHEDULE", schedule);
        f.setArguments(args);
        return f;
    }

    @Override
    public int getPageType() {
        return 16;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_schedule;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null && getArguments().containsKey("EXTRA_SCHEDULE")) {
            schedule = (Schedule)getArguments().getSerializable("EXTRA_SCHEDULE");
            // Removing the argument means a fragment rebuilt from saved state finds no schedule
            // and closes, while a view recreated on the same instance keeps the field.
            getArguments().remove("EXTRA_SCHEDULE");
        }
        if (schedule == null){
            closeScreen();
            return;
        }

        binding = EditScheduleBinding.bind(view);
        try {
            Typeface typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
            if (typeface != null) {
                binding.hourWheel.setTypeface(typeface);
                binding.minuteWheel.setTypeface(typeface);
                binding.timeSeparator.setTypeface(typeface);
            }
        } catch (Throwable e){
            e.printStackTrace();
        }

        // Text size is 5.5% of the screen height clamped between the min and max dimens; for
        // example, a 2000 px screen gives 110 px before clamping.
        final int textSize = Math.max(Math.min((int)(mainActivity.getScreenHeight() * 0.055F), mainActivity.getResources().getDimensionPixelSize(R.dimen.max_wheel_time_text_size)),
                mainActivity.getResources().getDimensionPixelSize(R.dimen.min_wheel_time_text_size));
        binding.hourWheel.setItemTextSize(textSize);
        binding.minuteWheel.setItemTextSize(textSize);
        binding.timeSeparator.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        populateWheels();

        // Screen width minus a 20 dp margin on each side, then 75% of that shared by eight slots
        // (seven days plus the date button), capped by a dimen. For example, 1080 px at density 3
        // gives (1080 − 120) × 0.75 / 8 = 90 px.
        final int dayBtnSize = Math.min((int)((mainActivity.getScreenWidth() - mainActivity.getDensity() * 2.0F * 20.0F) * 0.75F / 8F),
                mainActivity.getResources().getDimensionPixelSize(R.dimen.max_btn_day_of_week));
        final float dayTextSize = dayBtnSize * 0.3F;
        // Index 0 is Sunday through 6 for Saturday, the same indices isDayChecked and toggleDay
        // take.
        setupDayButton(binding.btnSunday, dayBtnSize, dayTextSize, 0);
        setupDayButton(binding.btnMonday, dayBtnSize, dayTextSize, 1);
        setupDayButton(binding.btnTuesday, dayBtnSize, dayTextSize, 2);
        setupDayButton(binding.btnWednesday, dayBtnSize, dayTextSize, 3);
        setupDayButton(binding.btnThursday, dayBtnSize, dayTextSize, 4);
        setupDayButton(binding.btnFriday, dayBtnSize, dayTextSize, 5);
        setupDayButton(binding.btnSaturday, dayBtnSize, dayTextSize, 6);

        binding.btnDate.getLayoutParams().width = dayBtnSize;
        binding.btnDate.getLayoutParams().height = dayBtnSize;

        // Opening the editor always turns the schedule on; save still takes the final value from
        // swEnabled.
        schedule.enabled = true;
        binding.swEnabled.setChecked(true);

        binding.tvSummary.setText(schedule.summary);

        // The radio state mirrors isActive: true shows the stored album name, false shows the
        // select-album prompt.
        if (schedule.isActive()){
            binding.rdAllAlbums.setChecked(false);
            binding.rdSwitchAlbum.setChecked(true);
            binding.tvAlbum.setText(schedule.imagePath);
        } else {
            binding.rdAllAlbums.setChecked(true);
            binding.rdSwitchAlbum.setChecked(false);
            binding.tvAlbum.setText(R.string.lbl_select_album);
        }

        // Albums are loaded before the source listener is attached, so hasNoAlbums reflects
        // current data on the first change.
        loadAlbums();

        // The listener is attached after the initial setChecked calls so those calls do not fire
        // onSourceChanged; the same applies to the repeat switch below.
        binding.rgSource.setOnCheckedChangeListener(this::onSourceChanged);

        binding.swRepeatYearly.setChecked(schedule.yearly);
        binding.swRepeatYearly.setOnCheckedChangeListener(this::onRepeatToggled);

        setClickListener(binding.btnDate, this::onDateClicked);
        setClickListener(binding.btnClose, this::onCloseClicked);
        setClickListener(binding.btnSave, this::onSaveClicked);
        // A new schedule (id -1) has no row yet, so delete is hidden.
        binding.layoutDelete.setVisibility(schedule.scheduleId == -1 ? View.GONE : View.VISIBLE);
        setClickListener(binding.btnDelete, this::onDeleteClicked);
        setClickListener(binding.tvAlbum, this::onAlbumClicked);
    }

    @Override
    public void onDestroyView() {
        try {
            if (albumDialog != null) {
                albumDialog.dismiss();
                albumDialog = null;
            }
        } catch (Throwable e){
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    /**
     * Sizes a weekday button, shows its checked state from the schedule and routes clicks to
     * applyDay with that day's index.
     */
    public final void setupDayButton(@NonNull final Button btn, final int size, final float textSize, final int dayOfTheWeek){
        btn.getLayoutParams().width = size;
        btn.getLayoutParams().height = size;
        btn.setSelected(schedule.isDayChecked(dayOfTheWeek));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setClickListener(btn, (view) -> onDayClicked(dayOfTheWeek, view));
    }

    public final boolean hasNoAlbums(){
        return albums == null || albums.length == 0;
    }

    private void onSourceChanged(@NonNull final RadioGroup radioGroup, @IdRes final int checkedId){
        try {
            if (checkedId == R.id.rdSwitchAlbum) {
                // A true result blocks the action; checking rdAllAlbums fires this listener again
                // on the else branch, which sets all-albums mode.
                if (mainActivity.requestPremium(false, false, "EdScheduleSwAlbum")) {
                    binding.rdAllAlbums.setChecked(true);
                    return;
                }
                if (hasNoAlbums()) {
                    binding.rdAllAlbums.setChecked(true);
                    showToast(R.string.msg_schedule_create_album_first);
                    return;
                }
                // Set before showing the picker, because showAlbumPicker checks isActive.
                schedule.setAllAlbums(false);
                showAlbumPicker();
            } else {
                schedule.setAllAlbums(true);
                binding.tvAlbum.setText(R.string.lbl_select_album);
            }
        } catch (Throwable e){
            e.printStackTrace();
        }
    }

    private void onRepeatToggled(CompoundButton switchBtn, boolean state){
        try {
            if (state) {
                // When blocked, unchecking the switch fires this listener with false, so yearly
                // ends up false.
                if (mainActivity.requestPremium(false, false, "EdScheduleREY")) {
                    binding.swRepeatYearly.setChecked(false);
                    return;
                }
                schedule.yearly = true;
            } else {
                schedule.yearly = false;
            }
            schedule.updateLabels(mainActivity);
            binding.tvSummary.setText(schedule.summary);
        } catch (Throwable e){
            e.printStackTrace();
        }
    }

    private void onDateClicked(View view){
        showDatePicker();
    }

    private void onCloseClicked(View view){
        closeScreen();
    }

    private void onSaveClicked(View view){
        try {
            mainActivity.runAction(2, this::saveSchedule);
        } catch (Throwable e){
            e.printStackTrace();
        }
    }

    private void onDeleteClicked(View view){
        showDeleteConfirm();
    }

    private void onAlbumClicked(View view){
        showAlbumPicker();
    }

    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth){
        applyDate(year, month, dayOfMonth);
    }
    private void onDayClicked(int dayOfTheWeek, View view){
        applyDay(dayOfTheWeek, view);
    }

    public void closeScreen(){
        if (mainActivity != null) mainActivity.showHomeDefault();
    }

    public final void saveSchedule(){
        try {
            // The loading indicator shown here is hidden in onSaved, or in the catch below if the
            // task cannot be started.
            showLoading(getString(R.string.msg_saving_schedule_data), false);
            // call() returns -2 when refreshDate rejects the date and -3 when a persistent
            // schedule needs premium. Both checks come before the write; -1 means the write
            // failed. onSaved turns the code into a message.
            runAsync(new AsyncCallable<Integer>() {
                @Override
                public Integer runInBackground() {
                    try {
                        // Time
                        schedule.hour = binding.hourWheel.getCurrentItemPosition();
                        schedule.minute = binding.minuteWheel.getCurrentItemPosition();
                        // Date
                        if (schedule.refreshDate()) return -2;
                        // Enabled status
                        schedule.enabled = binding.swEnabled.isChecked();
                        // Update
                        schedule.updateDaysText();
                        if (schedule.isPersistent() && !mainActivity.isPremiumUser()) return -3;
                        // Save
                        AlbumDatabase.getInstance(mainActivity);
                        // The new row id, or the count of updated rows: 0 or -1 means nothing was
                        // written.
                        long saved;
                        // An existing id means update; -1 means insert.
                        if (schedule.scheduleId != -1) {
                            saved = AlbumDatabase.ScheduleDao.updateSchedule(mainActivity, schedule);
                        } else {
                            saved = AlbumDatabase.ScheduleDao.insertSchedule(mainActivity, schedule);
                        }
                        if (saved <= 0) return -1;
                        Analytics.logEventWithOptionalSuffix("EditSchedule",
                                true, false, new AnalyticsEvent("OtherActions", schedule.toKey(false, false)));
                        return 0;
                    } catch (Throwable e){
                        e.printStackTrace();
                        return -1;
                    }
                }
                @Override
                public void onResult(Integer resultCode) {
                    // A null result counts as 0 and takes the success path.
                    onSaved(resultCode != null ? resultCode : 0);
                }
            });
        } catch (Throwable e){
            e.printStackTrace();
            hideLoading();
            closeScreen();
        }
    }

    public final void performDelete(){
        try {
            AlbumDatabase.getInstance(mainActivity);
            // Only reachable from the delete button, which is visible only when scheduleId is not
            // -1.
            AlbumDatabase.ScheduleDao.deleteSchedule(mainActivity, schedule.scheduleId);
            Analytics.logEventWithOptionalSuffix("EditSchedule",
                    true, false, new AnalyticsEvent("OtherActions", schedule.toKey(true, false)));
            closeScreen();
        } catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Current wheel time is stored before setDate so the rebuilt summary uses it; afterwards every
     * weekday button is shown unselected.
     */
    public final void applyDate(int year, int month, int dayOfMonth){
        try {
            schedule.hour = binding.hourWheel.getCurrentItemPosition();
            schedule.minute = binding.minuteWheel.getCurrentItemPosition();
            schedule.setDate(mainActivity, year, month, dayOfMonth);
            binding.btnSunday.setSelected(false);
            binding.btnMonday.setSelected(false);
            binding.btnTuesday.setSelected(false);
            binding.btnWednesday.setSelected(false);
            binding.btnThursday.setSelected(false);
            binding.btnFriday.setSelected(false);
            binding.btnSaturday.setSelected(false);
            binding.tvSummary.setText(schedule.summary);
        } catch (Throwable e){
            e.printStackTrace();
        }
    }

    public final void applyDay(int dayOfTheWeek, View view){
        try {
            schedule.hour = binding.hourWheel.getCurrentItemPosition();
            schedule.minute = binding.minuteWheel.getCurrentItemPosition();
            schedule.toggleDay(mainActivity, dayOfTheWeek);
            // The button shows the schedule's state after the toggle rather than flipping on its
            // own.
            view.setSelected(schedule.isDayChecked(dayOfTheWeek));
            binding.tvSummary.setText(schedule.summary);
        } catch (Throwable e){
            e.printStackTrace();
        }
    }

    public final void populateWheels(){
        try {
            // The hour and minute lists are filled only once per fragment; each new view's wheels
            // get them.
            if (hours.isEmpty() || minutes.isEmpty()) {
                String label;
                hours.clear();
                minutes.clear();
                // One loop of 60 fills both lists; only values below 24 also go to hours.
                for (int i = 0; i < 60; i++) {
                    label = VideoUtils.twoDigits(i);
                    if (i < 24) hours.add(label);
                    minutes.add(label);
                }
            }
            binding.hourWheel.setData(hours);
            binding.minuteWheel.setData(minutes);
            binding.hourWheel.setSelectedItemPosition(schedule.hour, false);
            binding.minuteWheel.setSelectedItemPosition(schedule.minute, false);
        } catch (Throwable e){
            e.printStackTrace();
        }
    }

    public final void loadAlbums(){
        try {
            // Once built the array is kept; if no albums exist it stays null, so later calls try
            // again.
            if (albums == null) {
                ArrayList<Album> internalAlbums = mainActivity.getAlbums();
                ArrayList<Album> externalAlbums = mainActivity.getOtherAlbums();
                int internalCount = internalAlbums != null ? internalAlbums.size() : 0;
                int externalCount = externalAlbums != null ? externalAlbums.size() : 0;

                if (internalCount > 0 || externalCount > 0) {
                    albums = new AlbumOption[internalCount + externalCount];
                    int index = 0;
                    if (internalCount > 0) {
                        for (Album item : internalAlbums) {
                            albums[index++] = new AlbumOption((int) item.id, item.name, item);
                        }
                    }
                    if (externalCount > 0) {
                        for (Album item : externalAlbums) {
                            // External albums are labelled through getFolderDisplayPath using the
                            // album name and mainActivity's folder path.
                            albums[index++] = new AlbumOption((int) item.id, VideoUtils.getFolderDisplayPath(item.name, mainActivity.getFolderPath()), item);
                        }
                    }
                }
            }
        } catch (Throwable e){
            e.printStackTrace();
        }
    }

    private void onAlbumSelected(AlbumOption data){
        try {
            // Picking the already-selected album changes nothing.
            if (schedule.wallpaperId == data.id) return;
            binding.tvAlbum.setText(data.name);
            schedule.wallpaperId = data.id;
            schedule.imagePath = data.name;
        } catch (Throwable e){
            e.printStackTrace();
        }
    }

    private void selectDefaultAlbum(){
        try {
            // Picks the first album only in single-album mode when none has been chosen yet
            // (wallpaperId -1).
            if (schedule.isActive() && schedule.wallpaperId == -1 && albums != null && albums.length > 0) {
                AlbumOption selectedOption = albums[0];
                binding.tvAlbum.setText(selectedOption.name);
                schedule.wallpaperId = selectedOption.id;
                schedule.imagePath = selectedOption.name;
            }
        } catch (Throwable e){
            e.printStackTrace();
        }
    }

    public final void showAlbumPicker(){
        try {
            if (mainActivity.requestPremium(false, false, "EdSchedulePSA")) return;
            // The picker is rebuilt when missing or when the album list was empty, so albums
            // created since an earlier attempt are picked up.
            if (albumDialog == null || hasNoAlbums()) {
                loadAlbums();
                albumDialog = new AlbumPicker(mainActivity, albums, (int)(mainActivity.getScreenWidth() * 0.7F), true);
                albumDialog.whenReady(this::selectDefaultAlbum);
            }
            if (hasNoAlbums()) {
                binding.rdAllAlbums.setChecked(true);
                showToast(R.string.msg_schedule_create_album_first);
                return;
            } else if (!schedule.isActive()){
                binding.rdSwitchAlbum.setChecked(true);
                return;
            }
            albumDialog.showAt(binding.tvAlbum, schedule.wallpaperId, this::onAlbumSelected);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showDatePicker(){
        try {
            if (mainActivity.requestPremium(false, false, "EdScheduleDPD")) return;
            // Created once and then reused, so later openings keep the dialog's own last state.
            if (datePickerDialog == null) {
                int year, month, day;
                // The stored date is used only when year and day are positive; otherwise today's
                // date is used, with month in the 0-based form Calendar.MONTH gives.
                if (schedule.year > 0 && schedule.day > 0){
                    year = schedule.year;
                    month = schedule.month;
                    day = schedule.day;
                } else {
                    Calendar c = Calendar.getInstance();
                    year = c.get(Calendar.YEAR);
                    month = c.get(Calendar.MONTH);
                    day = c.get(Calendar.DAY_OF_MONTH);
                }
                datePickerDialog = new DatePickerDialog(mainActivity, R.style.myCalendarMaterial, this::onDateSet, year, month, day);
            }
            datePickerDialog.show();
        } catch (Throwable e){
            e.printStackTrace();
        }
    }

    public final void showDeleteConfirm(){
        try {
            showConfirmDialog(getString(R.string.msg_confirm_delete_schedule), getString(R.string.btn_cancel), getString(R.string.btn_ok), new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    performDelete();
                }
                @Override
                public void onCancel() {}
            });
        } catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public String getScreenName() {
        return "EditSchedule";
    }

    @Override
    public boolean shouldTrackScreen() {
        return true;
    }

    /**
     * Result codes: -2 invalid date, -3 premium needed, -1 save failed; any other value is
     * success, which shows a notice and closes the screen when the notice finishes.
     */
    public final void onSaved(int resultCode){
        try {
            hideLoading();
            if (resultCode == -2){
                showToast(R.string.msg_invalid_schedule_time);
                binding.tvSummary.setText(schedule.summary);
            } else if(resultCode == -3){
                mainActivity.requestPremium(false, false, "EdSchedule");
            } else if (resultCode == -1) {
                // Nothing was saved: the editor stays open for another try.
                showToast(R.string.msg_has_error);
            }else{
                mainActivity.showNotice(2, getString(R.string.msg_save_schedule_data_success), this::closeScreen);
            }
        } catch (Throwable e){
            e.printStackTrace();
            hideLoading();
            closeScreen();
        }
    }
}
