/*
 * Static helpers for opening store pages, checking and reporting the video read permission,
 * reading video resolution and formatting sizes, names and paths. They also download URLs to files
 * and restart the app through the splash screen. Downloads pass from the wrapper methods into
 * downloadToFile, which opens a stream with openHttpStream or openHttpStreamFollowRedirects,
 * copies it into a tmp_ file and renames that file to the target. Resolutions travel as
 * rotation,width,height strings that getVideoResolutionString writes from extractVideoResolution
 * and parseResolution reads back. Helpers that catch Throwable print it and return a fallback such
 * as null, an empty string or NA.
 */
package viet.dev.apps.videowpchanger;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import viet.dev.apps.videowpchanger.activities.SplashActivity;

public class VideoUtils {

    public static void openPlayStore(Context context, String packageName) {
        try {
            context.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));

        } catch (Throwable th) {
            // If starting the web store link throws, the market scheme is tried instead; a second
            // failure is only printed.
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Gives rounded kilobytes through formatSizeKb, or NA if reading the length throws; a missing
     * file gives 0kb because File.length returns 0 for it.
     */
    public static String getFileSizeLabel(File file) {
        String fileSize;
        try {
            fileSize = formatSizeKb(file.length());

        } catch (Throwable th) {
            th.printStackTrace();
            fileSize = "NA";
        }
        return fileSize;
    }

    /**
     * The permission checked depends on the SDK level, as chosen by getReadVideoPermission.
     */
    public static boolean isStoragePermissionDenied(Context context) {
        // Any result other than PERMISSION_GRANTED counts as denied.
        return ContextCompat.checkSelfPermission(context, getReadVideoPermission()) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reads the string written by getVideoResolutionString, so 90,1920,1080 gives {90, 1920,
     * 1080}. Null comes back for empty input, a part count other than three, a part that is not a
     * number, or a width or height of zero or less.
     */
    public static int[] parseResolution(String videoRes) {
        if (TextUtils.isEmpty(videoRes))
            return null;

        try {
            String[] list = videoRes.split(",");
            if (list.length == 3) {
                int rotation = Integer.parseInt(list[0]);
                int width = Integer.parseInt(list[1]);
                int height = Integer.parseInt(list[2]);
                if (width > 0 && height > 0) {
                    int[] res = new int[3];
                    res[0] = rotation;
                    res[1] = width;
                    res[2] = height;
                    return res;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return null;
    }

    /**
     * Gives an empty string rather than null when the file can't be read or has no usable size,
     * and parseResolution maps that back to null.
     */
    public static String getVideoResolutionString(Context context, String path) {
        try {
            Uri uri = Uri.fromFile(new File(path));
            int[] res = extractVideoResolution(context, uri);
            if (res != null && res.length == 3) {
                return res[0] + "," + res[1] + "," + res[2];
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return "";
    }

    public static void restartApp(Activity activity) {
        // The splash intent's flags clear the existing activities on top; the action marks this
        // start as a restart, and the current activity is finished before the new start.
        Intent intent = createSplashIntent(activity);
        intent.setAction("viet.dev.apps.videowpchanger.ACTION_RESTART_APP");
        activity.finish();
        activity.startActivity(intent);
    }

    /**
     * Returns false at once when the permission is granted. Otherwise it posts the notification
     * only if one with id 126 is not already active, then posts a PlayerStateEvent carrying false
     * and isLoading and returns true. Any exception along the way gives false.
     */
    public static boolean showPermissionNotification(Context context, boolean isLoading) {
        try {
            if (!isStoragePermissionDenied(context)) {
                return false;
            }
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            StatusBarNotification[] list = notificationManager.getActiveNotifications();
            boolean canPush = true;
            if (list != null && list.length > 0) {
                for (StatusBarNotification statusBarNotification : list) {
                    // The same id 126 is passed to notify below, so this check keeps at most one
                    // such notification active.
                    if (statusBarNotification.getId() == 126) {
                        canPush = false;
                        break;
                    }
                }
            }
            if (canPush) {
                Intent intent = createSplashIntent(context);
                // FLAG_IMMUTABLE states the PendingIntent's mutability, which Android 12 requires
                // for apps targeting it.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                String channelId = "videowpchanger_channel";
                // Notification channels exist only from Android O; creating a channel whose id
                // already exists is allowed, so this can run on every post.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(channelId,
                            context.getString(R.string.app_name),
                            NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(channel);
                }
                String message = context.getString(R.string.msg_permission_denied);
                Notification notification = new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.drawable.icon_homescreen)
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContentTitle(message)
                        .setContentText(context.getString(R.string.msg_summary_permission_denied))
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setAutoCancel(true)
                        .setOngoing(false)
                        .build();
                notificationManager.notify(126, notification);
            }
            EventBus.getDefault().post(new PlayerStateEvent(false, isLoading));
            return true;
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return false;
    }

    /**
     * Uses dstPath for both the temp and final file, a 16 KiB buffer, no redirect following, and
     * timeouts of 0, which leave the connection defaults in place.
     */
    public static boolean downloadFile(String fileName, File dstPath, String dstName, String referer) {
        return downloadToFile(fileName, false, dstPath, dstPath, dstName, 0, 0, 16 * 1024, referer);
    }

    /**
     * Returns true only when the body was copied and the final file exists; a non-200 reply yields
     * a null stream and false. A timeout of 0 or less keeps the connection default, and bufferSize
     * must be positive.
     */
    public static boolean downloadToFile(String url, boolean isFollowRedirects, File dstPath, File tempRootPath,
                                         String dstName, int connectTimeout, int readTimeout, int bufferSize, String referer) {
        try {
            InputStream in = null;
            if (isFollowRedirects) {
                in = openHttpStreamFollowRedirects(url, connectTimeout, readTimeout, referer);

            } else {
                in = openHttpStream(url, connectTimeout, readTimeout, referer);
            }
            if (in != null) {
                // The body goes to tmp_ plus the name first, so a partly downloaded body never
                // sits under the final name.
                File tempFile = new File(tempRootPath, "tmp_" + dstName);
                try {
                    // Removes a temp file left from an earlier attempt before writing; a failed
                    // delete is only printed.
                    if (tempFile.exists()) {
                        tempFile.delete();
                        tempFile = new File(tempRootPath, "tmp_" + dstName);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                OutputStream out = new FileOutputStream(tempFile);
                try {
                    int bytesRead = 0;
                    byte[] buffer = new byte[bufferSize];
                    while ((bytesRead = in.read(buffer)) != -1) {
                        out.write(buffer, 0, bytesRead);
                    }
                    out.flush();
                } finally {
                    out.close();
                    in.close();
                }

                if (tempFile.exists()) {
                    File file = new File(dstPath, dstName);
                    // Success is judged by whether the target file exists after the rename.
                    tempFile.renameTo(file);
                    return file.exists();
                }
                return false;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    /**
     * No active network gives null info, and so false.
     */
    public static boolean isNetworkConnected(Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        final NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isVideoFileName(String filePath) {
        return hasVideoExtension(filePath);
    }

    // Accepts .mp4, .mov, .mkv and .3gp in all-lower or all-upper case.
    public static boolean hasVideoExtension(String filePath) {
        if (filePath == null)
            return false;
        final int len = filePath.length();
        // Five is the shortest name with a one-character base and a four-character extension, and
        // it keeps every charAt(len - 4) read in range.
        if (len < "a.MP4".length())
            return false;

        // Matching runs backwards from the last character, so clip.mkv is checked as v, then k,
        // then m, then the dot.
        char c = filePath.charAt(len - 1);
        if (c == '4') {
            c = filePath.charAt(len - 2);
            if (c == 'p') {
                return filePath.charAt(len - 3) == 'm' &&
                    filePath.charAt(len - 4) == '.';
            }
            if (c == 'P') {
                return filePath.charAt(len - 3) == 'M' &&
                    filePath.charAt(len - 4) == '.';
            }
            return false;
        }
        if (c == 'v') {
            c = filePath.charAt(len - 2);
            if (c == 'o' || c == 'k') {
                return filePath.charAt(len - 3) == 'm' &&
                    filePath.charAt(len - 4) == '.';
            }
            return false;
        }

        if (c == 'V') {
            c = filePath.charAt(len - 2);
            if (c == 'O' || c == 'K') {
                return filePath.charAt(len - 3) == 'M' &&
                    filePath.charAt(len - 4) == '.';
            }
            return false;
        }

        // A final p or P can only match .3gp or .3GP here, since names ending in 4 returned above.
        if (c == 'p') {
            return filePath.charAt(len - 2) == 'g' && filePath.charAt(len - 3) == '3' &&
                filePath.charAt(len - 4) == '.';
        }

        if (c == 'P') {
            return filePath.charAt(len - 2) == 'G' && filePath.charAt(len - 3) == '3' &&
                filePath.charAt(len - 4) == '.';
        }
        return false;
    }

    /**
     * timeOut limits only connecting; no read timeout is set.
     */
    public static boolean downloadToFileWithTimeout(String url, boolean isFollowRedirects, File dstPath, String dstName, int timeOut, String referer) {
        return downloadToFile(url, isFollowRedirects, dstPath, dstPath, dstName, timeOut, 0, 16 * 1024, referer);
    }

    public static boolean downloadToFileNoTimeout(String fileName, boolean isFollowRedirects, File dstPath, String dstName, String referer) {
        return downloadToFile(fileName, isFollowRedirects, dstPath, dstPath, dstName, 0, 0, 16 * 1024, referer);
    }

    /**
     * Any n below 10 gets a leading zero, so 7 gives 07 while 12 stays 12.
     */
    public static String twoDigits(int n) {
        return (n < 10 ? "0" : "") + n;
    }

    /**
     * Internal entries show the localized internal storage label, others their own name; any
     * exception gives /Storage.
     */
    public static String getStorageDisplayPath(Context context, ScanFolder entry) {
        String name;
        try {
            if (entry.isInternalStorage()) {
                name = context.getString(R.string.internal_storage);

            } else {
                name = entry.getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
            name = "/Storage";
        }
        return name;
    }

    /**
     * Like getStorageDisplayPath, except that other entries show their path shortened by
     * shortenPath.
     */
    public static String getStorageDisplayName(Context context, ScanFolder entry) {
        String name;
        try {
            if (entry.isInternalStorage()) {
                name = context.getString(R.string.internal_storage);

            } else {
                name = shortenPath(entry.getPath());
            }
        } catch (Exception e) {
            e.printStackTrace();
            name = "/Storage";
        }
        return name;
    }

    /**
     * The download folder shows as .../VideosDownloaded, and paths under /storage/emulated/0 get
     * that prefix replaced, so /storage/emulated/0/Movies becomes /Storage/Movies. 19 is that
     * prefix's length, and the slash check at index 19 leaves a sibling such as
     * /storage/emulated/01 unchanged.
     */
    public static String getFolderDisplayPath(String path, String downloadPath) {
        try {
            if (path.equals(downloadPath)) {
                return ".../VideosDownloaded";
            }
            if (path.startsWith("/storage/emulated/0")) {
                if (path.length() == 19)
                    return "/Storage";
                String c = String.valueOf(path.charAt(19));
                if (c.equals("/")) {
                    return "/Storage" + path.substring(19);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Gives the body stream only for a 200 reply and null for every other code, redirects
     * included.
     */
    public static InputStream openHttpStream(String url, int connectTimeout, int readTimeout, String referer) throws Throwable {
        // setFollowRedirects is static, so it changes the default for every HttpURLConnection
        // created afterwards in the process.
        HttpURLConnection.setFollowRedirects(false);
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        if (connectTimeout > 0) {
            con.setConnectTimeout(connectTimeout);
        }
        if (readTimeout > 0) {
            con.setReadTimeout(readTimeout);
        }
        InputStream is = null;
        if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
            is = con.getInputStream();
        }
        return is;
    }

    /**
     * Follows 301 and 302 replies by calling itself with the Location header; any code other than
     * 200 gives null.
     */
    public static InputStream openHttpStreamFollowRedirects(String url, int connectTimeout, int readTimeout, String referer) throws Throwable {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        // Turns off automatic following on this connection only, so each hop is handled here.
        con.setInstanceFollowRedirects(false);
        if (connectTimeout > 0) {
            con.setConnectTimeout(connectTimeout);
        }
        if (readTimeout > 0) {
            con.setReadTimeout(readTimeout);
        }
        if (con.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM || con.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {

            String location = con.getHeaderField("Location");
            return openHttpStreamFollowRedirects(location, connectTimeout, readTimeout, referer);

        } else if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
            return con.getInputStream();
        }
        return null;
    }

    /**
     * The array holds the single permission chosen for the current SDK level.
     */
    public static String[] getStoragePermissions() {
        return new String[]{getReadVideoPermission()};
    }

    /**
     * Reads the whole file line by line, rejoining the lines with newlines, and parses the text as
     * one JSON object; read and parse errors go to the caller.
     */
    public static JSONObject readJsonFile(File jsonFile) throws Throwable {
        FileInputStream is = new FileInputStream(jsonFile);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder builder = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            builder.append(line).append("\n");
        }
        reader.close();

        String json = builder.toString();
        is.close();
        return new JSONObject(json);
    }

    /**
     * Applies the same /storage/emulated/0 rule as getFolderDisplayPath, and also maps the exact
     * path /TopFileEntity to /Storage; a null path is caught and returned as it is.
     */
    public static String shortenPath(String path) {
        try {
            if (path.startsWith("/storage/emulated/0")) {
                if (path.length() == 19)
                    return "/Storage";
                String c = String.valueOf(path.charAt(19));
                if (c.equals("/")) {
                    return "/Storage" + path.substring(19);
                } else {
                    return path;
                }
            } else if (path.equals("/TopFileEntity")) {
                return "/Storage";
            } else {
                return path;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return path;
        }
    }

    /**
     * setFlags replaces any flags already on the intent; restartApp and the permission
     * notification both use this intent.
     */
    public static Intent createSplashIntent(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
            | Intent.FLAG_ACTIVITY_CLEAR_TOP
            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * Gives the text after the last slash, so /a/b/clip.mp4 gives clip.mp4; null, empty or
     * slash-free input gives an empty string.
     */
    public static String getFileNameFromPath(String filePath) {
        String fileName = "";
        try {
            if (!TextUtils.isEmpty(filePath)) {
                int index = filePath.lastIndexOf("/");
                if (index != -1) {
                    fileName = filePath.substring(index + 1);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return fileName;
    }

    /**
     * Cuts at the first dot, so clip.final.mp4 gives clip. A name with no dot makes indexOf return
     * -1, substring throws, and Empty is returned, as it is for null.
     */
    public static String getFileBaseName(String fileName) {
        String videoName;
        try {
            int dotIndex = fileName.indexOf(".");
            videoName = fileName.substring(0, dotIndex);

        } catch (Throwable th) {
            th.printStackTrace();
            videoName = "Empty";
        }
        return videoName;
    }

    /**
     * Divides as a float and rounds to the nearest whole number, so 1536 bytes is 1.5 and gives
     * 2kb, while 511 bytes gives 0kb.
     */
    public static String formatSizeKb(long size) {
        int sizeKb = Math.round(size / 1024f);
        return sizeKb + "kb";
    }

    /**
     * Gives rotation, width and height from the file's metadata, or null when the source can't be
     * read, a field is missing or not a number, or a dimension is zero or less.
     */
    public static int[] extractVideoResolution(Context context, Uri sourceUri) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(context, sourceUri);
            } catch (RuntimeException e) {
                // A file it can't read still frees the retriever.
                retriever.release();
                throw e;
            }
            String rotationMetadata = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            String widthMetadata = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightMetadata = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // Released before parsing, so a parse failure leaves no retriever open.
            retriever.release();
            int rotation = Integer.parseInt(rotationMetadata);
            int width = Integer.parseInt(widthMetadata);
            int height = Integer.parseInt(heightMetadata);
            if (width > 0 && height > 0) {
                int[] res = new int[3];
                res[0] = rotation;
                res[1] = width;
                res[2] = height;
                return res;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return null;
    }

    /**
     * READ_MEDIA_VIDEO applies from Android 13 (TIRAMISU) on; older versions use
     * READ_EXTERNAL_STORAGE.
     */
    public static String getReadVideoPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    /**
     * Gives whole seconds since startTime in milliseconds, truncated, so a start 2500 ms ago gives
     * 2s; a start of 0 or less gives NA.
     */
    public static String formatElapsedSeconds(long startTime) {
        String timeSeconds = "NA";
        try {
            if (startTime > 0) {
                long endTime = System.currentTimeMillis();
                timeSeconds = ((endTime - startTime) / 1000) + "s";
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return timeSeconds;
    }
}
