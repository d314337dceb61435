/*
 * Robolectric tests of LocalAudioActivity against a fake media store. A content provider
 * registered under the media authority answers audio queries from an in-memory SQLite table that
 * setUp fills. Tests open the page from MainActivity's tile and wait for the first search to fill
 * the adapter. They then check ordering, filtering by title and by pinyin, the sort popup and its
 * stored order, and opening a row in the editor. A latch in the provider can hold a query
 * mid-flight, so one test can change the order while an earlier load is still waiting.
 */
package com.zentenex.voicechanger;

import static com.zentenex.voicechanger.EditVoiceTest.click;
import static com.zentenex.voicechanger.SavingListTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentenex.voicechanger.model.bean.AudioBean;
import com.zentenex.voicechanger.ui.activity.EditVoiceActivity;
import com.zentenex.voicechanger.ui.activity.LocalAudioActivity;
import com.zentenex.voicechanger.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device's audio, as the media store gives it, listed, searched, sorted and opened in the editor. */
@RunWith(RobolectricTestRunner.class)
public class LocalAudioTest {
    /** The device's media store: its audio table, answering a query with rows for the columns asked (null where it has none). */
    public static class MediaProvider extends ContentProvider {
        /**
         * Made in onCreate with no file behind it, so its rows last only for the test.
         */
        SQLiteDatabase db;
        /** While set, a query tells queried that it has begun and waits for the latch. */
        volatile CountDownLatch hold;
        /**
         * Released once per held query, so the test can block until a load has reached the store.
         */
        final Semaphore queried = new Semaphore(0);

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // Column names match the media store names the app asks for in its projection and sort
            // order.
            db.execSQL("CREATE TABLE audio (title TEXT, duration INTEGER, _data TEXT, date_added INTEGER, album_id INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Any other URI gets null.
            if (!MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.equals(uri)) return null;
            // Read once into a local, so clearing hold from the test thread does not free a query
            // that is already waiting.
            CountDownLatch latch = hold;
            if (latch != null) {
                queried.release();
                // A slow store answers even when the app cancels its task meanwhile.
                while (latch.getCount() > 0) {
                    try {
                        latch.await();
                    } catch (InterruptedException ignored) {
                    }
                }
            }
            // Rows follow the caller's projection order. A projected column the table lacks gives
            // null in every row, and each other value is returned as a string.
            MatrixCursor rows = new MatrixCursor(projection);
            // Selection, arguments and sort order go straight to SQLite, so the app's own clauses
            // such as title COLLATE NOCASE ASC run as written.
            try (Cursor c = db.query("audio", null, selection, args, null, null, sortOrder)) {
                while (c.moveToNext()) {
                    Object[] row = new Object[projection.length];
                    for (int i = 0; i < row.length; i++) {
                        int column = c.getColumnIndex(projection[i]);
                        row[i] = column < 0 ? null : c.getString(column);
                    }
                    rows.addRow(row);
                }
            }
            return rows;
        }

        void add(String title, long duration, String data, long dateAdded) {
            ContentValues values = new ContentValues();
            values.put("title", title);
            values.put("duration", duration);
            values.put("_data", data);
            values.put("date_added", dateAdded);
            // Every row shares album_id 1.
            values.put("album_id", 1);
            db.insert("audio", null, values);
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    MediaProvider media;

    @Before
    public void setUp() throws Exception {
        SavingListTest.grantStorageAndEnableClicks();
        // Registering under MediaStore.AUTHORITY routes the app's queries on the external audio
        // URI here.
        media = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        media.add("Morning Song", 3000, "/sdcard/Music/morning.wav", 100);
        media.add("你好", 61000, "/sdcard/Music/nihao.wav", 200);
        // date_added values 100, 200 and 300 give newest first as Saved Take, 你好, Morning Song.
        // Saved Take lies in the app's recordings directory, and the tests expect the page to
        // leave it out, so two rows show.
        media.add("Saved Take", 2000, MyApp.recordingsDir + "/take.mp3", 300);
    }

    /** Opens the page from the home tile and waits for its first search. */
    static LocalAudioActivity open(int rows) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.view_bg_open_audio));
        Intent next = shadowOf(main).getNextStartedActivity();
        LocalAudioActivity activity = Robolectric.buildActivity(LocalAudioActivity.class, next).setup().get();
        // The first search is asynchronous, so this waits for the expected row count instead of
        // reading the adapter at once.
        waitUntil(() -> activity.adapter.getData().size() == rows);
        return activity;
    }

    static List<String> titles(LocalAudioActivity activity) {
        List<String> titles = new ArrayList<>();
        for (AudioBean bean : activity.adapter.getData()) titles.add(bean.title);
        return titles;
    }

    static View row(LocalAudioActivity activity, int position) {
        RecyclerView rv = activity.mRvAudio;
        // The list is measured and laid out by hand at a fixed size so its view holders exist to
        // be found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsDeviceAudioNewestFirstWithoutSavedOnesAndSearchFilters() throws Exception {
        LocalAudioActivity activity = open(2);
        assertEquals(Arrays.asList("你好", "Morning Song"), titles(activity));
        assertEquals("你好", ((TextView) row(activity, 0).findViewById(R.id.tv_title)).getText().toString());
        // 61000 ms shows as 01:01.
        assertEquals("01:01", ((TextView) row(activity, 0).findViewById(R.id.tv_duration)).getText().toString());

        // Search ignores case: MORN matches Morning Song.
        activity.mLayoutSearch.mEtSearch.setText("MORN");
        waitUntil(() -> titles(activity).equals(Arrays.asList("Morning Song")));
        // Chinese titles are also found by the pinyin of a character.
        activity.mLayoutSearch.mEtSearch.setText("hao");
        waitUntil(() -> titles(activity).equals(Arrays.asList("你好")));
        // Clearing the query brings back the full list.
        activity.mLayoutSearch.mEtSearch.setText("");
        waitUntil(() -> activity.adapter.getData().size() == 2);
    }

    @Test
    public void sortByNameReordersAndIsStoredThenATapOpensTheEditor() throws Exception {
        LocalAudioActivity activity = open(2);
        click(activity.findViewById(R.id.iv_sort));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // Date order is the default and shows as selected when the popup opens.
        assertTrue(content.findViewById(R.id.layout_sort_by_date).isSelected());

        click(content.findViewById(R.id.layout_sort_by_name));
        assertFalse(popup.isShowing());
        // Choosing name closes the popup and stores the SQL order clause that the next query uses.
        assertEquals("title COLLATE NOCASE ASC", AppUtils.getSortOrder(activity));
        // Under NOCASE ordering the Latin title sorts ahead of the Chinese one.
        waitUntil(() -> titles(activity).equals(Arrays.asList("Morning Song", "你好")));

        click(row(activity, 0));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditVoiceActivity.class.getName(), edit.getComponent().getClassName());
        // The row's file path reaches the editor in the AUDIO_PATH extra.
        assertEquals("/sdcard/Music/morning.wav", edit.getStringExtra("AUDIO_PATH"));
    }

    /** Picks a sort order in the sort popup. */
    static void sortBy(LocalAudioActivity activity, int option) {
        click(activity.findViewById(R.id.iv_sort));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(option));
    }

    @Test
    public void orderPickedWhileTheListLoadsIsTheOneShown() throws Exception {
        LocalAudioActivity activity = open(2);
        // The hold is set before name order is picked, so that load blocks inside the provider.
        media.hold = new CountDownLatch(1);
        sortBy(activity, R.id.layout_sort_by_name);
        // Waits until the name-ordered query has truly reached the store.
        assertTrue(media.queried.tryAcquire(5, TimeUnit.SECONDS));
        // The store answers the name-ordered load half a second on, after date order is picked again.
        CountDownLatch hold = media.hold;
        // Cleared so the date-ordered load started next is answered at once.
        media.hold = null;
        new Thread(() -> {
            try {
                Thread.sleep(500);
            } catch (InterruptedException ignored) {
            }
            hold.countDown();
        }).start();
        // The later date-order pick must win: once the current task finishes, the list is in date
        // order even though the name-ordered answer comes later.
        sortBy(activity, R.id.layout_sort_by_date);
        waitUntil(() -> activity.searchTask.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(Arrays.asList("你好", "Morning Song"), titles(activity));
    }

    @Test
    public void withoutStorageThePageCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Permissions.STORAGE);
        // Storage is denied before the page is built, so it finishes during setup.
        assertTrue(Robolectric.buildActivity(LocalAudioActivity.class).setup().get().isFinishing());
    }
}
