/*
 * Lists audio files from the device, filtered by the search text and ordered by a saved sort
 * order. initData leaves when storage permission is missing. Otherwise it wires the search layout
 * and queues a first search. Each search cancels the previous AsyncTask and starts a
 * SearchAudioTask, which, under lock, loads the full list into audioList only when it is null,
 * then filters it by title. The result goes to the adapter. The sort popup saves a new order to
 * preferences, drops the cached list and searches again.
 */
package com.zentenex.voicechanger.ui.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentenex.voicechanger.AppUtils;
import com.zentenex.voicechanger.DropdownPopup;
import com.zentenex.voicechanger.PermissionUtils;
import com.zentenex.voicechanger.Permissions;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.adapter.RecyclerLocalAudioAdapter;
import com.zentenex.voicechanger.model.bean.AudioBean;
import com.zentenex.voicechanger.ui.view.SearchLayout;

import java.util.ArrayList;
import java.util.List;

public class LocalAudioActivity extends BaseActivity {

    @BindView(R.id.layout_search)
    public SearchLayout mLayoutSearch;
    @BindView(R.id.rv_audio)
    public RecyclerView mRvAudio;

    public RecyclerLocalAudioAdapter adapter;

    /**
     * Guards audioList between the background load in SearchAudioTask and the UI thread that
     * clears it after a sort change.
     */
    public final Object lock = new Object();
    public AsyncTask searchTask;

    /**
     * Unfiltered result of the last load, in the saved sort order. Null means the next search must
     * reload it.
     */
    public List<AudioBean> audioList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_audio;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without storage permission the screen closes before any view is set up, so no search
        // task starts.
        if (!PermissionUtils.hasPermissions(LocalAudioActivity.this, Permissions.STORAGE)) {
            finish();
            return;
        }

        mLayoutSearch.setHint(R.string.search_audio_file);
        mLayoutSearch.setOnSearchListener(this::performSearch);

        // Posted, so the first search runs after this method returns and the adapter created below
        // exists by the time results arrive.
        mLayoutSearch.post(() -> performSearch(mLayoutSearch.getCurrentSearch()));

        mRvAudio.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));
        adapter = new RecyclerLocalAudioAdapter();
        adapter.bindToRecyclerView(mRvAudio);
    }

    @OnClick(R.id.iv_back)
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending search from delivering results after the screen is gone,
        // because a cancelled AsyncTask skips onPostExecute.
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
    }

    @OnClick(R.id.iv_sort)
    public void sortAudios(View view) {
        ViewGroup contentView = (ViewGroup) getLayoutInflater()
                .inflate(R.layout.layout_popup_sort_local_audio, null);
        View layoutByDate = contentView.findViewById(R.id.layout_sort_by_date);
        View layoutByName = contentView.findViewById(R.id.layout_sort_by_name);
        View layoutByDuration = contentView.findViewById(R.id.layout_sort_by_duration);

        // The saved order is compared with the three known strings to mark which row starts
        // selected. An unrecognised value selects none.
        String currentSortOrder = AppUtils.getSortOrder(LocalAudioActivity.this);
        final boolean sortByDate = TextUtils.equals(currentSortOrder,
                "date_added DESC");
        final boolean sortByName = TextUtils.equals(currentSortOrder,
                "title COLLATE NOCASE ASC");
        final boolean sortByDuration = TextUtils.equals(currentSortOrder,
                "duration ASC");

        layoutByDate.setSelected(sortByDate);
        layoutByName.setSelected(sortByName);
        layoutByDuration.setSelected(sortByDuration);

        DropdownPopup dropdownPopup = new DropdownPopup();
        dropdownPopup.contentView = contentView;
        dropdownPopup.layoutId = 0;
        dropdownPopup.focusable = true;
        dropdownPopup.apply();
        int offX = AppUtils.dpToPx(LocalAudioActivity.this, -13f);
        int offY = AppUtils.dpToPx(LocalAudioActivity.this, -8f);

        if (!dropdownPopup.atAnchorView) {
            dropdownPopup.atAnchorView = true;
        }
        if (dropdownPopup.popupWindow == null) {
            dropdownPopup.apply();
        }
        dropdownPopup.anchorView = view;
        dropdownPopup.offsetX = offX;
        dropdownPopup.offsetY = offY;
        dropdownPopup.yGravity = 2;
        dropdownPopup.xGravity = 4;
        // dim the dim view, or the whole window when none is set
        if (dropdownPopup.backgroundDim) {
            ViewGroup dimView = dropdownPopup.dimView;
            if (dimView != null) {
                ColorDrawable dimDrawable = new ColorDrawable(dropdownPopup.dimColor);
                dimDrawable.setBounds(0, 0, dimView.getWidth(), dimView.getHeight());
                // dimValue is a fraction scaled to the 0–255 alpha range. For example, 0.5 gives
                // 127.5, truncated to 127.
                dimDrawable.setAlpha((int) (dropdownPopup.dimValue * 255.0F));
                dimView.getOverlay().add(dimDrawable);
            } else if (dropdownPopup.getContentView() != null
                    && dropdownPopup.getContentView().getContext() != null
                    && dropdownPopup.getContentView().getContext() instanceof Activity) {
                ViewGroup rootView = (ViewGroup) ((Activity) dropdownPopup.getContentView().getContext())
                        .getWindow().getDecorView().getRootView();
                ColorDrawable dimDrawable = new ColorDrawable(dropdownPopup.dimColor);
                dimDrawable.setBounds(0, 0, rootView.getWidth(), rootView.getHeight());
                dimDrawable.setAlpha((int) (dropdownPopup.dimValue * 255.0F));
                rootView.getOverlay().add(dimDrawable);
            }
        }
        // The gravities are passed again as literals, matching the values assigned to xGravity and
        // yGravity above.
        int x = dropdownPopup.calculateX(view, 4, dropdownPopup.width, dropdownPopup.offsetX);
        int y = dropdownPopup.calculateY(view, 2, dropdownPopup.height, dropdownPopup.offsetY);
        if (dropdownPopup.needsRemeasure) {
            dropdownPopup.remeasure();
        }
        PopupWindowCompat.showAsDropDown(dropdownPopup.popupWindow, view, x, y, 0);

        View.OnClickListener clickListener = (v) -> {
            // The clicked row's index among the popup's children picks the order: 0 is newest date
            // first, 1 is title ignoring case, and 2 is shortest duration first. Any other index
            // leaves newSortOrder null, so nothing is saved.
            int pickIndex = contentView.indexOfChild(v);
            if (pickIndex != -1) {
                // Selection is updated for the children before the order is compared, so the pick
                // is marked even when it equals the current order.
                for (int i = 0; i < contentView.getChildCount(); i++) {
                    View itemView = contentView.getChildAt(i);
                    itemView.setSelected(pickIndex == i);
                }

                String newSortOrder = null;
                switch (pickIndex) {
                    case 0:
                        newSortOrder = "date_added DESC";
                        break;
                    case 1:
                        newSortOrder = "title COLLATE NOCASE ASC";
                        break;
                    case 2:
                        newSortOrder = "duration ASC";
                        break;
                }
                // Nothing happens unless the order changed. The cache is dropped under the lock,
                // after any search still loading it, so the next search reloads it. commit writes
                // synchronously, so the new value is stored before performSearch starts.
                if (!TextUtils.isEmpty(newSortOrder) && !TextUtils.equals(newSortOrder, currentSortOrder)) {
                    synchronized (lock) {
                        audioList = null;
                    }
                    SharedPreferences.Editor editor = AppUtils.getPrefsEditor(LocalAudioActivity.this);
                    editor.putString("PREF_SORT_ORDER", newSortOrder);
                    editor.commit();
                    performSearch(mLayoutSearch.getCurrentSearch());
                }
            }

            // The popup closes after every click on a row, whether or not the order changed.
            PopupWindow popupWindow = dropdownPopup.popupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        };

        layoutByDate.setOnClickListener(clickListener);
        layoutByName.setOnClickListener(clickListener);
        layoutByDuration.setOnClickListener(clickListener);
    }

    /**
     * Holding lock across both loading and filtering means two searches never load the list at
     * once. Filtering into a new list leaves the cached audioList intact for later searches.
     */
    private class SearchAudioTask extends AsyncTask<String, Void, List<AudioBean>> {

        @Override
        public List<AudioBean> doInBackground(String... params) {
            synchronized (lock) {
                if (audioList == null) {
                    audioList = AppUtils.loadAudioFiles(LocalAudioActivity.this);
                }

                List<AudioBean> filtered = new ArrayList<>();
                final String keyword = params[0];
                // An empty or null keyword returns a copy of the whole list. Otherwise only titles
                // that AppUtils.containsIgnoreCase accepts for the keyword are kept.
                if (!TextUtils.isEmpty(keyword)) {
                    for (AudioBean e : audioList) {
                        if (AppUtils.containsIgnoreCase(e.title, keyword)) {
                            filtered.add(e);
                        }
                    }
                } else {
                    filtered.addAll(audioList);
                }
                return filtered;
            }
        }

        @Override
        public void onPostExecute(List<AudioBean> audioList) {
            super.onPostExecute(audioList);
            // Runs on the UI thread and replaces the adapter's data with the filtered list.
            adapter.setNewData(audioList);
        }
    }

    public final void performSearch(String keyword) {
        // Only the latest keyword's task is kept. The previous one is cancelled so its older
        // results cannot overwrite newer ones.
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
        searchTask = new SearchAudioTask().execute(keyword);
    }
}
