/*
 * Static helpers shared across the app, grouped by concern. The SQLite helpers keep statistics
 * rows in the system, aggregated, aggregated_cache and limitedck tables, and the upload readers
 * fold those rows into JSON arrays grouped by record key. mergeAudios and cancelTask control
 * ffmpeg work: both lock the FfmpegRunner class and share the currentTask field. The Parcel
 * writers put a header before each field, and beginHeader and finishHeader go together to fill in
 * the size of variable-length fields afterwards. The rest are task-awaiting, reflective message
 * printing, view, preference, file and device-feature helpers, several of which memoise their
 * answer in static fields that stay null until first asked.
 */
package com.zentenex.voicechanger;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;
import androidx.core.content.FileProvider;
import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.RequestManager;
import com.yanzhenjie.permission.RequestExecutor;
import com.zentenex.voicechanger.db.SavingInfo;
import com.zentenex.voicechanger.model.bean.AudioBean;
import com.zentenex.voicechanger.ui.dialog.PermissionDialog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.KotlinVersion;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppUtils {
    /**
     * Memoised answer of isWatch; null means not yet computed, and this class only assigns it
     * while it is null.
     */
    public static Boolean isWatchCache;
    /**
     * Memoised answer of hasGoogleFeature, filled on first call in the same way.
     */
    public static Boolean isGoogleFeatureCache;
    /**
     * Memoised answer of hasGoogleServicesUpdater, filled on first call.
     */
    public static Boolean hasGmsUpdaterCache;
    public static Boolean cachedFlag;
    /**
     * Application context for which isInstantAppCache was computed; a different context makes
     * isInstantApp compute the answer again.
     */
    public static Context cachedAppContext;
    /**
     * Memoised answer of isInstantApp, valid only together with cachedAppContext; both are read
     * and written under the InstantApps class lock.
     */
    public static Boolean isInstantAppCache;
    public static int cachedInt;
    /**
     * Last task started by mergeAudios, kept so cancelTask can stop it; cancelTask casts it to
     * FfmpegAsyncTask, so only such tasks may be stored here. Both methods touch it while holding
     * the FfmpegRunner class lock.
     */
    public static FfmpegTask currentTask;

    /**
     * Maps one record to a row for the aggregated and aggregated_cache tables. A null key throws
     * NullPointerException before any column is set. Labels are joined with '!', which
     * splitToJsonArray splits again at upload, so ["a","b"] is stored as "a!b" and read back as
     * ["a","b"].
     */
    public static ContentValues toContentValues(AggregatedRecord record) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("key", requireNonNull(record.key));
        contentValues.put("label", joinWithBang(record.label));
        contentValues.put("count", Long.valueOf(record.count));
        contentValues.put("value", Long.valueOf(record.value));
        contentValues.put("totalTimestamp", Long.valueOf(record.totalTimestamp));
        contentValues.put("timeWindowNum", record.timeWindowNum);
        return contentValues;
    }

    /**
     * Wraps the name and version in a single LibraryVersionImpl; the ConstantFactory hands that
     * same instance out every time the component is asked for a LibraryVersion.
     */
    public static Component<?> createLibraryVersionComponent(String name, String version) {
        LibraryVersionImpl libraryVersion = new LibraryVersionImpl(name, version);
        Component.Builder builder = Component.builder(LibraryVersion.class);
        builder.type = 1;
        builder.factory(new ConstantFactory(libraryVersion));
        return builder.build();
    }

    /**
     * Returns the end edge in the parent's coordinates, with padding moving the edge inward. For
     * left 10, right 110 and end padding 8, a left-to-right view gives 110, or 102 with padding; a
     * right-to-left view gives 10, or 18 with padding. A null view gives 0.
     */
    public static int getEndEdge(View view, boolean withPadding) {
        if (view == null) {
            return 0;
        }
        if (isRtl(view)) {
            int left = view.getLeft();
            return withPadding ? left + ViewCompat.getPaddingEnd(view) : left;
        }
        int right = view.getRight();
        return withPadding ? right - ViewCompat.getPaddingEnd(view) : right;
    }

    public static int getIntPref(Context context, String key, int defaultValue) {
        // Preferences live in a private file named after the package, the same file
        // getPrefsEditor, putIntPref and putBooleanPref write.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // The contains check returns defaultValue for a key that was never written.
        return sharedPreferences.contains(key) ? sharedPreferences.getInt(key, defaultValue) : defaultValue;
    }

    /**
     * Queries external audio in the media store and returns null when the query throws, so every
     * caller must check for null and close a non-null cursor. The projection order is the one
     * audioFromCursor reads by position.
     */
    @Nullable
    public static Cursor queryAudio(@NonNull Context context, @Nullable String selection, String[] selectionArgs) {
        // The ORDER BY clause comes verbatim from the stored sort preference, with newest-added
        // first as the default.
        String sortOrder = getSortOrder(context);
        // Entries with zero duration or an empty title are always excluded; a caller's selection
        // is ANDed after that base filter, while a null or blank selection leaves the base filter
        // alone, e.g. "_data NOT LIKE ?" becomes "duration >0  AND title != '' AND _data NOT LIKE
        // ?".
        String where = selection != null && !selection.trim().equals("")
                ? "duration >0  AND title != ''" + " AND " + selection
                : "duration >0  AND title != ''";
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{"", "title", "track", "year", "duration", "_data", "date_modified", "album_id",
                            "album", "artist_id", "artist"}, where, selectionArgs, sortOrder);
        } catch (Exception e) {
            // a failed query yields a null cursor
        }
        return cursor;
    }

    /**
     * Concatenates clips in dir, in array order, into dir/outputName through ffmpeg's concat
     * input. The whole set-up runs under the FfmpegRunner class lock, so two merges cannot
     * interleave their list file or their currentTask update. On each early exit a non-null
     * listener gets onFailure followed by onFinish; the listener may be null.
     */
    public static void mergeAudios(String dir, String[] fileNames, String outputName, FfmpegRunner.Listener listener) {
        synchronized (FfmpegRunner.class) {
            // Any running merge is cancelled first; cancelTask takes the same monitor again, which
            // Java allows for the thread that already holds it.
            cancelTask();
            MyApp app = MyApp.instance;
            // The executor is created lazily and kept in a static field, so every caller shares
            // one instance.
            if (FfmpegExecutor.instance == null) {
                FfmpegExecutor.instance = new FfmpegExecutor(new FfmpegBinary(app));
            }
            FfmpegExecutor executor = FfmpegExecutor.instance;
            if (!executor.isSupported()) {
                if (listener != null) {
                    listener.onFailure("ffmpeg is not available");
                    listener.onFinish();
                }
                return;
            }
            // Builds one line per clip, e.g. dir "/a" and names ["x.wav","y.wav"] give "file
            // '/a/x.wav'\nfile '/a/y.wav'\n".
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < fileNames.length; i++) {
                String path = dir + "/" + fileNames[i];
                builder.append("file '");
                builder.append(path);
                builder.append("'\n");
            }
            // The list always has the same name inside dir, so each merge overwrites the previous
            // merge's list.
            File listFile = new File(dir, "merge_audios.txt");
            String content = builder.toString();
            try (FileOutputStream stream = new FileOutputStream(listFile)) {
                stream.write(content.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
                // Without the whole list ffmpeg would merge the wrong clips, so it does not run.
                if (listener != null) {
                    listener.onFailure("cannot write " + listFile);
                    listener.onFinish();
                }
                return;
            }
            String[] command = {"", "concat", "-safe", "0", "", listFile.getAbsolutePath(), "", "copy",
                    dir + "/" + outputName};
            // The output path is read back from the last argument, so the directory check covers
            // exactly the path the command writes.
            String outputPath = command[command.length - 1];
            // outputName may hold subdirectories: dir "/a" and outputName "out/m.wav" give the
            // directory "/a/out", which is created when missing.
            File outputDir = new File(outputPath.substring(0, outputPath.lastIndexOf("/")));
            if (!outputDir.exists() && !outputDir.mkdirs()) {
                if (listener != null) {
                    listener.onFailure("cannot create " + outputDir);
                    listener.onFinish();
                }
                return;
            }
            // The handler wraps the listener, and the returned task is stored so a later merge or
            // cancelTask can stop it.
            currentTask = executor.execute(command, new MergeResponseHandler(listener));
        }
    }

    /**
     * Lists device audio except files under the app's own recordings directory, which the LIKE
     * pattern excludes by path prefix. The result is empty when the query fails or matches
     * nothing, and the cursor is closed here in both cases.
     */
    @NonNull
    public static ArrayList<AudioBean> loadAudioFiles(@NonNull Context context) {
        Cursor cursor = queryAudio(context, "_data NOT LIKE ?", new String[]{MyApp.recordingsDir + "%"});
        ArrayList<AudioBean> list = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                list.add(audioFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Returns an editor on the package-named preference file; nothing is saved until the caller
     * commits or applies it.
     */
    public static SharedPreferences.Editor getPrefsEditor(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
    }

    /**
     * Cancels the stored merge task, interrupting its thread, but only when there is a task,
     * ffmpeg is supported, its process is still running and the task is not already cancelled.
     * hasProcessExited counts a null process as exited, so a task whose process has not started
     * yet is left alone. currentTask is not cleared, so later calls see the same task and skip it
     * once its process ends.
     */
    public static void cancelTask() {
        synchronized (FfmpegRunner.class) {
            MyApp app = MyApp.instance;
            if (FfmpegExecutor.instance == null) {
                FfmpegExecutor.instance = new FfmpegExecutor(new FfmpegBinary(app));
            }
            FfmpegExecutor executor = FfmpegExecutor.instance;
            if (currentTask != null && executor.isSupported()) {
                if (!hasProcessExited(((FfmpegAsyncTask) currentTask).process)) {
                    AsyncTask task = (FfmpegAsyncTask) currentTask;
                    if (!task.isCancelled()) {
                        task.cancel(true);
                    }
                }
            }
        }
    }

    public static String getSortOrder(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sharedPreferences.contains("PREF_SORT_ORDER") ? sharedPreferences.getString("PREF_SORT_ORDER", "date_added DESC") : "date_added DESC";
    }

    @TargetApi(20)
    public static boolean isWatch(Context context) {
        // Computed once: a watch needs API 20 or later and the platform watch feature; later calls
        // return the cached answer whatever context they pass.
        if (isWatchCache == null) {
            boolean watch = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH)) {
                watch = true;
            }
            isWatchCache = Boolean.valueOf(watch);
        }
        return isWatchCache.booleanValue();
    }

    /**
     * True only on watches that run below API 24, or that have the feature hasGoogleFeature checks
     * and run below API 26. A watch on API 25 with that feature gives true; one on API 26 gives
     * false.
     */
    @TargetApi(26)
    public static boolean isLimitedWatch(Context context) {
        if (!isWatch(context)) {
            return false;
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N || (hasGoogleFeature(context) && !isOreoOrLater());
    }

    public static void recordEvent(Context context, String eventId, String labelPrefix) {
        // The label is the caller's prefix, an underscore, and the suffix LabelSuffix gives for
        // this context; only a non-empty label is sent through the delegate.
        String label = labelPrefix + "_" + LabelSuffix.get(context);
        if (TextUtils.isEmpty(label)) {
            StatLog.warn("label is null or empty");
        } else {
            EventAgent.Holder.delegate.onEvent(context, eventId, label, -1L, 1);
        }
    }

    /**
     * Expects a completed task: success returns the result, cancellation throws
     * CancellationException, and any other outcome wraps the task's exception in
     * ExecutionException. The task must be a TaskImpl, because its canceled flag is read through a
     * cast.
     */
    public static <TResult> TResult getTaskResult(Task<TResult> task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (((TaskImpl) task).canceled) {
            throw new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }

    /**
     * Keeps the system table at 128 records plus one overflow row. Below 128 rows the record is
     * inserted. At exactly 128 a single "__meta_ve_of" row with count 1 is added, making 129.
     * Above that only the overflow row's count grows. For example, with 127 rows a call inserts
     * the record, the next call adds the overflow row, and later calls raise its count to 2, 3 and
     * so on. countRows gives 0 when it fails, so an unreadable table counts as empty.
     */
    public static void insertSystemRecord(SQLiteDatabase database, String key, long count, long timeStamp) {
        try {
            int rows = countRows(database, "system");
            StatsStore.Holder.INSTANCE.prepare();
            if (rows < 128) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("key", key);
                contentValues.put("timeStamp", Long.valueOf(timeStamp));
                contentValues.put("count", Long.valueOf(count));
                database.insert("system", null, contentValues);
                return;
            }
            if (rows == 128) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("key", "__meta_ve_of");
                contentValues.put("timeStamp", Long.valueOf(System.currentTimeMillis()));
                contentValues.put("count", Integer.valueOf(1));
                database.insert("system", null, contentValues);
                return;
            }
        } catch (SQLException e) {
            // An SQLException while counting or inserting drops this record without a retry.
            return;
        }
        // past the row limit only the overflow counter is increased
        try {
            // The increment runs in its own transaction; when execSQL throws, endTransaction runs
            // without the success mark and rolls the change back.
            database.beginTransaction();
            database.execSQL("update system set count=count+1 where key like '" + "__meta_ve_of" + "'");
            database.setTransactionSuccessful();
        } catch (SQLException e) {
            // ignored, the transaction is ended below
        } finally {
            try {
                database.endTransaction();
            } catch (SQLException e) {
                // ignored
            }
        }
    }

    /**
     * Folds the stored "__ag_of" offset into the map's root entry and writes a single replacement
     * row. Stored and root counts are added, e.g. 5 stored and 3 in the root give 8, while a
     * non-zero stored timestamp wins over the root's. With no root entry nothing is read or
     * written. The callback reports success only after the insert, and an SQLException only logs.
     */
    public static void mergeAggregateOffset(SQLiteDatabase database, Map<String, OffsetRecord> map, DbCallback callback) {
        Cursor cursor = null;
        try {
            OffsetRecord root = map.get("");
            if (root == null) {
                return;
            }
            cursor = database.rawQuery("select * from " + "system where key=\"__ag_of\"", null);
            cursor.moveToFirst();
            long timeStamp = 0L;
            int count = 0;
            // When several matching rows exist, the values of the last row visited win; the delete
            // removes every matching row.
            while (!cursor.isAfterLast()) {
                if (cursor.getCount() > 0) {
                    count = cursor.getInt(cursor.getColumnIndex("count"));
                    timeStamp = cursor.getLong(cursor.getColumnIndex("timeStamp"));
                    database.execSQL("delete from " + "system where key=\"__ag_of\"");
                }
                cursor.moveToNext();
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("key", root.key);
            contentValues.put("count", Long.valueOf(count == 0 ? root.count : count + root.count));
            contentValues.put("timeStamp", Long.valueOf(timeStamp == 0L ? root.timeStamp : timeStamp));
            database.insert("system", null, contentValues);
            callback.onResult("success", false);
        } catch (SQLException e) {
            StatLog.error("save to system table error " + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Saves a promotion picture as dir + fileName unless a file of that name is already among the
     * resources or in dir. The path is a plain concatenation, so dir is expected to end with a
     * separator, e.g. "/x/pics/" and "a.png" give "/x/pics/a.png". A name that isInsideDir
     * rejects, such as "../b.png", stops the method before any download. An empty or missing
     * download writes nothing.
     */
    public static void downloadImage(Context context, String url, String fileName) {
        String dir = PromotePicStore.getDir(context);
        StringBuilder builder;
        if (PromotePicStore.existsInResources(context, fileName)) {
            builder = new StringBuilder("file is exist res: ");
        } else {
            if (!PromotePicStore.existsInDir(dir, fileName)) {
                if (!isInsideDir(dir, fileName)) {
                    return;
                }
                byte[] data = PromotePicStore.download(url);
                if (data != null && data.length != 0) {
                    // Undecodable data gives a null bitmap; the exception compress then raises
                    // inside the try is caught and the partly written file removed.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    File file = new File(dir);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    try (FileOutputStream fileOutputStream = new FileOutputStream(dir + fileName)) {
                        // The picture is re-encoded as PNG at quality 100; the PNG format ignores
                        // the quality value.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // No picture is left half written.
                        new File(dir + fileName).delete();
                    }
                }
                return;
            }
            builder = new StringBuilder();
            builder.append("file is exist loc: ");
            builder.append(url);
            builder.append(", ");
            builder.append(dir);
        }
        builder.append(fileName).toString();
    }

    /**
     * Blocks the calling thread, which must not be the main thread, until the task finishes, then
     * returns or throws as getTaskResult does. A task that is already complete is answered without
     * waiting.
     */
    public static <TResult> TResult awaitTask(@NonNull Task<TResult> task) throws InterruptedException, ExecutionException {
        Preconditions.checkNotMainThread("Must not be called on the main application thread");
        Preconditions.checkNotNull(task, "Task must not be null");
        if (task.isComplete()) {
            return getTaskResult(task);
        }
        AwaitListener listener = new AwaitListener(null);
        // One listener is registered for success, failure and cancellation; the direct executor
        // lets it release the latch on whichever thread completes the task.
        task.addOnSuccessListener(TaskExecutors.DIRECT, listener);
        task.addOnFailureListener(TaskExecutors.DIRECT, listener);
        task.addOnCanceledListener(TaskExecutors.DIRECT, listener);
        // Waits without a limit; an interrupt ends the wait with InterruptedException while the
        // task keeps running.
        listener.latch.await();
        return getTaskResult(task);
    }

    /**
     * Same as awaitTask, but gives up after the timeout.
     */
    public static <TResult> TResult awaitTaskWithTimeout(@NonNull Task<TResult> task, long timeout, @NonNull TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        Preconditions.checkNotMainThread("Must not be called on the main application thread");
        Preconditions.checkNotNull(task, "Task must not be null");
        Preconditions.checkNotNull(unit, "TimeUnit must not be null");
        if (task.isComplete()) {
            return getTaskResult(task);
        }
        AwaitListener listener = new AwaitListener(null);
        task.addOnSuccessListener(TaskExecutors.DIRECT, listener);
        task.addOnFailureListener(TaskExecutors.DIRECT, listener);
        task.addOnCanceledListener(TaskExecutors.DIRECT, listener);
        // await returns false when the time runs out first; the task is not cancelled and may
        // still complete later.
        if (!listener.latch.await(timeout, unit)) {
            throw new TimeoutException("Timed out waiting for Task");
        }
        return getTaskResult(task);
    }

    /**
     * When hasPermissions reports the permissions as held, the callback runs at once and no dialog
     * appears; otherwise the dialog's listener receives the permissions and the callback to
     * request them. A null callback is allowed.
     */
    public static void requestPermissions(Context context, @DrawableRes int icon, @StringRes int message, @StringRes int name, PermissionCallback callback, String... permissions) {
        if (PermissionUtils.INSTANCE.hasPermissions(context, permissions)) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        PermissionDialog.show(context, icon, message, name, new PermissionDialogListener(context, permissions, callback));
    }

    /**
     * Matches after trimming both strings, first as a case-insensitive substring, so " Hello "
     * matches "ell". If that fails, the text is converted by TextConverter into comma-separated
     * parts, and each trimmed part is searched for the upper-cased query; that second test is
     * case-sensitive on the part. Null arguments throw NullPointerException.
     */
    public static boolean containsIgnoreCase(String text, String query) {
        String trimmedText = text.trim();
        String trimmedQuery = query.trim();
        if (trimmedText.toLowerCase().contains(trimmedQuery.toLowerCase())) {
            return true;
        }
        for (String part : TextConverter.convert(trimmedText, ConvertMode.DEFAULT, ",").split(",")) {
            if (part.trim().contains(trimmedQuery.toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a printable form of a byte sequence: a fixed set of quote, backslash and control
     * bytes gets its own replacement, other printable bytes are copied, and the rest become
     * three-digit octal escapes.
     */
    public static String escapeBytes(ByteSequence bytes) {
        StringBuilder sb = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            // byteAt yields a signed byte, so bytes above 127 arrive as negative ints and fall
            // into the octal branch through the value < 32 test.
            int value = bytes.byteAt(i);
            String escaped;
            if (value == 34) {
                escaped = "";
            } else if (value == 39) {
                escaped = "";
            } else if (value == 92) {
                escaped = "";
            } else {
                switch (value) {
                    case 7:
                        escaped = "";
                        break;
                    case 8:
                        escaped = "";
                        break;
                    case 9:
                        escaped = "";
                        break;
                    case 10:
                        escaped = "";
                        break;
                    case 11:
                        escaped = "";
                        break;
                    case 12:
                        escaped = "";
                        break;
                    case 13:
                        escaped = "";
                        break;
                    default:
                        // non-printable bytes are written as octal escapes
                        if (value < 32 || value > 126) {
                            sb.append('\\');
                            sb.append((char) ((value >>> 6 & 3) + 48));
                            sb.append((char) ((value >>> 3 & 7) + 48));
                            value = (value & 7) + 48;
                        }
                        sb.append((char) value);
                        // continue skips the shared append at the end of the loop, because this
                        // branch already wrote its output.
                        continue;
                }
            }
            sb.append(escaped);
        }
        return sb.toString();
    }

    /**
     * Appends one field per line, indented by indent spaces; a List prints one line per element
     * under the same name. Strings are encoded as UTF-8 and escaped inside quotes, byte sequences
     * are escaped inside quotes, nested messages are printed in braces with two more spaces of
     * indent, and anything else follows ": " through toString. For example, name "id", value 5 and
     * indent 2 give "\n  id: 5".
     */
    public static final void printField(StringBuilder builder, int indent, String name, Object value) {
        if (value instanceof List) {
            for (Object element : (List) value) {
                printField(builder, indent, name, element);
            }
            return;
        }
        builder.append('\n');
        for (int i = 0; i < indent; i++) {
            builder.append(' ');
        }
        builder.append(name);
        String text;
        if (value instanceof String) {
            builder.append(": \"");
            text = escapeBytes(ByteSequence.copyFromUtf8((String) value));
        } else {
            if (!(value instanceof ByteSequence)) {
                String suffix;
                if (value instanceof ProtoMessage) {
                    builder.append(" {");
                    printMessage((ProtoMessage) value, builder, indent + 2);
                    builder.append("\n");
                    for (int i = 0; i < indent; i++) {
                        builder.append(' ');
                    }
                    suffix = "}";
                } else {
                    builder.append(": ");
                    suffix = value.toString();
                }
                builder.append(suffix);
                return;
            }
            builder.append(": \"");
            text = escapeBytes((ByteSequence) value);
        }
        builder.append(text);
        builder.append('"');
    }

    /**
     * Prints a message's set fields by reflection over its declared methods. Getter names are kept
     * in a TreeSet, so fields print in alphabetical order of their getters, followed by extensions
     * and then unknown fields. The message must be a ProtoMessage, because its unknown fields are
     * read through a cast.
     */
    public static void printMessage(ProtoMessageLite message, StringBuilder builder, int indent) {
        Map<String, Method> getters = new HashMap<>();
        Map<String, Method> methods = new HashMap<>();
        Set<String> getterNames = new TreeSet<>();
        Method[] declaredMethods = message.getClass().getDeclaredMethods();
        for (Method method : declaredMethods) {
            methods.put(method.getName(), method);
            if (method.getParameterTypes().length == 0) {
                getters.put(method.getName(), method);
                if (method.getName().startsWith("get")) {
                    getterNames.add(method.getName());
                }
            }
        }
        for (String getterName : getterNames) {
            String suffix = getterName.replaceFirst("get", "");
            // List fields end in "List" but not "OrBuilderList": "getTagsList" gives the field
            // name "tags". Such a field is printed without a presence check, and printField prints
            // nothing for an empty list.
            if (suffix.endsWith("List") && !suffix.endsWith("OrBuilderList")) {
                String fieldName = suffix.substring(0, 1).toLowerCase() + suffix.substring(1, suffix.length() - 4);
                Method listGetter = getters.get("get" + suffix);
                if (listGetter != null) {
                    printField(builder, indent, camelToSnake(fieldName), ProtoMessage.invokeOrDie(listGetter, message));
                    continue;
                }
            }
            // A getter is skipped when there is no setter of the same suffix, or when it is the
            // Bytes twin of another getter, e.g. getNameBytes is skipped when getName exists.
            if (methods.get("set" + suffix) == null || suffix.endsWith("Bytes")
                    && getters.containsKey("get" + suffix.substring(0, suffix.length() - 5))) {
                continue;
            }
            String fieldName = suffix.substring(0, 1).toLowerCase() + suffix.substring(1);
            Method getter = getters.get("get" + suffix);
            Method hasMethod = getters.get("has" + suffix);
            if (getter != null) {
                Object value = ProtoMessage.invokeOrDie(getter, message);
                boolean present;
                if (hasMethod == null) {
                    // without a has-method a field counts as set when it differs from its default
                    boolean isDefault;
                    if (value instanceof Boolean) {
                        isDefault = !(Boolean) value;
                    } else if (value instanceof Integer) {
                        isDefault = ((Integer) value).intValue() == 0;
                    } else if (value instanceof Float) {
                        isDefault = ((Float) value).floatValue() == 0.0F;
                    } else if (value instanceof Double) {
                        isDefault = ((Double) value).doubleValue() == 0.0;
                    } else if (value instanceof String) {
                        isDefault = value.equals("");
                    } else if (value instanceof ByteSequence) {
                        isDefault = value.equals(ByteSequence.EMPTY);
                    } else if (value instanceof ProtoMessageLite) {
                        isDefault = value == ((ProtoMessageLite) value).getDefaultInstance();
                    } else {
                        isDefault = value instanceof Enum && ((Enum) value).ordinal() == 0;
                    }
                    present = !isDefault;
                } else {
                    present = (Boolean) ProtoMessage.invokeOrDie(hasMethod, message);
                }
                if (present) {
                    printField(builder, indent, camelToSnake(fieldName), value);
                }
            }
        }
        // Extension fields print under their field number in brackets, e.g. "[7]"; lazily stored
        // extension fields go through LazyField.LazyIterator rather than the plain entry iterator.
        if (message instanceof ProtoMessage.ExtendableMessage) {
            ProtoFieldSet extensions = ((ProtoMessage.ExtendableMessage) message).extensions;
            Iterator iterator;
            if (extensions.hasLazyField) {
                iterator = new LazyField.LazyIterator<>(extensions.fields.entrySet().iterator());
            } else {
                iterator = extensions.fields.entrySet().iterator();
            }
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                printField(builder, indent, "[" + ((ProtoMessage.ExtensionDescriptor) entry.getKey()).number + "]", entry.getValue());
            }
        }
        UnknownFields unknownFields = ((ProtoMessage) message).unknownFields;
        if (unknownFields != null) {
            for (int i = 0; i < unknownFields.count; i++) {
                // Unknown fields are named by their tag shifted right by three bits, which drops
                // the tag's low three bits.
                printField(builder, indent, String.valueOf(unknownFields.tags[i] >>> 3), unknownFields.objects[i]);
            }
        }
    }

    /**
     * Reads the same package-named file as getIntPref, with the same fallback for a missing key.
     */
    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sharedPreferences.contains(key) ? sharedPreferences.getBoolean(key, defaultValue) : defaultValue;
    }

    /**
     * Copies sourcePath into file, creating the parent directory first, and describes the copy as
     * a SavingInfo tied to the original voice. It returns null when the directory cannot be made,
     * the source is missing or the copy throws. The name drops the directory and the extension, so
     * "/a/b/rec.m4a" gives "rec"; a path with no dot after its last slash makes substring throw,
     * which also returns null.
     */
    public static SavingInfo copyToSavingInfo(String sourcePath, File file, long duration) {
        File parentFile = file.getParentFile();
        if (parentFile.exists() || parentFile.mkdirs()) {
            String absolutePath = file.getAbsolutePath();
            boolean sourceExists;
            BufferedInputStream in = null;
            BufferedOutputStream out = null;
            try {
                File source = new File(sourcePath);
                if (source.exists()) {
                    in = new BufferedInputStream(new FileInputStream(sourcePath));
                    out = new BufferedOutputStream(new FileOutputStream(absolutePath));
                    // Copies one byte per call, with both buffered streams batching the underlying
                    // reads and writes.
                    while (true) {
                        int read = in.read();
                        if (read == -1) {
                            break;
                        }
                        out.write(read);
                    }
                    out.flush();
                }
                // The source is checked again after copying, and that check alone decides whether
                // a SavingInfo is returned.
                sourceExists = source.exists();
            } catch (Exception e) {
                e.printStackTrace();
                sourceExists = false;
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (sourceExists) {
                try {
                    SavingInfo info = new SavingInfo();
                    info.setFilePath(absolutePath);
                    info.setFileName(absolutePath.substring(absolutePath.lastIndexOf("/") + 1,
                            absolutePath.lastIndexOf(".")));
                    info.setSavedDate(System.currentTimeMillis());
                    info.setAudioDuration(duration);
                    info.setVoiceId(VoiceEffectItem.createOriginalVoice().id);
                    return info;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Copies in 1 KB chunks and returns the number of bytes copied. With closeStreams set, both
     * streams are closed on success and also before a failure is rethrown; otherwise the caller
     * still owns both streams in both cases.
     */
    @Deprecated
    public static long copyStream(InputStream in, OutputStream out, boolean closeStreams) throws IOException {
        byte[] buffer = new byte[1024];
        long total = 0L;
        try {
            while (true) {
                int read = in.read(buffer, 0, 1024);
                if (read == -1) {
                    break;
                }
                total += (long) read;
                out.write(buffer, 0, read);
            }
        } catch (Throwable e) {
            if (closeStreams) {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException closeError) {
                        // ignored
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException closeError) {
                        // ignored
                    }
                }
            }
            throw e;
        }
        if (closeStreams) {
            try {
                in.close();
            } catch (IOException e) {
                // ignored
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
        return total;
    }

    /**
     * Leaves the database file readable and writable by its owner only. The everyone-off calls
     * must come first: setReadable(false, false) clears the owner's bit as well, so granting the
     * owner first would be undone. Each failing step only logs a warning, and the next step still
     * runs.
     */
    public static void restrictDatabasePermissions(Monitor monitor, SQLiteDatabase database) {
        if (monitor == null) {
            throw new IllegalArgumentException("Monitor must not be null");
        }
        File file = new File(database.getPath());
        if (!file.setReadable(false, false)) {
            monitor.warning.log("Failed to turn off database read permission");
        }
        if (!file.setWritable(false, false)) {
            monitor.warning.log("Failed to turn off database write permission");
        }
        if (!file.setReadable(true, true)) {
            monitor.warning.log("Failed to turn on database read permission for owner");
        }
        if (!file.setWritable(true, true)) {
            monitor.warning.log("Failed to turn on database write permission for owner");
        }
    }

    /**
     * Makes sure a table exists and has the expected columns. A failed lookup counts as a missing
     * table, so createSql runs. requiredColumns is split on commas without trimming, so "a, b"
     * looks for " b". addColumns must hold an even number of entries, each name followed by the
     * statement that adds it, e.g. {"ts", "ALTER TABLE t ADD COLUMN ts INTEGER"}. Columns left
     * over are only logged; a missing required column, like any other SQLiteException here, is
     * logged and rethrown.
     */
    @WorkerThread
    public static void verifyTableColumns(Monitor monitor, SQLiteDatabase database, String table, String createSql,
            String requiredColumns, String[] addColumns) {
        if (monitor == null) {
            throw new IllegalArgumentException("Monitor must not be null");
        }
        Cursor cursor = null;
        boolean tableFound;
        try {
            cursor = database.query("SQLITE_MASTER", new String[]{"name"}, "name=?", new String[]{table}, null,
                    null, null);
            tableFound = cursor.moveToFirst();
        } catch (SQLiteException e) {
            monitor.warning.logWithArgs("Error querying for table", table, e);
            tableFound = false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!tableFound) {
            database.execSQL(createSql);
        }
        try {
            Set<String> columns = getColumnNames(database, table);
            for (String column : requiredColumns.split(",")) {
                if (!columns.remove(column)) {
                    throw new SQLiteException("Table " + table + " is missing required column: " + column);
                }
            }
            // addColumns holds pairs of column name and the statement that adds it
            if (addColumns != null) {
                for (int i = 0; i < addColumns.length; i += 2) {
                    if (!columns.remove(addColumns[i])) {
                        database.execSQL(addColumns[i + 1]);
                    }
                }
            }
            if (!columns.isEmpty()) {
                monitor.warning.logWithArgs("Table has extra columns. table, columns", table, TextUtils.join(", ", columns));
            }
        } catch (SQLiteException e) {
            monitor.error.logWithArg("Failed to verify columns on table that was just created", table);
            throw e;
        }
    }

    /**
     * Sets or clears one bit: value 5 (binary 101) with bit 1 set gives 7, and with bit 0 cleared
     * gives 4.
     */
    public static final byte setBit(byte value, int bit, boolean set) {
        return (byte) (set ? value | 1 << bit : value & ~(1 << bit));
    }

    /**
     * Day of the month in the device's default time zone.
     */
    public static int getDateDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 2.625 is 7.875,
        // which becomes 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Starts a variable-length field under a fixed id; the returned position must be passed to
     * finishHeader once the payload is written.
     */
    public static int beginObjectHeader(Parcel parcel) {
        return beginHeader(parcel, 20293);
    }

    // Writes a header with a size placeholder and returns the position after it.
    public static int beginHeader(Parcel parcel, int id) {
        // Setting all high 16 bits gives the same long-form header writeHeader uses for large
        // sizes; the zero is the size slot finishHeader fills. The id must fit in the low 16 bits.
        // Starting at position 100, the two ints go to 100 and 104, and 108 is returned.
        parcel.writeInt(id | 0xffff0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * The view's layout params must be MarginLayoutParams, or the cast throws ClassCastException;
     * a null view gives 0.
     */
    public static int getMarginEnd(View view) {
        if (view == null) {
            return 0;
        }
        return MarginLayoutParamsCompat.getMarginEnd((ViewGroup.MarginLayoutParams) view.getLayoutParams());
    }

    public static int logError(String message, Throwable error) {
        return Log.e("greenDAO", message, error);
    }

    /**
     * Splits the day into six-minute slots, ten per hour, numbered from 1, and returns
     * milliseconds to wait under policy 1002 or 1001, and 0 for any other policy. At 13:20:15 the
     * slot is 130 + 3 + 1 = 134. Policy 1002 waits until the next slot boundary: 360 - (2*60 + 15)
     * = 225 s. Policy 1001 waits for the next minute, 60 - 15 = 45 s, plus another 60 s when the
     * slot is a multiple of 6, which 134 is not.
     */
    public static long getDelayMillis(long time, int policy) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int hourSlots = calendar.get(Calendar.HOUR_OF_DAY) * 10;
        int slot = calendar.get(Calendar.MINUTE) / 6 + 1 + hourSlots;
        int second = calendar.get(Calendar.SECOND);
        int delay;
        if (policy == 1002) {
            delay = 360 - (calendar.get(Calendar.MINUTE) % 6 * 60 + second);
        } else if (policy == 1001) {
            delay = 60 - second % 60;
            if (slot % 6 == 0) {
                delay += 60;
            }
        } else {
            delay = 0;
        }
        return delay * 1000;
    }

    /**
     * Returns a separate, named preference file, not the package-named one the other preference
     * helpers use.
     */
    public static SharedPreferences getUmengPrefs(Context context) {
        return context.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
    }

    /**
     * Returns at once with a pending task; the executor later runs a CallableTaskRunnable given
     * that task and the callable. An executor that refuses the work throws from this call.
     */
    public static <TResult> Task<TResult> submitTask(@NonNull Executor executor, @NonNull Callable<TResult> callable) {
        Preconditions.checkNotNull(executor, "Executor must not be null");
        Preconditions.checkNotNull(callable, "Callback must not be null");
        TaskImpl<TResult> task = new TaskImpl<>();
        executor.execute(new CallableTaskRunnable(task, callable));
        return task;
    }

    @NonNull
    public static AudioBean audioFromCursor(@NonNull Cursor cursor) {
        return new AudioBean(cursor.getString(0), cursor.getString(1), cursor.getLong(2), cursor.getLong(3), cursor.getLong(4), cursor.getString(5), cursor.getLong(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10));
    }

    public static Writer asWriter(Appendable appendable) {
        // A Writer is returned as it is; any other Appendable gets an AppendableWriter around it.
        return appendable instanceof Writer ? (Writer) appendable : new AppendableWriter(appendable);
    }

    /**
     * A missing key or a null value gives defaultValue; a value of the wrong type throws
     * IllegalStateException instead of being converted, e.g. an Integer stored where Long is
     * expected.
     */
    public static <T> T getBundleValue(@NonNull Bundle bundle, String key, Class<T> type, T defaultValue) {
        Object value = bundle.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (type.isAssignableFrom(value.getClass())) {
            return type.cast(value);
        }
        throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", key, type.getCanonicalName(), value.getClass().getCanonicalName()));
    }

    public static <T> T requireNonNull(T value) {
        if (value != null) {
            return value;
        }
        throw new NullPointerException();
    }

    @Nullable
    public static String getKotlinVersion() {
        // Returns null when the Kotlin standard library classes are absent at run time.
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }

    /**
     * readLine drops line breaks, so "a\nb" comes back as "ab". The stream is not closed here, and
     * an IOException gives null.
     */
    public static String readStream(InputStream inputStream) {
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder sb = new StringBuilder();
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    return sb.toString();
                }
                sb.append(line);
            }
        } catch (IOException e) {
            AppLog.error("error converting input stream to string", e);
            return null;
        }
    }

    /**
     * Returns the value at the first key that matches, looking only as far as the shorter array; a
     * null key matches a null entry. With keys {"a","b","a"} and values {"1","2"}, "a" gives "1"
     * and the third key is never reached.
     */
    @Nullable
    public static String lookupValue(String key, String[] keys, String[] values) {
        Preconditions.notNull(keys);
        Preconditions.notNull(values);
        int min = Math.min(keys.length, values.length);
        for (int i = 0; i < min; i++) {
            String candidate = keys[i];
            if (key == null ? candidate == null : key.equals(candidate)) {
                return values[i];
            }
        }
        return null;
    }

    public static String joinWithBang(List<String> list) {
        return TextUtils.join("!", list);
    }

    /**
     * The DEFAULT flag wraps lines and ends the output with a newline, unlike encodeBase64UrlSafe.
     * A null array gives null.
     */
    public static String encodeBase64(byte[] data) {
        if (data == null) {
            return null;
        }
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    /**
     * Up to 256 entries use the compact ArrayMap; larger maps use a HashMap with load factor 1.0,
     * which does not resize before capacity entries.
     */
    public static Map createMap(int capacity) {
        if (capacity <= 256) {
            return new ArrayMap(capacity);
        }
        return new HashMap(capacity, 1.0f);
    }

    /**
     * The cut-over to HashSet is 128 with load factor 0.75 and 256 with load factor 1.0.
     */
    public static <T> Set<T> createSet(int capacity, boolean defaultLoadFactor) {
        float loadFactor = defaultLoadFactor ? 0.75f : 1.0f;
        if (capacity <= (defaultLoadFactor ? 128 : 256)) {
            return new ArraySet(capacity);
        }
        return new HashSet(capacity, loadFactor);
    }

    public static JSONArray splitToJsonArray(String text) {
        // String.split drops trailing empty pieces, so "a!b!" gives ["a","b"], while an empty
        // label string gives one empty element.
        String[] parts = text.split("!");
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < parts.length; i++) {
            jsonArray.put(parts[i]);
        }
        return jsonArray;
    }

    /**
     * Groups every aggregated row by key, e.g. two rows with key "k" give {"k":[{...},{...}]}.
     * Each item holds the value sum, timestamp sum, time-window number, count and label array. It
     * returns null when the table has no rows or an SQLException occurs; a row that fails to
     * convert, such as a non-numeric time-window number, is skipped alone.
     */
    public static JSONObject readAggregatedForUpload(SQLiteDatabase database) {
        Cursor cursor = null;
        try {
            if (countRows(database, "aggregated") <= 0) {
                return null;
            }
            cursor = database.rawQuery("select * from aggregated", null);
            JSONObject jsonObject = new JSONObject();
            while (cursor.moveToNext()) {
                try {
                    String key = cursor.getString(cursor.getColumnIndex("key"));
                    JSONArray jsonArray;
                    // The key's existing array is taken out and put back after the new item is
                    // appended, so items keep their row order.
                    if (jsonObject.has(key)) {
                        jsonArray = jsonObject.getJSONArray(key);
                        jsonObject.remove(key);
                    } else {
                        jsonArray = new JSONArray();
                    }
                    JSONObject item = new JSONObject();
                    item.put("v_sum", cursor.getLong(cursor.getColumnIndex("value")));
                    item.put("ts_sum", cursor.getLong(cursor.getColumnIndex("totalTimestamp")));
                    item.put("tw_num", Integer.parseInt(cursor.getString(cursor.getColumnIndex("timeWindowNum"))));
                    item.put("count", cursor.getInt(cursor.getColumnIndex("count")));
                    item.put("labels", splitToJsonArray(cursor.getString(cursor.getColumnIndex("label"))));
                    jsonArray.put(item);
                    jsonObject.put(key, jsonArray);
                } catch (Exception e) {
                    // a malformed row is skipped
                }
            }
            return jsonObject;
        } catch (SQLException e) {
            StatLog.error("readAllAggregatedDataForUpload error " + e.toString());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Groups system rows by key in the same way as readAggregatedForUpload. Unlike that method, an
     * empty table gives an empty object, not null. Only an SQLException gives null, and only that
     * case reports failure to the callback.
     */
    public static JSONObject readSystemForUpload(DbCallback callback, SQLiteDatabase database) {
        Cursor cursor = null;
        try {
            JSONObject jsonObject = new JSONObject();
            if (countRows(database, "system") <= 0) {
                return jsonObject;
            }
            cursor = database.rawQuery("select * from system", null);
            while (cursor.moveToNext()) {
                try {
                    String key = cursor.getString(cursor.getColumnIndex("key"));
                    JSONArray jsonArray;
                    if (jsonObject.has(key)) {
                        jsonArray = jsonObject.getJSONArray(key);
                        jsonObject.remove(key);
                    } else {
                        jsonArray = new JSONArray();
                    }
                    JSONObject item = new JSONObject();
                    item.put("value", cursor.getInt(cursor.getColumnIndex("count")));
                    item.put("", cursor.getLong(cursor.getColumnIndex("timeStamp")));
                    jsonArray.put(item);
                    jsonObject.put(key, jsonArray);
                } catch (Exception e) {
                    // a malformed row is skipped
                }
            }
            return jsonObject;
        } catch (SQLException e) {
            callback.onResult("faild", false);
            StatLog.error("readAllSystemDataForUpload error " + e.toString());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Only the dialog context and the callback are used; targetContext and the Void argument are
     * ignored.
     */
    public static void requestOverlayPermission(Context context, Context targetContext, Void unused, RequestExecutor callback) {
        PermissionDialog.show(context, R.drawable.logo_permission_overlay, R.string.dialog_permission_msg_overlay, R.string.dialog_permission_name_overlay, new OverlayPermissionListener(callback));
    }

    /**
     * Makes the data directory and shared_prefs directory searchable by everyone, commits the
     * editor synchronously, and then makes name.xml readable by everyone. The commit comes before
     * setReadable so the file exists when its mode changes.
     */
    @Deprecated
    public static void commitAndMakeReadable(Context context, SharedPreferences.Editor editor, String name) {
        File file = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        File parentFile = file.getParentFile();
        if (parentFile != null) {
            parentFile.setExecutable(true, false);
        }
        file.setExecutable(true, false);
        editor.commit();
        new File(file, name + ".xml").setReadable(true, false);
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is requested only while the input method manager reports itself active.
        if (inputMethodManager.isActive()) {
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    /**
     * For each quick promotion type, reads that section's comma-separated index list, with unknown
     * types falling back to the enter section and a missing section giving no list. It walks the
     * list in order and downloads the picture of the first app whose index matches and whose
     * package is not installed, then moves to the next type. A non-numeric entry ends that type's
     * list: in "3,abc,5", 5 is never tried. onPicsLoaded is called unless the promote list is
     * null.
     */
    public static void showQuickPromotePics(Context context, PromoteConfig config) {
        String promoteInd;
        List<PromoteConfig.PromoteApp> promoteList = config.getPromoteList();
        if (promoteList == null) {
            return;
        }
        for (int i = 0; i < PromoteTypes.quickTypes.length; i++) {
            int type = PromoteTypes.quickTypes[i];
            if (type == 0) {
                if (config.getPromoteEnter() != null) {
                    promoteInd = config.getPromoteEnter().getPromoteInd();
                } else {
                    promoteInd = "";
                }
            } else if (type == 1) {
                if (config.getPromoteInsert() != null) {
                    promoteInd = config.getPromoteInsert().getPromoteInd();
                } else {
                    promoteInd = "";
                }
            } else if (type == 2) {
                if (config.getPromoteBanner() != null) {
                    promoteInd = config.getPromoteBanner().getPromoteInd();
                } else {
                    promoteInd = "";
                }
            } else if (type == 3) {
                if (config.getPromoteIcon1() != null) {
                    promoteInd = config.getPromoteIcon1().getPromoteInd();
                } else {
                    promoteInd = "";
                }
            } else if (type == 4) {
                if (config.getPromoteExit() != null) {
                    promoteInd = config.getPromoteExit().getPromoteInd();
                } else {
                    promoteInd = "";
                }
            } else if (type == 5) {
                if (config.getPromoteCustom() != null) {
                    promoteInd = config.getPromoteCustom().getPromoteInd();
                } else {
                    promoteInd = "";
                }
            } else {
                if (config.getPromoteEnter() != null) {
                    promoteInd = config.getPromoteEnter().getPromoteInd();
                } else {
                    promoteInd = "";
                }
            }
            if (promoteInd != null && !promoteInd.isEmpty()) {
                for (String part : promoteInd.split(",")) {
                    if (part != null && !"".equals(part)) {
                        int index;
                        try {
                            index = Integer.parseInt(part);
                        } catch (Exception e) {
                            break;
                        }
                        boolean found = false;
                        PromoteConfig.PromoteApp app = null;
                        int position = 0;
                        while (true) {
                            if (position >= promoteList.size()) {
                                break;
                            }
                            app = promoteList.get(position);
                            if (app.getIndex() == index && !PromoteHelper.isInstalled(context, app.getPkg())) {
                                found = true;
                                break;
                            }
                            position++;
                        }
                        if (found) {
                            downloadImage(context, app.getImage(), app.getFileName());
                            break;
                        }
                    }
                }
            }
        }
        PromoteHelper.onPicsLoaded();
    }

    /**
     * Removes the media store rows whose path equals the file's absolute path; the file on disk is
     * not deleted here.
     */
    public static void deleteMediaFile(Context context, File file) {
        String absolutePath = file.getAbsolutePath();
        try {
            context.getContentResolver().delete(MediaStore.Audio.Media.getContentUriForPath(absolutePath), "_data=?", new String[]{absolutePath});
        } catch (Exception e) {
            // The media store may refuse a delete that matches no row (a file it never indexed).
            e.printStackTrace();
        }
    }

    /**
     * Shares the recordings as content URIs in one multi-item send, shown through a chooser titled
     * with the share string.
     */
    public static void shareRecordings(Context context, List<SavingInfo> list) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (SavingInfo savingInfo : list) {
            // Other apps cannot open this app's files by path: each goes as a content URI that the
            // receiver is let read.
            uris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                    new File(savingInfo.getFilePath())));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        Intent createChooser = Intent.createChooser(intent, context.getString(R.string.share));
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            createChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // The chooser is launched through a PendingIntent; if that PendingIntent has been
            // cancelled, the chooser is started directly instead.
            PendingIntent.getActivity(context, 0, createChooser, PendingIntent.FLAG_UPDATE_CURRENT).send();
        } catch (PendingIntent.CanceledException e) {
            context.startActivity(createChooser);
        }
    }

    /**
     * Always clears the system and aggregated tables; limitedck is cleared, and the callback told,
     * only when keepLimited is false.
     */
    public static void clearTables(SQLiteDatabase database, boolean keepLimited, DbCallback callback) {
        clearTable(database, "system");
        clearTable(database, "aggregated");
        if (!keepLimited) {
            clearTable(database, "limitedck");
            callback.onResult("success", false);
        }
    }

    /**
     * Double and Long keep their type; every other value is stored as its string form, e.g.
     * Integer 5 becomes "5".
     */
    public static void putValue(@NonNull Bundle bundle, @NonNull Object value) {
        if (value instanceof Double) {
            bundle.putDouble("value", ((Double) value).doubleValue());
        } else if (value instanceof Long) {
            bundle.putLong("value", ((Long) value).longValue());
        } else {
            bundle.putString("value", value.toString());
        }
    }

    /**
     * Fixed-size fields use the short header with the size packed into it; writeInt with id 3
     * writes 0x00040003 and then the value.
     */
    public static void writeFloat(Parcel parcel, int id, float value) {
        writeHeader(parcel, id, 4);
        parcel.writeFloat(value);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value);
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        writeHeader(parcel, id, 8);
        parcel.writeLong(value);
    }

    /**
     * Variable-length field: a null bundle writes an empty header only when writeNull is set,
     * otherwise the field is left out; a present bundle is framed by beginHeader and finishHeader
     * so its size is filled in after writing.
     */
    public static void writeBundle(Parcel parcel, int id, Bundle bundle, boolean writeNull) {
        if (bundle == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeBundle(bundle);
        finishHeader(parcel, start);
    }

    public static void writeBinder(Parcel parcel, int id, IBinder binder, boolean writeNull) {
        if (binder == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeStrongBinder(binder);
        finishHeader(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable parcelable, int flags, boolean writeNull) {
        if (parcelable == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginHeader(parcel, id);
        parcelable.writeToParcel(parcel, flags);
        finishHeader(parcel, start);
    }

    public static void writeInteger(Parcel parcel, int id, Integer value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        writeHeader(parcel, id, 4);
        parcel.writeInt(value.intValue());
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeString(value);
        finishHeader(parcel, start);
    }

    public static void writeStringList(Parcel parcel, int id, List<String> list, boolean writeNull) {
        if (list == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeStringList(list);
        finishHeader(parcel, start);
    }

    /**
     * A boolean takes a full four-byte int, 1 or 0.
     */
    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] data, boolean writeNull) {
        if (data == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeByteArray(data);
        finishHeader(parcel, start);
    }

    /**
     * Writes the element count, then 0 for each null element and a size-prefixed entry for each
     * other element, all inside one sized field.
     */
    public static <T extends Parcelable> void writeParcelableArray(Parcel parcel, int id, T[] items, int flags, boolean writeNull) {
        if (items == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginHeader(parcel, id);
        int length = items.length;
        parcel.writeInt(length);
        for (int i = 0; i < length; i++) {
            T item = items[i];
            if (item == null) {
                parcel.writeInt(0);
            } else {
                writeSizedParcelable(parcel, item, flags);
            }
        }
        finishHeader(parcel, start);
    }

    public static void writeStringArray(Parcel parcel, int id, String[] values, boolean writeNull) {
        if (values == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeStringArray(values);
        finishHeader(parcel, start);
    }

    // Writes a present marker, then the parcelable preceded by its size.
    public static <T extends Parcelable> void writeSizedParcelable(Parcel parcel, T parcelable, int flags) {
        int markerPosition = parcel.dataPosition();
        // The 1 only reserves the slot; the same slot is overwritten with the payload's byte count
        // once the payload is written.
        parcel.writeInt(1);
        int startPosition = parcel.dataPosition();
        parcelable.writeToParcel(parcel, flags);
        int endPosition = parcel.dataPosition();
        // Returning to the reserved slot writes the size there, e.g. a 24-byte payload leaves 24,
        // and the position then moves back past the payload so later writes follow it.
        parcel.setDataPosition(markerPosition);
        parcel.writeInt(endPosition - startPosition);
        parcel.setDataPosition(endPosition);
    }

    /**
     * Replaces the table's contents inside one transaction, so readers see either the old rows or
     * the new ones. On an SQLException, endTransaction runs without the success mark, rolling
     * everything back, and the callback is not called.
     */
    public static void insertLimitCkRecords(DbCallback callback, SQLiteDatabase database, List<String> list) {
        try {
            database.beginTransaction();
            if (countRows(database, "limitedck") > 0) {
                clearTable(database, "limitedck");
            }
            for (String value : list) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("", value);
                database.insert("limitedck", null, contentValues);
            }
            database.setTransactionSuccessful();
            callback.onResult("success", false);
        } catch (SQLException e) {
            StatLog.error("insertToLimitCKTable error " + e.toString());
        } finally {
            database.endTransaction();
        }
    }

    /**
     * A null process is ignored; an exception from destroy is only logged.
     */
    public static void destroyProcess(Process process) {
        if (process != null) {
            try {
                process.destroy();
            } catch (Exception e) {
                AppLog.error("progress destroy error", e);
            }
        }
    }

    /**
     * Writes keys and string values between quotes exactly as they are, and null values as the
     * bare word null, in HashMap iteration order: {a=1, b=null} gives {"a":"1","b":null}.
     */
    public static void appendJsonMap(StringBuilder sb, HashMap<String, String> map) {
        sb.append("{");
        boolean first = true;
        for (String key : map.keySet()) {
            if (!first) {
                sb.append(",");
            } else {
                first = false;
            }
            String value = map.get(key);
            sb.append("\"");
            sb.append(key);
            sb.append("\":");
            if (value == null) {
                sb.append("null");
            } else {
                sb.append("\"");
                sb.append(value);
                sb.append("\"");
            }
        }
        sb.append("}");
    }

    /**
     * Joins the elements' toString values with commas, e.g. ["a", 1] gives "a,1"; a null element
     * throws NullPointerException.
     */
    public static <T> void appendArray(StringBuilder sb, T[] items) {
        for (int i = 0; i < items.length; i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append(items[i].toString());
        }
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Tests one bit: value 5 has bits 0 and 2 set, so bit 1 gives false.
     */
    public static final boolean isBitSet(byte value, int bit) {
        return (value & 1 << bit) != 0;
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    @TargetApi(19)
    public static boolean uidHasPackageName(Context context, int uid, String packageName) {
        return PackageManagerWrapper.get(context).uidHasPackageName(uid, packageName);
    }

    @NonNull
    public static RequestManager getRequestManager(@NonNull Context context) {
        return ImageLoader.with(context);
    }

    /**
     * countRows returns zero or a row count, so the delete runs on every call; the result is false
     * only when the delete throws SQLException.
     */
    public static boolean clearTable(SQLiteDatabase database, String table) {
        try {
            if (countRows(database, table) >= 0) {
                database.execSQL("delete from " + table);
            }
            return true;
        } catch (SQLException e) {
            StatLog.error("cleanTableData faild!" + e.toString());
            return false;
        }
    }

    /**
     * Replaces the cache table inside one transaction. insert reports a failed row by returning -1
     * instead of throwing, so such a row is skipped without reaching the catch. A record with a
     * null key throws NullPointerException out of the method after the transaction rolls back.
     */
    public static boolean replaceAggregatedCache(SQLiteDatabase database, Collection<AggregatedRecord> collection) {
        try {
            database.beginTransaction();
            if (countRows(database, "aggregated_cache") > 0) {
                clearTable(database, "aggregated_cache");
            }
            for (AggregatedRecord record : collection) {
                database.insert("aggregated_cache", null, toContentValues(record));
            }
            database.setTransactionSuccessful();
        } catch (SQLException e) {
            StatLog.error("insert to Aggregated cache table faild!");
            return false;
        } finally {
            database.endTransaction();
        }
        return true;
    }

    /**
     * Appends the records to the aggregated table and empties aggregated_cache inside the same
     * transaction, so both changes commit together when endTransaction runs. The callback is told
     * success before that commit.
     */
    public static boolean insertAggregated(DbCallback callback, SQLiteDatabase database, Collection<AggregatedRecord> collection) {
        try {
            database.beginTransaction();
            for (AggregatedRecord record : collection) {
                database.insert("aggregated", null, toContentValues(record));
            }
            database.setTransactionSuccessful();
            clearTable(database, "aggregated_cache");
            callback.onResult("success", false);
        } catch (SQLException e) {
            StatLog.error("insert to Aggregated cache table faild!");
            return false;
        } finally {
            database.endTransaction();
        }
        return true;
    }

    public static int getHorizontalMargins(View view) {
        if (view == null) {
            return 0;
        }
        // The cast requires MarginLayoutParams; start and end margins follow layout direction, so
        // their sum is the same either way.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return MarginLayoutParamsCompat.getMarginStart(marginLayoutParams) + MarginLayoutParamsCompat.getMarginEnd(marginLayoutParams);
    }

    /**
     * The name is trimmed before the lookup; a null name, a failed query or no matching table
     * gives false.
     */
    public static boolean tableExists(String table, SQLiteDatabase database) {
        boolean exists = false;
        if (table == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select count(*) as c from sqlite_master where type ='table' and name =?",
                    new String[]{table.trim()});
            if (cursor.moveToNext() && cursor.getInt(0) > 0) {
                exists = true;
            }
        } catch (Exception e) {
            // treated as not existing
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return exists;
    }

    public static int countRows(SQLiteDatabase database, String table) {
        Cursor cursor = null;
        try {
            // Counts by fetching every row, and any failure, such as a missing table, gives 0, so
            // callers cannot tell an empty table from an unreadable one.
            cursor = database.rawQuery("select * from " + table, null);
            return cursor.getCount();
        } catch (Exception e) {
            StatLog.error("count error " + e.toString());
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Mirror of getEndEdge: with left 10, right 110 and start padding 6, a left-to-right view
     * gives 10, or 16 with padding, and a right-to-left view gives 110, or 104 with padding.
     */
    public static int getStartEdge(View view, boolean withPadding) {
        if (view == null) {
            return 0;
        }
        if (isRtl(view)) {
            int right = view.getRight();
            return withPadding ? right - getPaddingStart(view) : right;
        }
        int left = view.getLeft();
        return withPadding ? left + getPaddingStart(view) : left;
    }

    public static int logWarning(String message, Throwable error) {
        return Log.w("greenDAO", message, error);
    }

    /**
     * Reads the advertising ID and limit-tracking flag from the Google Play services identifier
     * service. A missing Play Store package makes getPackageInfo throw before any bind. A refused
     * bind throws IOException. The service is unbound in finally whether or not the read succeeds.
     * Every failure, checked or not, is rethrown through sneakyThrow undeclared, so callers must
     * catch Throwable or Exception to see all of them.
     */
    public static AdvertisingInfo getAdvertisingInfo(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            AdvertisingConnection connection = new AdvertisingConnection(null);
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                throw new IOException("Google Play connection failed");
            }
            try {
                AdvertisingInterface advertisingInterface = new AdvertisingInterface(connection.getBinder());
                return new AdvertisingInfo(advertisingInterface.getId(), advertisingInterface.isLimitAdTrackingEnabled(true));
            } finally {
                context.unbindService(connection);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns a task that is already complete with the given result.
     */
    public static <TResult> Task<TResult> createCompletedTask(TResult result) {
        TaskImpl<TResult> task = new TaskImpl<>();
        task.setResult(result);
        return task;
    }

    /**
     * Reads the whole stream and decodes it as UTF-8; unlike readStream it keeps line breaks and
     * closes the input stream in every case.
     */
    public static String readAllText(InputStream inputStream) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try {
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    return byteArrayOutputStream.toString("UTF-8");
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                byteArrayOutputStream.close();
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts an underscore before each upper-case letter and lower-cases it: "fooBar" gives
     * "foo_bar" and "URL" gives "_u_r_l".
     */
    public static final String camelToSnake(String text) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            char charAt = text.charAt(i);
            if (Character.isUpperCase(charAt)) {
                sb.append("_");
            }
            sb.append(Character.toLowerCase(charAt));
            i++;
        }
        return sb.toString();
    }

    /**
     * Uses '-' and '_' instead of '+' and '/', with no line breaks; padding '=' is kept.
     */
    public static String encodeBase64UrlSafe(byte[] data) {
        if (data == null) {
            return null;
        }
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * Deletes the database file at a fixed data path built from the package name, then resets the
     * store. Every failure is swallowed, and a null context does nothing.
     */
    public static void clearUaData(Context context) {
        if (context != null) {
            try {
                File file = new File("/data/data/" + context.getPackageName() + "/databases/ua.db");
                if (file.exists()) {
                    file.delete();
                }
                UaStore.getInstance(context).reset();
            } catch (Throwable e) {
                // ignored
            }
        }
    }

    /**
     * Only the dialog context and the callback are used; the other two arguments are ignored.
     */
    public static void requestWriteSettings(Context context, Context targetContext, Void unused, RequestExecutor callback) {
        PermissionDialog.show(context, R.drawable.logo_permission_write_settings, R.string.dialog_permission_msg_write_settings, R.string.dialog_permission_name_write_settings, new WriteSettingsPermissionListener(callback));
    }

    /**
     * Unlike showQuickPromotePics, collects the index lists of all promotion types into one list
     * without duplicates, in first-seen order, and may download one picture per index. For
     * example, enter "1,2" and banner "2,3" give indexes 1, 2 and 3. For each index, the first
     * matching app whose package is not installed gets its picture downloaded. A non-numeric
     * index, including one with spaces such as " 1", ends the whole walk, not just one type.
     */
    public static void downloadPromotePics(Context context, PromoteConfig config) {
        String promoteInd;
        List<PromoteConfig.PromoteApp> promoteList = config.getPromoteList();
        if (promoteList == null) {
            return;
        }
        ArrayList<String> indexes = new ArrayList<>();
        String[] promoteInds = new String[PromoteTypes.allTypes.length];
        for (int i = 0; i < PromoteTypes.allTypes.length; i++) {
            int type = PromoteTypes.allTypes[i];
            if (type == 0) {
                if (config.getPromoteEnter() != null) {
                    promoteInd = config.getPromoteEnter().getPromoteInd();
                } else {
                    promoteInd = "";
                }
            } else if (type == 1) {
                if (config.getPromoteInsert() != null) {
                    promoteInd = config.getPromoteInsert().getPromoteInd();
                } else {
                    promoteInd = "";
                }
            } else if (type == 2) {
                if (config.getPromoteBanner() != null) {
                    promoteInd = config.getPromoteBanner().getPromoteInd();
                } else {
                    promoteInd = "";
                }
            } else if (type == 3) {
                if (config.getPromoteIcon1() != null) {
                    promoteInd = config.getPromoteIcon1().getPromoteInd();
                } else {
                    promoteInd = "";
                }
            } else if (type == 4) {
                if (config.getPromoteExit() != null) {
                    promoteInd = config.getPromoteExit().getPromoteInd();
                } else {
                    promoteInd = "";
                }
            } else if (type == 5) {
                if (config.getPromoteCustom() != null) {
                    promoteInd = config.getPromoteCustom().getPromoteInd();
                } else {
                    promoteInd = "";
                }
            } else {
                if (config.getPromoteEnter() != null) {
                    promoteInd = config.getPromoteEnter().getPromoteInd();
                } else {
                    promoteInd = "";
                }
            }
            promoteInds[i] = promoteInd;
        }
        for (String inds : promoteInds) {
            if (inds != null && !"".equals(inds)) {
                for (String part : inds.split(",")) {
                    if (!indexes.contains(part)) {
                        indexes.add(part);
                    }
                }
            }
        }
        for (String part : indexes) {
            if (part != null && !"".equals(part)) {
                int index;
                try {
                    index = Integer.parseInt(part);
                } catch (Exception e) {
                    break;
                }
                boolean found = false;
                PromoteConfig.PromoteApp app = null;
                int position = 0;
                while (true) {
                    if (position >= promoteList.size()) {
                        break;
                    }
                    app = promoteList.get(position);
                    if (app.getIndex() == index && !PromoteHelper.isInstalled(context, app.getPkg())) {
                        found = true;
                        break;
                    }
                    position++;
                }
                if (found) {
                    downloadImage(context, app.getImage(), app.getFileName());
                }
            }
        }
        PromoteHelper.onPicsLoaded();
    }

    public static void scanMediaFile(Context context, File file) {
        // The broadcast asks the media scanner to index the file at that path.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    public static void putIntPref(Context context, String key, int value) {
        SharedPreferences.Editor prefsEditor = getPrefsEditor(context);
        prefsEditor.putInt(key, value);
        // commit writes synchronously, so the value is on disk when this returns, at the cost of
        // blocking the calling thread.
        prefsEditor.commit();
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        SharedPreferences.Editor prefsEditor = getPrefsEditor(context);
        prefsEditor.putBoolean(key, value);
        prefsEditor.commit();
    }

    /**
     * Moves a non-empty cursor to its first row and reads column 0 as a string unless the value is
     * NULL or a BLOB; the string itself is discarded.
     */
    public static void checkCursorFirstValue(Cursor cursor) {
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int type = cursor.getType(0);
            if (type != Cursor.FIELD_TYPE_NULL && type != Cursor.FIELD_TYPE_BLOB) {
                cursor.getString(0);
            }
        }
    }

    // Fills in the size placeholder written by beginHeader.
    public static void finishHeader(Parcel parcel, int start) {
        int dataPosition = parcel.dataPosition();
        // The size slot is the int just before start, and the size counts the bytes written since
        // start: start 108 and an end position of 140 write 32 at position 104.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(dataPosition - start);
        parcel.setDataPosition(dataPosition);
    }

    public static int logDebug(String message) {
        return Log.d("greenDAO", message);
    }

    /**
     * Sizes below 65535 are packed into the header's high 16 bits: id 5 and size 8 give
     * 0x00080005. All-ones high bits mark the long form, with the size in the next int. That
     * pattern is what a packed 65535 would produce, so 65535 itself must use the long form.
     */
    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 65535) {
            parcel.writeInt(id | 0xffff0000);
            parcel.writeInt(size);
            return;
        }
        parcel.writeInt(id | (size << 16));
    }

    /**
     * Same layout as writeParcelableArray, but elements are always written with flags 0.
     */
    public static <T extends Parcelable> void writeParcelableList(Parcel parcel, int id, List<T> list, boolean writeNull) {
        if (list == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginHeader(parcel, id);
        int size = list.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            T item = list.get(i);
            if (item == null) {
                parcel.writeInt(0);
            } else {
                writeSizedParcelable(parcel, item, 0);
            }
        }
        finishHeader(parcel, start);
    }

    /**
     * Deep-copies by serializing into memory and reading the bytes back, so references shared
     * inside the graph stay shared in the copy. A null argument gives null. Checked failures, such
     * as a class that is not Serializable, give null; runtime exceptions and errors are rethrown
     * after both streams are closed.
     */
    public static Object cloneSerializable(Object obj) {
        if (obj == null) {
            return null;
        }
        ObjectOutputStream objectOutputStream = null;
        ObjectInputStream objectInputStream = null;
        Object copy;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(obj);
            objectOutputStream.flush();
            objectInputStream = new ObjectInputStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()));
            copy = objectInputStream.readObject();
        } catch (Throwable e) {
            try {
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }
                if (objectInputStream != null) {
                    objectInputStream.close();
                }
            } catch (IOException closeError) {
                return null;
            }
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            if (e instanceof Error) {
                throw (Error) e;
            }
            return null;
        }
        try {
            objectOutputStream.close();
            objectInputStream.close();
            return copy;
        } catch (IOException e) {
            return null;
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getViewWidth(View view) {
        if (view == null) {
            return 0;
        }
        return view.getWidth();
    }

    /**
     * XORs each char with the key, cycling through it: for a 7-char text and a 3-char key the key
     * indices are 0, 1, 2, 0, 1, 2, 0. Applying it twice with the same key gives back the text.
     * The key must not be empty when the text is not.
     */
    public static String xorString(String text, String key) {
        char[] charArray = text.toCharArray();
        char[] keyArray = key.toCharArray();
        int keyIndex = 0;
        for (int i = 0; i < charArray.length; i++) {
            charArray[i] = (char) (charArray[i] ^ keyArray[keyIndex]);
            keyIndex++;
            if (keyIndex == keyArray.length) {
                keyIndex = 0;
            }
        }
        return String.valueOf(charArray);
    }

    /**
     * The effect lists are stored encoded and their key is not part of this code: nothing is
     * decoded.
     */
    public static String decode(String text, String key) {
        return null;
    }

    /**
     * No key is known for any name.
     */
    public static String keyFor(String name) {
        return null;
    }

    @WorkerThread
    public static Set<String> getColumnNames(SQLiteDatabase database, String table) {
        HashSet<String> columns = new HashSet<>();
        Cursor cursor = database.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
        try {
            Collections.addAll(columns, cursor.getColumnNames());
        } finally {
            cursor.close();
        }
        return columns;
    }

    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static int getPaddingStart(View view) {
        if (view == null) {
            return 0;
        }
        return ViewCompat.getPaddingStart(view);
    }

    /**
     * Probes the microphone at 44100 Hz mono with a 44100-byte buffer. It gives true only when the
     * recorder starts out stopped and really reaches the recording state after startRecording. A
     * recorder that failed to initialise makes startRecording throw, which gives false. The
     * recorder is released in every case.
     */
    public static boolean canRecordAudio() {
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_DEFAULT, 44100);
        boolean canRecord;
        try {
            canRecord = audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED;
            audioRecord.startRecording();
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.stop();
                canRecord = false;
            }
            audioRecord.stop();
        } catch (Exception e) {
            return false;
        } finally {
            audioRecord.release();
        }
        return canRecord;
    }

    /**
     * Deletes children before their directory and stops at the first failure, leaving the rest in
     * place; a path that does not exist gives false.
     */
    public static boolean deleteRecursively(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                if (!deleteRecursively(path + "/" + child.getName())) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    public static int getMarginStart(View view) {
        if (view == null) {
            return 0;
        }
        return MarginLayoutParamsCompat.getMarginStart((ViewGroup.MarginLayoutParams) view.getLayoutParams());
    }

    public static File getFfmpegFile(Context context) {
        return new File(context.getFilesDir(), "ffmpeg");
    }

    /**
     * Hex-encodes the digest of the UTF-8 bytes, two lower-case digits per byte, padding single
     * digits with a zero: byte 0x0A gives "0a", and byte -1, masked to 255, gives "ff".
     */
    public static String hashToHex(String text) {
        try {
            MessageDigest instance = MessageDigest.getInstance("");
            instance.update(text.getBytes("UTF-8"));
            byte[] digest = instance.digest();
            StringBuilder sb = new StringBuilder();
            for (byte value : digest) {
                String hexString = Integer.toHexString(value & 255);
                if (hexString.length() == 1) {
                    sb.append("0");
                }
                sb.append(hexString);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isRtl(View view) {
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /**
     * exitValue throws IllegalThreadStateException while the process is still running; a null
     * process counts as exited.
     */
    public static boolean hasProcessExited(Process process) {
        if (process == null) {
            return true;
        }
        try {
            process.exitValue();
            return true;
        } catch (IllegalThreadStateException e) {
            return false;
        }
    }

    public static boolean isInstantApp(Context context) {
        boolean instantApp;
        // The cached answer is reused only for the same application context, under the InstantApps
        // class lock. API 26 and later ask the package manager; older versions check whether the
        // instant-apps runtime class can be loaded.
        synchronized (InstantApps.class) {
            Context applicationContext = context.getApplicationContext();
            if (cachedAppContext == null || isInstantAppCache == null || cachedAppContext != applicationContext) {
                isInstantAppCache = null;
                if (isOreoOrLater()) {
                    isInstantAppCache = applicationContext.getPackageManager().isInstantApp();
                } else {
                    try {
                        context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                        isInstantAppCache = true;
                    } catch (ClassNotFoundException e) {
                        isInstantAppCache = false;
                    }
                }
                cachedAppContext = applicationContext;
                return isInstantAppCache;
            }
            instantApp = isInstantAppCache;
        }
        return instantApp;
    }

    /**
     * Requires both system features; the answer is cached on first call.
     */
    public static boolean hasGoogleServicesUpdater(Context context) {
        if (hasGmsUpdaterCache == null) {
            PackageManager packageManager = context.getPackageManager();
            hasGmsUpdaterCache = Boolean.valueOf(packageManager.hasSystemFeature("com.google.android.feature.services_updater") && packageManager.hasSystemFeature("cn.google.services"));
        }
        return hasGmsUpdaterCache.booleanValue();
    }

    /**
     * Requires API 21 or later and the named system feature; the answer is cached on first call.
     */
    @TargetApi(21)
    public static boolean hasGoogleFeature(Context context) {
        if (isGoogleFeatureCache == null) {
            isGoogleFeatureCache = Boolean.valueOf(isLollipopOrLater() && context.getPackageManager().hasSystemFeature("cn.google"));
        }
        return isGoogleFeatureCache.booleanValue();
    }

    // Tells whether dir + fileName resolves to a location below dir.
    private static boolean isInsideDir(String dir, String fileName) {
        if (fileName == null) {
            return false;
        }
        try {
            // Canonical paths resolve ".." and symbolic links, so dir "/d/pics/" with "../x.png"
            // resolves to "/d/x.png", which fails the prefix test.
            String base = new File(dir).getCanonicalPath();
            String target = new File(dir + fileName).getCanonicalPath();
            String prefix = dir.endsWith("/") || dir.endsWith(File.separator) ? base + File.separator : base;
            // The length test rejects a target equal to the prefix itself; a null name or an
            // IOException gives false.
            return target.startsWith(prefix) && target.length() > prefix.length();
        } catch (IOException e) {
            return false;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so a checked throwable leaves without being
        // declared; the RuntimeException return type lets callers write "throw sneakyThrow(e)" so
        // the compiler treats the call as ending the method.
        throw (T) thrown;
    }
}
