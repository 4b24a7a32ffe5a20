/*
 * Stores albums, their photo entries, downloadable recommended items and wallpaper schedules in
 * one SQLite database. getInstance opens the database through DatabaseHelper and keeps the handle
 * in a static field. Every static DAO reads that field, so a DAO call made before the first
 * getInstance, or after close, works on a null or closed handle. The DAOs turn cursor rows into
 * model objects and model objects into ContentValues or bound prepared statements. Most of them
 * catch exceptions, print them and return a sentinel such as -1, 0, false or null. Schedule writes
 * also stamp a last-modified time in PreferenceStore and ask MainActivity to refresh the
 * wallpaper.
 */
package viet.dev.apps.videowpchanger;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;

import viet.dev.apps.videowpchanger.activities.MainActivity;

/**
 * Holds the shared database handle. The nested DAO classes are static and reach the handle through
 * getDatabase or the database field, not through an AlbumDatabase object, so any code that holds
 * the handle can use them.
 */
public class AlbumDatabase {

    /**
     * Kept so openDatabase can build a new helper each time it finds the database closed. It is
     * the context from the first getInstance call, because later calls reuse the existing
     * instance.
     */
    public final Context context;
    /**
     * Replaced by a fresh helper on every reopen. Only openDatabase assigns it.
     */
    public DatabaseHelper helper;
    /**
     * Static, so it is one handle for all instances and all DAO methods. It stays null until
     * openDatabase first succeeds.
     */
    public static SQLiteDatabase database;
    /**
     * Created lazily by getInstance and never cleared, so it outlives a close() call.
     */
    public static AlbumDatabase instance;

    public AlbumDatabase(Context ctx) {
        context = ctx;
    }

    /**
     * Returns the same static handle as getSharedDatabase. It is null before the first open and
     * closed after close().
     */
    public static SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Identical to getDatabase. Both read the same static field.
     */
    public static SQLiteDatabase getSharedDatabase() {
        return database;
    }

    /**
     * get instance
     *
     * @param context for helper and database
     * @return instance of AlbumDatabase
     */
    public static AlbumDatabase getInstance(Context context) {
        // Only the first call builds the instance. A context passed later is ignored for the
        // helper.
        if (instance == null) {
            instance = new AlbumDatabase(context);
        }
        // Runs on every call, not only on creation, so a handle closed by close() is reopened the
        // next time someone asks for the instance.
        instance.openDatabase();
        return instance;
    }

    /**
     * Closes the shared handle. Until getInstance or openDatabase runs again, DAO calls work on a
     * closed database. A null handle makes database.close() throw, and that exception is caught
     * and printed here.
     */
    public void close() {
        try {
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both checks are needed: the handle is null before the first open and non-null but closed
     * after close().
     */
    public boolean isDatabaseOpen() {
        return database != null && database.isOpen();
    }

    /**
     * Opens only when no open handle exists, so repeated calls cost nothing and keep the same
     * SQLiteDatabase. A failure from getWritableDatabase propagates as declared.
     */
    public final AlbumDatabase openDatabase() throws SQLException {
        if (!isDatabaseOpen()) {
            // The file name and schema version 2 are fixed here. SQLiteOpenHelper compares this
            // version with the stored one to decide whether onCreate or onUpgrade runs.
            helper = new DatabaseHelper(context, "db_sqlite_vwp_changer", null, 2);
            database = helper.getWritableDatabase();
        }
        return this;
    }

    /**
     * Creates all four tables. It is constructed only by openDatabase.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Every table ends with spare int1..int5 and txt1..txt5 columns. The photo DAO stores
            // two media values in int1 and int2.
            String createTblAlbum = "CREATE TABLE IF NOT EXISTS tblAlbumLiveWallpaper (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, current_photo INT, title TEXT, url_cover TEXT, time TEXT, numPhoto INT, maxPhoto INT, typeAlbum INT, typeSort INT, int1 INT, int2 INT, int3 INT, int4 INT, int5 INT, txt1 TEXT, txt2 TEXT, txt3 TEXT, txt4 TEXT, txt5 TEXT);";
            String createTblPhoto = "CREATE TABLE IF NOT EXISTS tblPhotoLiveWallpaper (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,idAlbum INT, fileName TEXT, folderPath TEXT, indexPhoto INT, installed TEXT, idCrop INT, int1 INT, int2 INT, int3 INT, int4 INT, int5 INT, txt1 TEXT, txt2 TEXT, txt3 TEXT, txt4 TEXT, txt5 TEXT);";
            String createTblDataRcm = "CREATE TABLE IF NOT EXISTS tblDataRcm (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,idAlbum INT, idData TEXT, indexData INT, isFav INT, idFav INT, isDLed INT, indexDLed INT, saveByPremium INT, type INT, verData INT, idDb INT, typeUrl INT, server TEXT, name TEXT, extension TEXT, url TEXT, serverThumb TEXT, nameThumb TEXT, extensionThumb TEXT, urlThumb TEXT, width INT, height INT, length INT, duration INT, int1 INT, int2 INT, int3 INT, int4 INT, int5 INT, txt1 TEXT, txt2 TEXT, txt3 TEXT, txt4 TEXT, txt5 TEXT);";

            String createTblSchedule = "CREATE TABLE IF NOT EXISTS tblSchedule (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,name TEXT, type INT, albumId INT, albumNameOrUrl TEXT, data TEXT, active INT, repeatEveryYear INT, autoDel INT, minute INT, hour INT, day INT, month INT, year INT, weekday TEXT, int1 INT, int2 INT, int3 INT, int4 INT, int5 INT, txt1 TEXT, txt2 TEXT, txt3 TEXT, txt4 TEXT, txt5 TEXT);";


            // Each table is created independently with IF NOT EXISTS, so this method can run again
            // on an existing database without error.
            db.execSQL(createTblAlbum);
            db.execSQL(createTblPhoto);
            db.execSQL(createTblDataRcm);
            db.execSQL(createTblSchedule);
        }

        /**
         * Calls onCreate again. Because every CREATE uses IF NOT EXISTS, an upgrade adds only
         * tables that are missing and leaves existing tables, their columns and their rows
         * unchanged.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            onCreate(db);
        }
    }

    /**
     * Maps both null and "" to "". Callers rely on this before SQLiteStatement.bindString, which
     * rejects null, and before storing text columns so reads give "" instead of null.
     */
    public static String emptyIfNull(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * Reads and writes tblSchedule. The write paths that go through notifyScheduleChanged stamp
     * the change time and trigger a wallpaper refresh. The compiled deactivate statement does
     * neither.
     */
    public static class ScheduleDao {
        /**
         * Lists every tblSchedule column. cursorToSchedule looks columns up by name, so a query
         * with this projection can feed it in any order.
         */
        public static final String[] COLUMNS = new String[]{
                "id",
                "name",
                "type",
                "albumId",
                "albumNameOrUrl",
                "data",
                "active",
                "repeatEveryYear",
                "autoDel",
                "minute",
                "hour",
                "day",
                "month",
                "year",
                "weekday",
                "int1",
                "int2",
                "int3",
                "int4",
                "int5",
                "txt1",
                "txt2",
                "txt3",
                "txt4",
                "txt5"
        };

        /**
         * Inserts the one-time default schedule first, then refills the caller's list in
         * hour-then-minute order. The list is cleared before the query, so on an exception it
         * holds only the rows read so far and false is returned.
         */
        public static boolean getAllSchedules(MainActivity mainActivity, ArrayList<Schedule> schedules) {
            Cursor cursor = null;
            addDefaultSchedule(mainActivity);
            schedules.clear();
            String orderBy = "hour ASC, minute ASC";
            try {
                cursor = database.query("tblSchedule", COLUMNS, null, null, null, null, orderBy);
                if (cursor.moveToFirst()) {
                    do {
                        Schedule item = cursorToSchedule(cursor);
                        // Each schedule's day text is parsed with the activity before it is added,
                        // so the caller receives ready-to-display items.
                        item.parseDaysText(mainActivity);
                        schedules.add(item);
                    } while (cursor.moveToNext());
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Reads only rows with active=1 and splits them into date schedules and repeating
         * schedules. Both groups keep the hour-then-minute order. On an exception the groups hold
         * whatever was added before the failure, and no error is signalled.
         */
        public static ScheduleGroups getActiveSchedules(Context context) {
            Cursor cursor = null;
            addDefaultSchedule(context);
            ScheduleGroups result = new ScheduleGroups();
            String orderBy = "hour ASC, minute ASC";
            try {
                cursor = database.query("tblSchedule",
                        COLUMNS, "active=1", null, null, null, orderBy);
                if (cursor.moveToFirst()) {
                    do {
                        Schedule item = cursorToSchedule(cursor);
                        if (item.isDateSchedule()) {
                            result.dateSchedules.add(item);
                        } else {
                            result.repeatingSchedules.add(item);
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }

        /**
         * Synchronized on ScheduleDao, so concurrent first calls check and set the preference flag
         * one at a time. The flag means the default row is inserted at most once per install while
         * the preference survives.
         */
        public static synchronized void addDefaultSchedule(Context context) {
            try {
                PreferenceStore preferences = PreferenceStore.getInstance(context);
                if (preferences.getBoolean("vwp_is_added_df_schedule")) return;

                Schedule df = new Schedule();
                // The default schedule is stored inactive, so getActiveSchedules and getNextTime
                // skip it until the user turns it on.
                df.enabled = false;
                // Fills daysText before conversion so the weekday column gets text and not "".
                df.updateDaysText();
                ContentValues contentValues = toContentValues(df);
                getDatabase().insert("tblSchedule", null, contentValues);
                // The flag and the last-modified time are written together after the insert call.
                // A change in the timestamp is what marks schedules as modified.
                preferences.putAll(
                        new PrefBoolean("vwp_is_added_df_schedule", true),
                        new PrefLong("vwp_schedule_last_modified", System.currentTimeMillis())
                );
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }


        /**
         * The next firing time (ms) of an enabled schedule, or 0 when the schedule is missing,
         * disabled, or a date that has passed.
         */
        public static long getNextTime(MainActivity mainActivity, int scheduleId) {
            Cursor cursor = null;
            try {
                // The id is passed as a bound argument. For an id with no row, moveToFirst fails
                // and 0 is returned at the end.
                cursor = getDatabase().query("tblSchedule", COLUMNS, "id=?",
                        new String[]{String.valueOf(scheduleId)}, null, null, null);
                if (cursor.moveToFirst()) {
                    Schedule schedule = cursorToSchedule(cursor);
                    if (!schedule.enabled) return 0;
                    // Hands the current calendar and its fields to the schedule. Calendar.MONTH is
                    // zero-based (January is 0), DAY_OF_WEEK runs 1 (Sunday) to 7, and HOUR_OF_DAY
                    // is 0..23.
                    Calendar c = Calendar.getInstance();
                    long now = c.getTimeInMillis();
                    long next = schedule.computeNextOccurrence(c, now, c.get(Calendar.DAY_OF_WEEK),
                            c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                            c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
                    // A time that is not strictly later than now counts as no next firing. For
                    // example, a one-off date computed as 10:00 today, asked at 10:05, gives 0.
                    return next > now ? next : 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    // Unlike the other readers, this close is not wrapped in its own try.
                    cursor.close();
                }
            }
            return 0;
        }

        /**
         * Maps columns to fields by name. type becomes status, albumId becomes wallpaperId,
         * albumNameOrUrl becomes imagePath, data becomes extraData and weekday becomes daysText.
         * The three flag columns are true only when they hold exactly 1. The cursor must already
         * be on a row.
         */
        public static Schedule cursorToSchedule(Cursor cursor) {
            Schedule result = new Schedule();
            result.scheduleId = cursor.getInt(cursor.getColumnIndex("id"));
            result.title = cursor.getString(cursor.getColumnIndex("name"));
            result.status = cursor.getInt(cursor.getColumnIndex("type"));
            result.wallpaperId = cursor.getInt(cursor.getColumnIndex("albumId"));
            result.imagePath = cursor.getString(cursor.getColumnIndex("albumNameOrUrl"));
            result.extraData = cursor.getString(cursor.getColumnIndex("data"));
            result.enabled = cursor.getInt(cursor.getColumnIndex("active")) == 1;
            result.yearly = cursor.getInt(cursor.getColumnIndex("repeatEveryYear")) == 1;
            result.autoDelete = cursor.getInt(cursor.getColumnIndex("autoDel")) == 1;
            result.minute = cursor.getInt(cursor.getColumnIndex("minute"));
            result.hour = cursor.getInt(cursor.getColumnIndex("hour"));
            result.day = cursor.getInt(cursor.getColumnIndex("day"));
            result.month = cursor.getInt(cursor.getColumnIndex("month"));
            result.year = cursor.getInt(cursor.getColumnIndex("year"));
            result.daysText = cursor.getString(cursor.getColumnIndex("weekday"));
            return result;
        }

        /**
         * The integer id is joined into the WHERE text. Success means at least one row was
         * deleted, and only then is the change stamped and the wallpaper refreshed. A missing row
         * or an exception gives false.
         */
        public static boolean deleteSchedule(MainActivity mainActivity, int id) {
            int result = -1;
            try {
                result = getDatabase().delete("tblSchedule", "id=" + id, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean success = result > 0;
            if (success) {
                notifyScheduleChanged(mainActivity);
            }
            return success;
        }

        /**
         * Removes every schedule tied to the album. It returns the refresh timestamp from
         * notifyScheduleChanged when at least one row went away. It returns 0 when nothing was
         * deleted, when the delete failed, or when the notification itself failed.
         */
        public static long deleteSchedulesByAlbum(MainActivity mainActivity, int albumId) {
            int result;
            try {
                result = getDatabase().delete("tblSchedule", "albumId=" + albumId, null);
            } catch (Exception e) {
                e.printStackTrace();
                result = -1;
            }
            return result > 0 ? notifyScheduleChanged(mainActivity) : 0L;
        }

        /**
         * Returns the new row id, or -1. SQLiteDatabase.insert also returns -1 on a constraint
         * failure without throwing, so both failure paths skip the notification.
         */
        public static long insertSchedule(MainActivity mainActivity, Schedule schedule) {
            long id;
            try {
                ContentValues contentValues = toContentValues(schedule);
                id = getDatabase().insert("tblSchedule", null, contentValues);
            } catch (Exception e) {
                id = -1;
                e.printStackTrace();
            }
            if (id != -1) {
                notifyScheduleChanged(mainActivity);
            }
            return id;
        }

        /**
         * Stores the current time under the last-modified key, then asks the activity to refresh
         * the wallpaper, and returns that time. If the refresh throws, the preference has already
         * changed but 0 is returned.
         */
        public static long notifyScheduleChanged(MainActivity mainActivity) {
            try {
                long timeRefresh = System.currentTimeMillis();
                PreferenceStore.getInstance(mainActivity).putLong("vwp_schedule_last_modified", timeRefresh);
                mainActivity.refreshWallpaperIfActive();
                return timeRefresh;
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * id is not written, so an insert gets a new autoincrement id and an update keeps the
         * row's id. Text fields pass through emptyIfNull, so null is stored as "".
         */
        public static ContentValues toContentValues(Schedule schedule) {
            ContentValues values = new ContentValues();
            values.put("name", emptyIfNull(schedule.title));
            values.put("type", schedule.status);
            values.put("albumId", schedule.wallpaperId);
            values.put("albumNameOrUrl", emptyIfNull(schedule.imagePath));
            values.put("data", emptyIfNull(schedule.extraData));
            // Booleans are written as 1 or 0, matching the == 1 test in cursorToSchedule.
            values.put("active", schedule.enabled ? 1 : 0);
            values.put("repeatEveryYear", schedule.yearly ? 1 : 0);
            values.put("autoDel", schedule.autoDelete ? 1 : 0);
            values.put("minute", schedule.minute);
            values.put("hour", schedule.hour);
            values.put("day", schedule.day);
            values.put("month", schedule.month);
            values.put("year", schedule.year);
            values.put("weekday", emptyIfNull(schedule.daysText));
            return values;

        }

        /**
         * Rewrites every column that toContentValues produces for the row with the schedule's id.
         * It returns the number of rows changed: 0 when no row has that id, -1 on an exception.
         * Only a positive count notifies.
         */
        public static long updateSchedule(MainActivity mainActivity, Schedule schedule) {
            int result = -1;
            try {
                ContentValues contentValues = toContentValues(schedule);
                result = getDatabase().update("tblSchedule", contentValues, "id=" + schedule.scheduleId, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result > 0) {
                notifyScheduleChanged(mainActivity);
            }
            return result;
        }

        /**
         * Writes only the active flag, and the year only when updateYear is set, so the other
         * columns keep their stored values. It returns the refresh timestamp when a row changed
         * and 0 otherwise.
         */
        public static long updateActiveState(MainActivity mainActivity, Schedule schedule, boolean updateYear) {
            try {
                ContentValues values = new ContentValues();
                values.put("active", schedule.enabled ? 1 : 0);
                if (updateYear) {
                    values.put("year", schedule.year);
                }
                int result = getDatabase().update("tblSchedule", values, "id=" + schedule.scheduleId, null);
                return result > 0 ? notifyScheduleChanged(mainActivity) : 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * The caller owns the returned statement. It can reuse it for many ids through
         * deactivateSchedule and must close it. No notification is sent on this path.
         */
        public static SQLiteStatement compileDeactivateStatement() {
            String stmt = "UPDATE tblSchedule SET active=0 WHERE id =?;";
            return getDatabase().compileStatement(stmt);
        }

        /**
         * Binding position 1 replaces the previous id, so one compiled statement serves a batch.
         * It returns the rows changed, 0 for an unknown id, or -1 on an exception.
         */
        public static int deactivateSchedule(int scheduleId, SQLiteStatement deactivateStatement) {
            try {
                deactivateStatement.bindLong(1, scheduleId);
                return deactivateStatement.executeUpdateDelete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return -1;
        }
    }

    /**
     * Reads and writes tblDataRcm, the list of items for recommended albums and the downloaded
     * list. Versioned updates go through statements compiled per album.
     */
    public static class DataRcmDao {
        /**
         * Used as the projection by both paging queries, so every column named here must exist in
         * tblDataRcm.
         */
        public static String[] COLUMNS = new String[]{
                "id",
                "idAlbum",
                "idData",
                "indexData",
                "isFav",
                "idFav",
                "isDLed",
                "indexDLed",
                "saveByPremium",
                "type",
                "verData",
                "idDb",
                "typeUrl",
                "server",
                "name",
                "extension",
                "url",
                "serverThumb",
                "nameThumb",
                "extensionThumb",
                "urlThumb",
                "width",
                "height",
                "length",
                "duration",
                "int1",
                "int2",
                "int3",
                "int4",
                "int5",
                "txt1",
                "txt2",
                "txt3",
                "txt4",
                "txt5",
        };

        /**
         * A verData of 0 counts the album's rows of every version. Any other value counts only
         * rows of exactly that version. For example, verData 3 with album 7 runs "idAlbum=? AND
         * verData=?" with {"7", "3"}. The long count is narrowed to int.
         */
        public static int countRecords(int verData, int albumId) {
            return (int) DatabaseUtils.queryNumEntries(getDatabase(),
                    "tblDataRcm",
                    "idAlbum=?" + (verData == 0 ? "" : " AND verData=?"),
                    verData == 0 ? new String[]{String.valueOf(albumId)}
                            : new String[]{String.valueOf(albumId), String.valueOf(verData)});
        }

        /**
         * Declares 21 placeholders in the order of the column list. bindAndInsert binds positions
         * 1..21 in that same order, so the two must change together.
         */
        public static SQLiteStatement compileInsertStatement() {
            String stmt = "INSERT INTO tblDataRcm (idAlbum,idData,indexData,typeUrl,server,name,extension,url,serverThumb,nameThumb,extensionThumb,urlThumb,type,isDLed,verData,idDb,width,height,length,duration,isFav) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
            return getDatabase().compileStatement(stmt);
        }

        /**
         * Positions 14 (isDLed) and 21 (isFav) are always bound to 0, so new rows start neither
         * downloaded nor favourite. Text goes through emptyIfNull because bindString rejects null.
         * It returns the new row id, or -1 on an exception.
         */
        public static long bindAndInsert(FolderItem item, SQLiteStatement insert) {
            try {
                insert.bindLong(1, item.albumId);
                insert.bindString(2, emptyIfNull(item.dataId));
                insert.bindLong(3, item.dataIndex);
                insert.bindLong(4, item.typeUrl);
                insert.bindString(5, emptyIfNull(item.server));
                insert.bindString(6, emptyIfNull(item.name));
                insert.bindString(7, emptyIfNull(item.extension));
                insert.bindString(8, emptyIfNull(item.url));
                insert.bindString(9, emptyIfNull(item.serverThumb));
                insert.bindString(10, emptyIfNull(item.nameThumb));
                insert.bindString(11, emptyIfNull(item.extensionThumb));
                insert.bindString(12, emptyIfNull(item.urlThumb));
                insert.bindLong(13, item.type);
                insert.bindLong(14, 0);
                insert.bindLong(15, item.version);
                insert.bindLong(16, item.dbId);
                insert.bindLong(17, item.width);
                insert.bindLong(18, item.height);
                insert.bindLong(19, item.length);
                insert.bindLong(20, item.duration);
                insert.bindLong(21, 0);
                return insert.executeInsert();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return -1;
        }

        /**
         * The album id is joined into the SQL at compile time, so each statement serves only one
         * album. The parameters are type, verData and idDb, which bindUpdateIndexData fills in
         * that order.
         */
        public static SQLiteStatement compileUpdateTypeStatement(int albumId) {
            String stmt = "UPDATE tblDataRcm SET type=?,verData=? WHERE idAlbum=" + albumId + " AND idDb=?;";
            return getDatabase().compileStatement(stmt);
        }

        /**
         * The parameters are typeUrl, verData and idDb, filled by bindUpdateTypeUrl for this album
         * only.
         */
        public static SQLiteStatement compileUpdateTypeUrlStatement(int albumId) {
            String stmt = "UPDATE tblDataRcm SET typeUrl=?,verData=? WHERE idAlbum=" + albumId + " AND idDb=?;";
            return getDatabase().compileStatement(stmt);
        }

        /**
         * The parameters are typeUrl, server, serverThumb, verData and idDb, filled by
         * bindUpdateServer.
         */
        public static SQLiteStatement compileUpdateServerStatement(int albumId) {
            String stmt = "UPDATE tblDataRcm SET typeUrl=?,server=?,serverThumb=?,verData=? WHERE idAlbum="
                    + albumId + " AND idDb=?;";
            return getDatabase().compileStatement(stmt);
        }

        /**
         * The parameters are type, typeUrl, server, serverThumb, verData and idDb, filled by
         * bindUpdateServerWithIndex.
         */
        public static SQLiteStatement compileUpdateTypeServerStatement(int albumId) {
            String stmt = "UPDATE tblDataRcm SET type=?,typeUrl=?,server=?,serverThumb=?,verData=? WHERE idAlbum="
                    + albumId + " AND idDb=?;";
            return getDatabase().compileStatement(stmt);
        }

        /**
         * The parameters are typeUrl, type, verData and idDb, in that order, filled by
         * bindUpdateVerData.
         */
        public static SQLiteStatement compileUpdateTypeUrlAndType(int albumId) {
            String stmt = "UPDATE tblDataRcm SET typeUrl=?,type=?,verData=? WHERE idAlbum=" + albumId
                    + " AND idDb=?;";
            return getDatabase().compileStatement(stmt);
        }

        /**
         * Sorts the album's rows by verData descending and reads only the first row, which gives
         * the highest version. An album with no rows, or a failed query, gives 0.
         */
        public static int getMaxVerData(int albumId) {
            int res = 0;
            Cursor cursor = null;
            try {
                cursor = getDatabase().query("tblDataRcm",
                        new String[]{"verData"},
                        "idAlbum=?",
                        new String[]{String.valueOf(albumId)}, null, null,
                        "verData DESC");
                if (cursor.moveToFirst()) {
                    res = cursor.getInt(cursor.getColumnIndex("verData"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return res;
        }

        /**
         * Reads one page starting at row offset and returns up to limit items. When showVipSlots
         * is set, it also builds a second list where slot placeholders are mixed in. The query
         * runs before the try, so an exception from query itself reaches the caller.
         */
        public static RecommendResult queryItems(MainActivity activity, RecommendItem recommendItem, int offset, int limit, int maxType, boolean showVipSlots, ArrayList<FolderItem> preloadedItems) {
            // The filter for an album with maxType 2, id 5 and currentVersion 3 is "type>-1 AND
            // type<=2 AND idAlbum=5 AND verData<=3", ordered by indexData DESC. For the downloaded
            // list it is "type>-1 AND isDLed=1", ordered by indexDLed DESC. A maxType of 0 or less
            // drops the type cap.
            Cursor cursor = getDatabase().query("tblDataRcm",
                    COLUMNS, "type>-1 AND "
                            + (maxType > 0 ? "type<=" + maxType + " AND " : "")
                            + (recommendItem.isDownloadedList() ? "isDLed=1" :
                            "idAlbum=" + recommendItem.id + " AND verData<=" + recommendItem.currentVersion),
                    null, null, null, recommendItem.isDownloadedList() ? "indexDLed DESC" : "indexData DESC");
            RecommendResult recommendResult = null;
            try {
                recommendResult = new RecommendResult();
                // An offset at or past the row count moves the cursor after the last row. Then no
                // lists are set and reachedEnd is true.
                if (cursor.moveToPosition(offset)) {
                    int dem = 0, indexVPS = 0;
                    ArrayList<FolderItem> listItems = new ArrayList<>();
                    ArrayList<FolderItem> listItemsVIPSlot = null;
                    PlaceholderSlots placeholderSlots = null;

                    if (showVipSlots) {
                        listItemsVIPSlot = new ArrayList<>();
                        // The slots object starts from index 0 and drives the whole page through
                        // nextSlot.
                        placeholderSlots = activity.getPlaceholderSlots(indexVPS);
                        if (preloadedItems != null && !preloadedItems.isEmpty()) {
                            // walk the already loaded items from the end until the slots match one of them
                            for (int i = preloadedItems.size() - 1; i >= 0; i--) {
                                FolderItem item = preloadedItems.get(i);
                                if (placeholderSlots.matchesSlot(item.isSlot, item.slotIndex)) {
                                    break;
                                }
                            }
                            // A slot placeholder can open this page. That happens when
                            // slotForCount, given the number of items already loaded, names a
                            // position.
                            int pos = placeholderSlots.slotForCount(preloadedItems.size());
                            if (pos != -1) {
                                FolderItem folderItem = new FolderItem();
                                folderItem.isSlot = true;
                                folderItem.slotIndex = pos;
                                listItemsVIPSlot.add(folderItem);
                            }
                        }
                    }

                    do {
                        FolderItem rcmItem = new FolderItem();
                        rcmItem.id = cursor.getInt(cursor.getColumnIndex("id"));
                        rcmItem.albumId = cursor.getInt(cursor.getColumnIndex("idAlbum"));
                        rcmItem.dbId = cursor.getInt(cursor.getColumnIndex("idDb"));
                        rcmItem.dataId = cursor.getString(cursor.getColumnIndex("idData"));
                        rcmItem.dataIndex = cursor.getInt(cursor.getColumnIndex("indexData"));
                        rcmItem.typeUrl = cursor.getInt(cursor.getColumnIndex("typeUrl"));
                        rcmItem.server = cursor.getString(cursor.getColumnIndex("server"));
                        rcmItem.extension = cursor.getString(cursor.getColumnIndex("extension"));
                        rcmItem.setName(cursor.getString(cursor.getColumnIndex("name")));
                        // setUrl and setUrlThumb receive a base from getStorageUrl(typeUrl), so
                        // typeUrl must be read before them. Reading it first is why the order of
                        // these assignments matters.
                        rcmItem.setUrl(activity.getStorageUrl(rcmItem.typeUrl), cursor.getString(cursor.getColumnIndex("url")));
                        rcmItem.serverThumb = cursor.getString(cursor.getColumnIndex("serverThumb"));
                        rcmItem.extensionThumb = cursor.getString(cursor.getColumnIndex("extensionThumb"));
                        rcmItem.setNameThumb(cursor.getString(cursor.getColumnIndex("nameThumb")));
                        rcmItem.setUrlThumb(activity.getStorageUrl(rcmItem.typeUrl), cursor.getString(cursor.getColumnIndex("urlThumb")));
                        rcmItem.width = cursor.getInt(cursor.getColumnIndex("width"));
                        rcmItem.height = cursor.getInt(cursor.getColumnIndex("height"));
                        rcmItem.length = cursor.getInt(cursor.getColumnIndex("length"));
                        rcmItem.duration = cursor.getInt(cursor.getColumnIndex("duration"));

                        // The download columns are read in their own try. A failure there leaves
                        // the item with its default values but still adds it to the page.
                        try {
                            rcmItem.downloaded = cursor.getInt(cursor.getColumnIndex("isDLed"));
                            rcmItem.downloadIndex = cursor.getInt(cursor.getColumnIndex("indexDLed"));
                            rcmItem.savedByPremium = cursor.getInt(cursor.getColumnIndex("saveByPremium"));
                            rcmItem.downloadState = rcmItem.getDownloadState();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        listItems.add(rcmItem);
                        dem++;
                        // In the slotted list each real item is followed by a slot placeholder
                        // whenever nextSlot returns something other than -1.
                        if (showVipSlots) {
                            listItemsVIPSlot.add(rcmItem);
                            indexVPS = placeholderSlots.nextSlot();
                            if (indexVPS != -1) {
                                FolderItem folderItem = new FolderItem();
                                folderItem.isSlot = true;
                                folderItem.slotIndex = indexVPS;
                                listItemsVIPSlot.add(folderItem);
                            }
                        }
                        // The && stops moveToNext from being called once limit rows are read. The
                        // cursor then stays on the last row read and reachedEnd is false, even if
                        // that row was the final one. For example, with 10 rows, offset 0 and
                        // limit 10, this call reports reachedEnd false, and a call at offset 10
                        // returns no items with reachedEnd true. A limit of 0 or less still reads
                        // one row.
                        if ((dem < limit && cursor.moveToNext())) {
                            continue;
                        }
                        recommendResult.items = listItems;
                        recommendResult.itemsWithSlots = listItemsVIPSlot;
                        break;
                    } while (true);
                }
                // isAfterLast is true only when moveToNext ran out of rows, or when the offset was
                // past the end.
                recommendResult.reachedEnd = cursor.isAfterLast();
                return recommendResult;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reached only after an exception. The result may have no lists set, or may be null if
            // the constructor failed.
            return recommendResult;
        }


        /**
         * Same filter and ordering as queryItems, but it always starts at the first row. Slots are
         * decided here from isPremiumUser and come from the default slot set, not from a caller
         * flag.
         */
        public static RecommendResult queryItemsPaged(MainActivity activity, RecommendItem recommendItem, int limit, int maxType) {
            Cursor cursor = getDatabase().query("tblDataRcm", COLUMNS, "type>-1 AND "
                            + (maxType > 0 ? "type<=" + maxType + " AND " : "")
                            + (recommendItem.isDownloadedList() ? "isDLed=1" :
                            "idAlbum=" + recommendItem.id + " AND verData<=" + recommendItem.currentVersion),
                    null, null, null, (recommendItem.isDownloadedList() ? "indexDLed" : "indexData") + " DESC");
            RecommendResult recommendResult = null;
            try {
                recommendResult = new RecommendResult();
                if (cursor.moveToFirst()) {
                    boolean showVipSlot = !activity.isPremiumUser();
                    int dem = 0, indexVPS = 0;
                    ArrayList<FolderItem> listItems = new ArrayList<>();
                    PlaceholderSlots placeholderSlots = null;
                    ArrayList<FolderItem> listItemsVIPSlot = null;
                    if (showVipSlot) {
                        listItemsVIPSlot = new ArrayList<>();
                        placeholderSlots = activity.getDefaultSlots();
                    }
                    do {
                        FolderItem rcmItem = new FolderItem();
                        rcmItem.id = cursor.getInt(cursor.getColumnIndex("id"));
                        rcmItem.albumId = cursor.getInt(cursor.getColumnIndex("idAlbum"));
                        rcmItem.dbId = cursor.getInt(cursor.getColumnIndex("idDb"));
                        rcmItem.dataId = cursor.getString(cursor.getColumnIndex("idData"));
                        rcmItem.dataIndex = cursor.getInt(cursor.getColumnIndex("indexData"));
                        rcmItem.typeUrl = cursor.getInt(cursor.getColumnIndex("typeUrl"));
                        rcmItem.server = cursor.getString(cursor.getColumnIndex("server"));
                        rcmItem.extension = cursor.getString(cursor.getColumnIndex("extension"));
                        rcmItem.setName(cursor.getString(cursor.getColumnIndex("name")));
                        rcmItem.setUrl(activity.getStorageUrl(rcmItem.typeUrl), cursor.getString(cursor.getColumnIndex("url")));

                        rcmItem.serverThumb = cursor.getString(cursor.getColumnIndex("serverThumb"));
                        rcmItem.extensionThumb = cursor.getString(cursor.getColumnIndex("extensionThumb"));
                        rcmItem.setNameThumb(cursor.getString(cursor.getColumnIndex("nameThumb")));
                        rcmItem.setUrlThumb(activity.getStorageUrl(rcmItem.typeUrl), cursor.getString(cursor.getColumnIndex("urlThumb")));

                        rcmItem.width = cursor.getInt(cursor.getColumnIndex("width"));
                        rcmItem.height = cursor.getInt(cursor.getColumnIndex("height"));
                        rcmItem.length = cursor.getInt(cursor.getColumnIndex("length"));
                        rcmItem.duration = cursor.getInt(cursor.getColumnIndex("duration"));

                        try {
                            rcmItem.downloaded = cursor.getInt(cursor.getColumnIndex("isDLed"));
                            rcmItem.downloadIndex = cursor.getInt(cursor.getColumnIndex("indexDLed"));
                            rcmItem.savedByPremium = cursor.getInt(cursor.getColumnIndex("saveByPremium"));
                            rcmItem.downloadState = rcmItem.getDownloadState();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        listItems.add(rcmItem);

                        dem++;
                        if (showVipSlot) {
                            listItemsVIPSlot.add(rcmItem);
                            indexVPS = placeholderSlots.nextSlot();
                            if (indexVPS != -1) {
                                FolderItem folderItem = new FolderItem();
                                folderItem.isSlot = true;
                                folderItem.slotIndex = indexVPS;
                                listItemsVIPSlot.add(folderItem);
                            }
                        }
                        // The same stop rule as queryItems, written as its negation. moveToNext is
                        // skipped once limit rows are read, so a page that ends exactly on the
                        // last row reports reachedEnd false.
                        if ((dem >= limit || !cursor.moveToNext())) {
                            recommendResult.items = listItems;
                            recommendResult.itemsWithSlots = listItemsVIPSlot;
                            break;
                        }
                    } while (true);
                }
                recommendResult.reachedEnd = cursor.isAfterLast();
                return recommendResult;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            return recommendResult;
        }


        /**
         * Returns the name of the downloaded item with the highest indexDLed, which is the first
         * row under the DESC order, within the same type cap as the paging queries. The value is
         * item.name as setName leaves it, not the raw column. It is null when nothing is
         * downloaded or on an error.
         */
        public static String getDownloadedName(int maxType) {
            String result = null;
            String selection = "type>-1 AND "
                    + (maxType > 0 ? "type<=" + maxType + " AND " : "")
                    + "isDLed=1";
            Cursor cursor = getDatabase().query("tblDataRcm", new String[]{"idDb", "name", "extension"}, selection, null, null, null, "indexDLed DESC");
            try {
                if (cursor.moveToFirst()) {
                    FolderItem item = new FolderItem();
                    item.dbId = cursor.getInt(cursor.getColumnIndex("idDb"));
                    item.extension = cursor.getString(cursor.getColumnIndex("extension"));
                    item.setName(cursor.getString(cursor.getColumnIndex("name")));
                    result = item.name;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }

        /**
         * Stores count in indexDLed. Because the downloaded list is ordered by indexDLed DESC, a
         * larger count puts the item nearer the top. It returns true only when the row with this
         * id changed.
         */
        public static boolean markDownloaded(int id, int count, boolean premium) {
            try {
                ContentValues values = new ContentValues();
                values.put("isDLed", 1);
                values.put("indexDLed", count);
                values.put("saveByPremium", premium ? 1 : 0);
                return getDatabase().update("tblDataRcm", values, "id=" + id, null) > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Binds type, version and dbId in the parameter order of compileUpdateTypeStatement. It
         * returns the rows changed, or 0 on an exception.
         */
        public static int bindUpdateIndexData(FolderItem item, SQLiteStatement updateIndexStatement) {
            try {
                updateIndexStatement.bindLong(1, item.type);
                updateIndexStatement.bindLong(2, item.version);
                updateIndexStatement.bindLong(3, item.dbId);
                return updateIndexStatement.executeUpdateDelete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * Binds typeUrl, version and dbId, in the order compileUpdateTypeUrlStatement expects.
         */
        public static int bindUpdateTypeUrl(FolderItem item, SQLiteStatement updateTypeUrlStatement) {
            try {
                updateTypeUrlStatement.bindLong(1, item.typeUrl);
                updateTypeUrlStatement.bindLong(2, item.version);
                updateTypeUrlStatement.bindLong(3, item.dbId);
                return updateTypeUrlStatement.executeUpdateDelete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * Binds typeUrl, the two server strings and then version and dbId, matching
         * compileUpdateServerStatement's five parameters. Server text goes through emptyIfNull for
         * bindString.
         */
        public static int bindUpdateServer(FolderItem item, SQLiteStatement updateTypeServerStatement) {
            try {
                updateTypeServerStatement.bindLong(1, item.typeUrl);
                updateTypeServerStatement.bindString(2, emptyIfNull(item.server));
                updateTypeServerStatement.bindString(3, emptyIfNull(item.serverThumb));

                updateTypeServerStatement.bindLong(4, item.version);
                updateTypeServerStatement.bindLong(5, item.dbId);
                return updateTypeServerStatement.executeUpdateDelete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * The same as bindUpdateServer with type bound first, matching the six parameters of
         * compileUpdateTypeServerStatement.
         */
        public static int bindUpdateServerWithIndex(FolderItem item, SQLiteStatement updateTypeServerStatement) {
            try {
                updateTypeServerStatement.bindLong(1, item.type);
                updateTypeServerStatement.bindLong(2, item.typeUrl);
                updateTypeServerStatement.bindString(3, emptyIfNull(item.server));
                updateTypeServerStatement.bindString(4, emptyIfNull(item.serverThumb));

                updateTypeServerStatement.bindLong(5, item.version);
                updateTypeServerStatement.bindLong(6, item.dbId);
                return updateTypeServerStatement.executeUpdateDelete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * Binds typeUrl before type, matching compileUpdateTypeUrlAndType, whose SET list puts
         * typeUrl first.
         */
        public static int bindUpdateVerData(FolderItem item, SQLiteStatement updateVerDataStatement) {
            try {
                updateVerDataStatement.bindLong(1, item.typeUrl);
                updateVerDataStatement.bindLong(2, item.type);
                updateVerDataStatement.bindLong(3, item.version);
                updateVerDataStatement.bindLong(4, item.dbId);
                return updateVerDataStatement.executeUpdateDelete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }
    }

    /**
     * Reads and writes tblPhotoLiveWallpaper, one row per file in an album. The installed column
     * marks files that the random picker should skip until the marks are reset.
     */
    public static class PhotoDao {
        public static String[] COLUMNS = new String[]{
                "id",
                "idAlbum",
                "fileName",
                "folderPath",
                "indexPhoto",
                "installed",
                "idCrop",
                "int1",
                "int2",
                "int3",
                "int4",
                "int5",
                "txt1",
                "txt2",
                "txt3",
                "txt4",
                "txt5"
        };

        /**
         * Leaves installed unset, so a new photo counts as not yet marked by pickRandomPhoto. It
         * returns the row id, or -1.
         */
        public static long insertPhoto(long albumId, String fileName, String folderPath,
                                       int indexPhoto, int idCrop, int int1, int int2) {
            try {
                ContentValues values = new ContentValues();

                values.put("idAlbum", albumId);
                values.put("fileName", fileName);
                values.put("folderPath", folderPath);
                values.put("indexPhoto", indexPhoto);

                values.put("idCrop", idCrop);
                values.put("int1", int1);
                values.put("int2", int2);

                return getDatabase().insert("tblPhotoLiveWallpaper", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return -1;
        }

        /**
         * The column order puts int1 and int2 before idCrop. bindInsertPhoto binds idCrop last, at
         * position 7, to match, even though its parameters list idCrop before int1.
         */
        public static SQLiteStatement compileInsertPhoto() {
            String stmt = "INSERT INTO tblPhotoLiveWallpaper (idAlbum,fileName,folderPath,indexPhoto,int1,int2,idCrop) VALUES (?, ?, ?, ?, ?, ?, ?);";
            return getDatabase().compileStatement(stmt);
        }

        public static long bindInsertPhoto(long albumId, String fileName, String folderPath,
                                           int indexPhoto, int idCrop, int int1, int int2,
                                           SQLiteStatement insertPhoto) {
            try {
                insertPhoto.bindLong(1, albumId);
                // bindString rejects a null fileName or folderPath. The exception is caught below
                // and -1 is returned.
                insertPhoto.bindString(2, fileName);
                insertPhoto.bindString(3, folderPath);
                insertPhoto.bindLong(4, indexPhoto);
                insertPhoto.bindLong(5, int1);
                insertPhoto.bindLong(6, int2);
                insertPhoto.bindLong(7, idCrop);

                return insertPhoto.executeInsert();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return -1;
        }

        /**
         * Returns false when the album had no photo rows, and also when every row was deleted but
         * there were none to count.
         */
        public static boolean deleteByAlbum(long idAlbum) {
            int result = getDatabase().delete("tblPhotoLiveWallpaper", "idAlbum=" + idAlbum, null);
            return result > 0;
        }

        public static boolean deletePhoto(int id) {
            int result = getDatabase().delete("tblPhotoLiveWallpaper", "id=" + id, null);
            return result > 0;
        }

        /**
         * Returns the album's photos in indexPhoto order together with a map from folder path to
         * the set of file names in it. It returns null when the album has no rows. For non-premium
         * users, PhotoDivider entries are mixed into the photo list, so that list holds both kinds
         * of AlbumItem.
         */
        public static AlbumData getPhotosByAlbum(MainActivity activity, long albumId) {
            Cursor cursor = getDatabase().query("tblPhotoLiveWallpaper", COLUMNS, "idAlbum=?", new String[]{String.valueOf(albumId)}, null, null, "indexPhoto ASC");
            AlbumData albumData = null;
            try {
                if (cursor.moveToFirst()) {
                    ArrayList<AlbumItem> listPhoto = new ArrayList<>();
                    HashMap<String, HashSet<String>> listPath = new HashMap<>();
                    int idx = 0;
                    PlaceholderSlots placeholderSlots = null;
                    boolean showVIPSlot = !activity.isPremiumUser();
                    if (showVIPSlot) {
                        placeholderSlots = activity.getDefaultSlots();
                    }
                    do {
                        AlbumItem item = new AlbumItem();
                        item.id = cursor.getInt(cursor.getColumnIndex("id"));
                        item.albumId = cursor.getInt(cursor.getColumnIndex("idAlbum"));
                        item.fileName = cursor.getString(cursor.getColumnIndex("fileName"));
                        item.folderPath = cursor.getString(cursor.getColumnIndex("folderPath"));
                        item.index = cursor.getInt(cursor.getColumnIndex("indexPhoto"));
                        item.mediaInfo = cursor.getInt(cursor.getColumnIndex("int1"));
                        item.mediaExtra = cursor.getInt(cursor.getColumnIndex("int2"));
                        // Gets or creates the set for this folder. Because it is a set, two rows
                        // with the same folder and file name add only one entry.
                        HashSet<String> listFileName = listPath.get(item.folderPath);
                        if (listFileName == null) {
                            listFileName = new HashSet<>();
                        }
                        listFileName.add(item.fileName);
                        listPath.put(item.folderPath, listFileName);
                        listPhoto.add(item);

                        if (showVIPSlot) {
                            idx = placeholderSlots.nextSlot();
                            if (idx != -1) {
                                // A divider follows the photo whenever nextSlot gives a position,
                                // so list positions no longer equal cursor positions once a
                                // divider is added.
                                listPhoto.add(new PhotoDivider(idx));
                            }
                        }
                    } while (cursor.moveToNext());
                    // AlbumData is built only after every row is read, so an exception part-way
                    // through returns null instead of a partial album.
                    albumData = new AlbumData();
                    albumData.photos = listPhoto;
                    albumData.filesByFolder = listPath;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }

            return albumData;
        }

        /**
         * The parameters are the new indexPhoto and then the row id. bindUpdateIndex binds them in
         * that order.
         */
        public static SQLiteStatement compileUpdateIndex() {
            String s = "UPDATE tblPhotoLiveWallpaper SET indexPhoto=? WHERE id =?;";
            return getDatabase().compileStatement(s);
        }

        /**
         * The caller owns the statement and can reuse it to renumber many rows. It returns the
         * rows changed, or -1 on an exception.
         */
        public static int bindUpdateIndex(int id, int position, SQLiteStatement updateIndexStatement) {
            try {
                updateIndexStatement.bindLong(1, position);
                updateIndexStatement.bindLong(2, id);
                return updateIndexStatement.executeUpdateDelete();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return -1;
        }

        /**
         * SET installed=1 writes an integer. The TEXT affinity of the installed column stores it
         * as the text "1", which is the value pickRandomPhoto compares against.
         */
        public static SQLiteStatement compileMarkInstalled() {
            String s = "UPDATE tblPhotoLiveWallpaper SET installed=1 WHERE idAlbum =? AND id =?;";
            return database.compileStatement(s);
        }

        /**
         * The album id is part of the match, so a row id from another album changes nothing and
         * returns 0.
         */
        public static int bindMarkInstalled(long albumId, int id, SQLiteStatement markInstalledStatement) {
            try {
                markInstalledStatement.bindLong(1, albumId);
                markInstalledStatement.bindLong(2, id);
                return markInstalledStatement.executeUpdateDelete();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return -1;
        }

        /**
         * Marks a file by album, file name and folder instead of by row id. Every duplicate row
         * with the same three values is marked. It returns the rows changed, or 0 on an exception.
         */
        public static int markInstalled(long albumId, String folderPath, String fileName) {
            try {
                ContentValues values = new ContentValues();
                values.put("installed", "1");

                return getDatabase().update("tblPhotoLiveWallpaper", values, "idAlbum=? AND fileName=? AND folderPath=?", new String[]{String.valueOf(albumId), fileName, folderPath});
            } catch (Exception e) {
                e.printStackTrace();
            }

            return 0;
        }

        /**
         * An idAlbum of -1 passes a null WHERE clause, which clears the marks of every album. Any
         * other value clears one album. Storing "" makes the rows count as unmarked again.
         */
        public static int clearInstalled(long idAlbum) {
            try {
                ContentValues values = new ContentValues();
                values.put("installed", "");

                // Because the id is joined into the clause, other negative ids simply match no
                // album.
                return getDatabase().update("tblPhotoLiveWallpaper", values, idAlbum == -1 ? null : "idAlbum=" + idAlbum, null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return 0;
        }

        /**
         * Picks a random photo in the album, preferring rows not yet marked installed. When every
         * row is marked, it clears the marks and picks from all rows. A picked file that is
         * missing on disk is marked, and the search moves on to the next existing file.
         */
        public static PhotoRequest pickRandomPhoto(long idAlbum, int current) {
            Cursor cursor = getDatabase().query("tblPhotoLiveWallpaper", COLUMNS, "idAlbum=?", new String[]{String.valueOf(idAlbum)}, null, null, "indexPhoto ASC");
            try {
                if (cursor.moveToFirst()) {
                    // Raw lists holding the local PhotoSource type, so elements are cast back
                    // where they are read.
                    ArrayList list = new ArrayList();
                    ArrayList listInstalled = new ArrayList();
                    int i = 0;
                    do {
                        class PhotoSource {
                            int id;
                            String path;
                            int index;
                            int idCrop;

                            /**
                             * "/" is the path an empty folderPath and an empty fileName produce.
                             * The file must also exist now.
                             */
                            private boolean isAvailable() {
                                return !TextUtils.isEmpty(path) && !path.equals("/") && new File(path).exists();
                            }
                        }

                        PhotoSource source = new PhotoSource();
                        source.id = cursor.getInt(cursor.getColumnIndex("id"));
                        source.path = cursor.getString(cursor.getColumnIndex("folderPath"))
                                + "/"
                                + cursor.getString(cursor.getColumnIndex("fileName"));
                        // index is the row's position in the full indexPhoto-ordered list, not the
                        // indexPhoto value, so current must be given as such a position.
                        source.index = i;
                        source.idCrop = cursor.getInt(cursor.getColumnIndex("idCrop"));
                        list.add(source);
                        String installed = cursor.getString(cursor.getColumnIndex("installed"));
                        // Any value other than the text "1", including null and "", puts the row
                        // among the candidates.
                        if (!"1".equals(installed)) {
                            listInstalled.add(source);
                        }
                        i++;
                        // The pick happens after the last row is read. The loop has no other exit
                        // than a return or an exception.
                        if (!cursor.moveToNext()) {
                            // With every row marked, the marks are cleared in the database and the
                            // full list becomes the candidate list for this pick.
                            if (listInstalled.isEmpty()) {
                                // Reset Installed
                                clearInstalled(idAlbum);
                            } else {
                                list = listInstalled;
                            }
                            Random rand = new Random();
                            // The list cannot be empty here. At least one row exists, and either
                            // the unmarked list is non-empty or the full list is used.
                            int randomIndex = rand.nextInt(list.size());
                            if (randomIndex >= list.size()) {
                                randomIndex = list.size() - 1;
                            }
                            // If the pick is the current video (current is a position in the full
                            // list), step to the next entry and wrap from the end to 0. With five
                            // entries and current 4, a pick of 4 becomes 0. With one entry and
                            // current 0, the pick stays 0.
                            if (((PhotoSource) list.get(randomIndex)).index == current) {
                                if (randomIndex == list.size() - 1) {
                                    randomIndex = 0;
                                } else {
                                    randomIndex++;
                                }
                            }
                            // An existing file is returned without touching its installed flag.
                            PhotoSource res = (PhotoSource) list.get(randomIndex);
                            if (res.isAvailable()) {
                                return new PhotoRequest(res.path, res.index);
                            }
                            // Marks the missing pick, then scans forward from it and wraps to the
                            // start, marking each missing file until one exists. For example, with
                            // 4 candidates, a pick of 2, and files 2 and 3 missing but 0 present,
                            // rows 2 and 3 are marked and entry 0 is returned.
                            SQLiteStatement markInstalledStmt = null;
                            try {
                                getDatabase().beginTransaction();
                                markInstalledStmt = PhotoDao.compileMarkInstalled();
                                PhotoDao.bindMarkInstalled(idAlbum, res.id, markInstalledStmt);
                                for (i = randomIndex + 1; i < list.size(); i++) {
                                    PhotoSource next = (PhotoSource) list.get(i);
                                    if (next.isAvailable()) {
                                        // Marked as successful before returning, so the marks of
                                        // the missing files are committed when the finally block
                                        // ends the transaction.
                                        getDatabase().setTransactionSuccessful();
                                        return new PhotoRequest(next.path, next.index);
                                    }
                                    PhotoDao.bindMarkInstalled(idAlbum, next.id, markInstalledStmt);
                                }
                                for (i = 0; i < randomIndex && i < list.size(); i++) {
                                    PhotoSource next = (PhotoSource) list.get(i);
                                    if (next.isAvailable()) {
                                        getDatabase().setTransactionSuccessful();
                                        return new PhotoRequest(next.path, next.index);
                                    }
                                    PhotoDao.bindMarkInstalled(idAlbum, next.id, markInstalledStmt);
                                }
                                // No candidate file exists. Every candidate is marked, so the next
                                // call finds no unmarked row and resets the album's marks.
                                getDatabase().setTransactionSuccessful();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            } finally {
                                if (markInstalledStmt != null) markInstalledStmt.close();
                                // endTransaction commits only if setTransactionSuccessful ran, and
                                // rolls the marks back otherwise. This finally block runs before
                                // any return inside the try reaches the caller.
                                database.endTransaction();
                            }
                            // Returns the missing pick's path when no other candidate exists on
                            // disk.
                            return new PhotoRequest(res.path, res.index);
                        }
                    } while (true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            // Returned when the album has no rows or an exception occurs. The empty path lets the
            // caller tell that nothing was found.
            return new PhotoRequest("", current);
        }

        /**
         * Returns the photo at the given position if its file exists. Otherwise it searches
         * forward and wraps.
         */
        public static PhotoRequest getPhotoAt(long idAlbum, int indexCurrent) {
            return findNeighborPhoto(idAlbum, indexCurrent, true);
        }

        /**
         * indexCurrent is a cursor position in indexPhoto order. A position outside the rows
         * returns an empty path. The search skips entries whose file is missing and returns the
         * first existing one in the chosen direction, wrapping around the list.
         */
        public static PhotoRequest findNeighborPhoto(long idAlbum, int indexCurrent, boolean after) {
            Cursor cursor = getDatabase().query("tblPhotoLiveWallpaper", new String[]{"fileName", "folderPath", "idCrop"}, "idAlbum=?", new String[]{String.valueOf(idAlbum)}, null, null, "indexPhoto ASC");
            try {
                if (cursor.moveToPosition(indexCurrent)) {
                    class PhotoPathHolder {
                        private String path;
                        private int index;
                        private boolean valid;

                        private String getPath() {
                            return path;
                        }

                        private boolean isUsable() {
                            return !TextUtils.isEmpty(path) && !path.equals("/");
                        }

                        private void fillFromCursor(Cursor cursor, int index, String tag) {
                            this.path = cursor.getString(cursor.getColumnIndex("folderPath"))
                                    + "/" + cursor.getString(cursor.getColumnIndex("fileName"));
                            this.index = index;
                            // valid requires a usable path and a file that exists, so rows whose
                            // files were deleted are stepped over.
                            this.valid = isUsable() && new File(path).exists();
                        }

                    }
                    PhotoPathHolder currentPhoto = new PhotoPathHolder();
                    currentPhoto.fillFromCursor(cursor, indexCurrent, "moveToPos");
                    if (currentPhoto.valid) {
                        return new PhotoRequest(currentPhoto.getPath(), currentPhoto.index);
                    }
                    PhotoPathHolder changeCurrent = new PhotoPathHolder();
                    // Forward search: from indexCurrent+1 to the end, then from 0 up to but not
                    // including indexCurrent. For example, with 5 rows, current 3 and only row 1
                    // present, rows 4, 0 and 1 are checked, and 1 is returned.
                    if (after) {
                        if (cursor.moveToNext()) {
                            int index = indexCurrent + 1;
                            do {
                                changeCurrent.fillFromCursor(cursor, index, "moveToNext");
                                if (changeCurrent.valid) {
                                    return new PhotoRequest(changeCurrent.getPath(), changeCurrent.index);
                                }
                                index++;
                            } while (cursor.moveToNext());
                        }
                        // With current 0 the forward scan already covered every other row, so the
                        // wrap is skipped.
                        if (indexCurrent != 0) {
                            if (cursor.moveToFirst()) {
                                int index = 0;
                                do {
                                    changeCurrent.fillFromCursor(cursor, index, "moveToFirst");
                                    if (changeCurrent.valid) {
                                        return new PhotoRequest(changeCurrent.getPath(), changeCurrent.index);
                                    }
                                    index++;
                                } while (index != indexCurrent && cursor.moveToNext());
                            }
                        }
                    } else {
                        // Backward search: from indexCurrent-1 down to 0, then from the last row
                        // down to indexCurrent+1. For example, with 5 rows, current 1 and only row
                        // 3 present, rows 0, 4 and 3 are checked, and 3 is returned.
                        if (indexCurrent != 0) {
                            if (cursor.moveToPrevious()) {
                                int index = indexCurrent - 1;
                                do {
                                    changeCurrent.fillFromCursor(cursor, index, "moveToPrevious");
                                    if (changeCurrent.valid) {
                                        return new PhotoRequest(changeCurrent.getPath(), changeCurrent.index);
                                    }
                                    index--;
                                } while (cursor.moveToPrevious());
                            }
                        }
                        // This is the last position. When current is already last, the backward
                        // scan covered everything and the wrap is skipped.
                        int index = cursor.getCount() - 1;
                        if (indexCurrent < index) {
                            if (cursor.moveToLast()) {
                                do {
                                    changeCurrent.fillFromCursor(cursor, index, "previousMoveToLast");
                                    if (changeCurrent.valid) {
                                        return new PhotoRequest(changeCurrent.getPath(), changeCurrent.index);
                                    }
                                    index--;
                                } while (index != indexCurrent && cursor.moveToPrevious());
                            }
                        }
                    }
                    // No other file exists, so the current entry is returned even though its file
                    // is missing.
                    return new PhotoRequest(currentPhoto.getPath(), currentPhoto.index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            return new PhotoRequest("", indexCurrent);
        }

        /**
         * Builds the same folderPath + "/" + fileName form the queries use, with no database
         * access. idCrop is passed as the second PhotoRequest argument.
         */
        public static PhotoRequest newPhotoRef(String folderPath, String fileName, int idCrop) {
            String path = folderPath + "/" + fileName;
            return new PhotoRequest(path, idCrop);
        }

        /**
         * True when at least one row matches this album, file name and folder. It is false on an
         * exception.
         */
        public static boolean photoExists(long idAlbum, String fileName, String folderPath) {
            try {
                long count = DatabaseUtils.queryNumEntries(getDatabase(),
                        "tblPhotoLiveWallpaper",
                        "idAlbum=? AND fileName=? AND folderPath=?",
                        new String[]{String.valueOf(idAlbum), fileName, folderPath});
                return count > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Sorts by indexPhoto descending and reads the first row. An album with no photos gives
         * -1, so max + 1 is 0 for an empty album.
         */
        public static int getMaxIndex(long albumId) {
            Cursor cursor = getDatabase().query(
                    "tblPhotoLiveWallpaper",
                    new String[]{"indexPhoto"},
                    "idAlbum=?",
                    new String[]{String.valueOf(albumId)}, null, null,
                    "indexPhoto DESC");
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getInt(cursor.getColumnIndex("indexPhoto"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            return -1;
        }
    }

    /**
     * Reads and writes tblAlbumLiveWallpaper. typeAlbum tells a sort album (1) from a normal album
     * (0), and the two kinds use different columns.
     */
    public static class AlbumDao {
        public static String[] COLUMNS = new String[]{
                "id",
                "current_photo",
                "title",
                "url_cover",
                "time",
                "numPhoto",
                "maxPhoto",
                "typeAlbum",
                "typeSort",
                "int1",
                "int2",
                "int3",
                "int4",
                "int5",
                "txt1",
                "txt2",
                "txt3",
                "txt4",
                "txt5"
        };

        /**
         * Stored with typeAlbum 0 and the photo count. Returns the new row id, or -1.
         */
        public static long insertAlbum(Album newAlbum) {
            try {
                return getDatabase().insert("tblAlbumLiveWallpaper", null, toContentValues(newAlbum, false));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return -1;
        }

        /**
         * Stored with typeAlbum 1 and the sort type, without numPhoto.
         */
        public static long insertSortedAlbum(Album newAlbum) {
            try {
                return getDatabase().insert("tblAlbumLiveWallpaper", null, toContentValues(newAlbum, true));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return -1;
        }

        /**
         * Changes only typeSort. An unknown id changes nothing, and the method reports nothing
         * either way.
         */
        public static void updateSortType(long idAlbum, int typeSort) {
            try {
                ContentValues values = new ContentValues();
                values.put("typeSort", typeSort);
                getDatabase().update("tblAlbumLiveWallpaper", values, "id=" + idAlbum, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The && stops the photo delete when no album row was removed. An album that existed but
         * had no photos returns false even though its row is gone.
         */
        public static boolean deleteAlbum(long id) {
            int res = getDatabase().delete("tblAlbumLiveWallpaper", "id=" + id, null);
            return res > 0 && PhotoDao.deleteByAlbum(id);
        }

        /**
         * Removes only the album row. Its photo rows stay in tblPhotoLiveWallpaper.
         */
        public static boolean deleteAlbumRow(long id) {
            int res = getDatabase().delete("tblAlbumLiveWallpaper", "id=" + id, null);
            return res > 0;
        }

        /**
         * Never writes id, so an insert gets a new autoincrement id. A sort album leaves numPhoto
         * unwritten, and a normal album leaves typeSort unwritten.
         */
        public static ContentValues toContentValues(Album album, boolean isAddSortAlbum) {
            ContentValues values = new ContentValues();

            values.put("current_photo", album.currentIndex);
            values.put("title", album.name);
            values.put("url_cover", album.currentPath);
            if (isAddSortAlbum) {
                values.put("typeAlbum", 1);
                values.put("typeSort", album.sortType);
            } else {
                values.put("typeAlbum", 0);
                values.put("numPhoto", album.photoCount);
            }
            return values;

        }

        /**
         * Returns the album with this id, or null when there is none or on an error. The name and
         * sort type are read only for sort albums, and id is not copied from the row.
         */
        public static Album getAlbum(long idAlbum) {
            Cursor cursor = getDatabase().query("tblAlbumLiveWallpaper", COLUMNS, "id=?", new String[]{String.valueOf(idAlbum)}, null, null, "id DESC");
            try {
                if (cursor.moveToFirst()) {
                    Album item = new Album(cursor.getInt(cursor.getColumnIndex("typeAlbum")) == 1);
                    item.photoCount = cursor.getInt(cursor.getColumnIndex("numPhoto"));
                    if (item.isSortAlbum()) {
                        item.name = cursor.getString(cursor.getColumnIndex("title"));
                        item.sortType = cursor.getInt(cursor.getColumnIndex("typeSort"));
                    }
                    item.currentIndex = cursor.getInt(cursor.getColumnIndex("current_photo"));
                    item.currentPath = cursor.getString(cursor.getColumnIndex("url_cover"));
                    return item;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        /**
         * Splits all albums into sort and normal groups, newest id first. The album with
         * nowActiveId is moved to the front of its group. For example, normal ids 9, 7 and 5 with
         * active 7 give [7, 9, 5]. An active album read first is simply appended, which already
         * puts it first.
         */
        public static AlbumGroups getAllAlbums(long nowActiveId) {
            AlbumGroups result = new AlbumGroups();
            Cursor cursor = null;
            try {
                cursor = getDatabase().query("tblAlbumLiveWallpaper", COLUMNS, null, null, null, null, "id DESC");
                if (cursor.moveToFirst()) {
                    do {
                        Album item = new Album(cursor.getInt(cursor.getColumnIndex("typeAlbum")) == 1);
                        item.id = cursor.getInt(cursor.getColumnIndex("id"));
                        item.currentIndex = cursor.getInt(cursor.getColumnIndex("current_photo"));
                        item.name = cursor.getString(cursor.getColumnIndex("title"));
                        item.currentPath = cursor.getString(cursor.getColumnIndex("url_cover"));
                        if (item.isSortAlbum()) {
                            item.sortType = cursor.getInt(cursor.getColumnIndex("typeSort"));
                            if (item.id == nowActiveId && result.sortAlbums.size() > 0) {
                                result.sortAlbums.add(0, item);
                            } else {
                                result.sortAlbums.add(item);
                            }
                        } else {
                            item.photoCount = cursor.getInt(cursor.getColumnIndex("numPhoto"));
                            if (item.id == nowActiveId && result.normalAlbums.size() > 0) {
                                result.normalAlbums.add(0, item);
                            } else {
                                result.normalAlbums.add(item);
                            }
                        }

                    } while (cursor.moveToNext());
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }

            return result;
        }

        /**
         * Returns the id that follows albumId in ascending order when after is true, or in
         * descending order otherwise. When albumId is last or absent, it wraps to the first id in
         * that order. For example, ids 2, 5 and 8 with albumId 8 and after true give 2. A table
         * holding only albumId, or no rows, gives -1.
         */
        public static long getAdjacentAlbumId(long albumId, boolean after) {
            long result = -1;
            Cursor cursor = null;
            try {
                cursor = getDatabase().query("tblAlbumLiveWallpaper", new String[]{"id"}, null, null, null, null, "id" + (after ? " ASC" : " DESC"));
                if (cursor.moveToFirst()) {
                    boolean isFound = false;
                    do {
                        long curId = cursor.getInt(cursor.getColumnIndex("id"));
                        if (isFound) {
                            // Returned from inside the try. The finally block still closes the
                            // cursor.
                            return curId;
                        }
                        if (curId == albumId) {
                            isFound = true;
                        } else if (result == -1) {
                            result = curId;
                        }
                    } while (cursor.moveToNext());
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }

        /**
         * Sets the album's current photo position and cover path together so they stay consistent.
         */
        public static void updateCover(long idAlbum, int newCurrentPhoto, String newUrlCover) {
            try {
                ContentValues values = new ContentValues();
                values.put("current_photo", newCurrentPhoto);
                values.put("url_cover", newUrlCover);

                getDatabase().update("tblAlbumLiveWallpaper", values, "id=" + idAlbum, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Changes only the title of the album with this id.
         */
        public static void updateTitle(long idAlbum, String newTitle) {
            try {
                ContentValues values = new ContentValues();
                values.put("title", newTitle);

                getDatabase().update("tblAlbumLiveWallpaper", values, "id=" + idAlbum, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Writes the current position, cover path and photo count for album.id. The title and sort
         * fields keep their stored values.
         */
        public static void updateAlbumMeta(Album album) {
            try {
                ContentValues values = new ContentValues();
                values.put("current_photo", album.currentIndex);
                values.put("url_cover", album.currentPath);
                values.put("numPhoto", album.photoCount);

                getDatabase().update("tblAlbumLiveWallpaper", values, "id=" + album.id, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
