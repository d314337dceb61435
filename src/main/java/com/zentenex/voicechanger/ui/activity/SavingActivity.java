/*
 * Shows the stored recordings in a list that can be filtered by file name, played through the
 * speaker or the earpiece, and multi-selected for sharing or deletion. The first search loads
 * every record from GreenDaoUtils into savingInfos on a background SearchTask. Each search then
 * copies the matching records into the adapter, so savingInfos stays the full list while the
 * adapter holds only the filtered view. Event bus observers for added, deleted and renamed
 * recordings update both lists, and they touch savingInfos under lock so they never interleave
 * with a running filter. Edit mode swaps the toolbar for the selection bar, and a selection
 * listener keeps the count, the select-all label and the action buttons in step with the adapter.
 */
package com.zentenex.voicechanger.ui.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zentenex.voicechanger.AdConfig;
import com.zentenex.voicechanger.AdLoader;
import com.zentenex.voicechanger.AppUtils;
import com.zentenex.voicechanger.AudioRouter;
import com.zentenex.voicechanger.DeleteFileCallback;
import com.zentenex.voicechanger.MyApp;
import com.zentenex.voicechanger.Permissions;
import com.zentenex.voicechanger.PermissionUtils;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.adapter.RecyclerSavingInfoAdapter;
import com.zentenex.voicechanger.db.GreenDaoUtils;
import com.zentenex.voicechanger.db.SavingInfo;
import com.zentenex.voicechanger.ui.dialog.PromptDeleteFileDialog;
import com.zentenex.voicechanger.ui.view.SearchLayout;
import com.zentenex.voicechanger.ui.view.ToggleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 录音列表管理界面
 */
public class SavingActivity extends BaseActivity {
  /**
   * These view fields are assigned by the SavingActivity_ViewBinding constructor and set back to
   * null by its unbind.
   */
  @BindView(R.id.iv_mode) public ToggleImageView mIvMode;
  @BindView(R.id.layout_search) public SearchLayout mLayoutSearch;
  @BindView(R.id.rv_saving_info) public RecyclerView mRvSavingInfo;
  @BindView(R.id.layout_edit_mode) public ViewGroup mLayoutEditMode;
  @BindView(R.id.tv_selected_count) public TextView mTvSelectedCount;
  @BindView(R.id.layout_toolbar) public ViewGroup mLayoutToolbar;
  @BindView(R.id.layout_multi_operate) public ViewGroup mLayoutMultiOperate;
  @BindView(R.id.tv_multi_delete) public TextView mTvMultiDelete;
  @BindView(R.id.tv_multi_share) public TextView mTvMultiShare;
  @BindView(R.id.tv_multi_select_all) public TextView mTvMultiSelectAll;
  @BindView(R.id.layout_ad) public ViewGroup mLayoutAd;
  /**
   * Holds the full, unfiltered list. It stays null until the first SearchTask loads it, and the
   * event observers skip it while it is null.
   */
  public List<SavingInfo> savingInfos;
  /**
   * Taken in SearchTask.doInBackground, so overlapping searches load the list only once and filter
   * it one at a time, and by the event observers that change the list.
   */
  public final Object lock = new Object();
  /**
   * Holds the most recently started search. It is replaced by every call to search and cancelled
   * in onDestroy.
   */
  public AsyncTask searchTask;
  public RecyclerSavingInfoAdapter adapter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_saving;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // Without storage permission the activity finishes before the adapter is created, so adapter
    // stays null; the null checks on adapter in the other methods cover this case.
    if (!PermissionUtils.hasPermissions(this, Permissions.STORAGE)) {
      finish();
      return;
    }
    updateAudioMode();

    mLayoutSearch.setHint(R.string.search_recording);
    // Every new search text starts a fresh SearchTask through search, which cancels the previous
    // task.
    mLayoutSearch.setOnSearchListener(this::search);

    // post一下，再进行搜索
    mLayoutSearch.post(() -> search(mLayoutSearch.getCurrentSearch()));

    mRvSavingInfo.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    adapter = new RecyclerSavingInfoAdapter();
    adapter.bindToRecyclerView(mRvSavingInfo);
    // For example, a count of 0 disables both delete and share, and isAll switches the button
    // between select all and deselect all.
    adapter.setSelectionListener((count, isAll) -> {
      mTvSelectedCount.setText(getString(R.string.x_item_selected, count));
      mTvMultiSelectAll.setSelected(isAll);
      mTvMultiSelectAll.setText(isAll ? R.string.deselect_all : R.string.select_all);
      mTvMultiDelete.setEnabled(count > 0);
      mTvMultiShare.setEnabled(count > 0);
    });
    // A long press on an item's background enters edit mode and selects the pressed item.
    // Returning true consumes the press; once multi-select is on, a long press falls through with
    // false.
    adapter.setOnItemChildLongClickListener((adapt, view, position) -> {
      if (view.getId() == R.id.view_bg_detail && !adapter.isMultiSelectMode()) {
        // 长按进入编辑模式
        enterEditMode();
        adapter.selectItem(adapter.getItem(position));
        return true;
      }
      return false;
    });
    //noinspection unchecked
    LiveEventBus.get("ADD_SAVING_INFO", SavingInfo.class).observe(this, savingInfo -> {
      // contains and indexOf rely on SavingInfo equality, so a repeated event adds nothing twice.
      // The full list changes under the lock, so a search never filters it mid-change.
      synchronized (lock) {
        if (savingInfos != null && !savingInfos.contains(savingInfo)) {
          // 添加到列表头部
          savingInfos.add(0, savingInfo);
        }
      }
      // The adapter shows only the filtered list, so a new recording appears there only if its
      // file name matches the current search text, ignoring case, and it is not already shown.
      if (adapter != null) {
        String currentSearch = mLayoutSearch.getCurrentSearch();
        if (AppUtils.containsIgnoreCase(savingInfo.getFileName(), currentSearch)
            && !adapter.getData().contains(savingInfo)) {
          // 添加到列表头部
          adapter.addData(0, savingInfo);
        }
      }
    });
    //noinspection unchecked
    LiveEventBus.get("DELETE_SAVING_INFOS", List.class).observe(this, infos -> {
      // The full list is changed under the lock, the same as for additions; when the list is still
      // null, nothing is removed here.
      synchronized (lock) {
        if (savingInfos != null) {
          savingInfos.removeAll(infos);
        }
      }
      if (adapter != null) {
        // The adapter's copy is updated separately because SearchTask gave it its own list, not
        // savingInfos.
        adapter.removeItems(infos);
        adapter.clearSelection(false);
      }
    });
    //noinspection unchecked
    LiveEventBus.get("RENAME_SAVING_INFO", Pair.class).observe(this, pair -> {
      // The pair carries the old record first and the new record second.
      SavingInfo oldInfo = (SavingInfo) pair.first;
      SavingInfo newInfo = (SavingInfo) pair.second;
      synchronized (lock) {
        if (savingInfos != null) {
          // Replacing at the found index keeps the renamed recording in its position. If the old
          // record is missing, nothing is inserted.
          int index = savingInfos.indexOf(oldInfo);
          if (index != -1) {
            savingInfos.set(index, newInfo);
          }
        }
      }
      if (adapter != null) {
        adapter.replaceItem(oldInfo, newInfo);
      }
    });

    // post一下，等待布局完成后，才能获取到宽度
    mLayoutAd.post(() -> AdLoader.loadAd(this, R.id.layout_ad, AdConfig.SAVING_PAGE, mLayoutAd.getWidth()));
  }

  /**
   * A stored value of 0 means speaker and leaves the toggle unchecked; any other value, such as
   * the 3 written by toggleAudioMode, means earpiece. This runs in initData and again in every
   * onResume, so the routing is reapplied whenever the screen returns.
   */
  public final void updateAudioMode() {
    int audioMode = AppUtils.getIntPref(MyApp.instance, "PREF_PLAY_SAVING_INFO_MODE", 0);
    if (audioMode == 0) {
      mIvMode.setChecked(false);
      AudioRouter.Holder.INSTANCE.useSpeaker();
    } else {
      mIvMode.setChecked(true);
      AudioRouter.Holder.INSTANCE.useEarpiece();
    }
  }

  /**
   * In edit mode, back only leaves edit mode. Otherwise it starts MainActivity and logs the event
   * without calling super, so this method does not finish the activity.
   */
  @OnClick(R.id.iv_back) @Override public void onBackPressed() {
    if (adapter != null && adapter.isMultiSelectMode()) {
      exitEditMode();
    } else {
      startActivity(new Intent(this, MainActivity.class));
      AppUtils.recordEvent(this, "my_saving", "back");
    }
  }

  /**
   * The toggle's checked state at click time picks the route: checked stores 3 and selects the
   * earpiece, unchecked stores 0 and selects the speaker, matching what updateAudioMode reads
   * back.
   */
  @OnClick(R.id.iv_mode) public void toggleAudioMode() {
    int resId;
    if (mIvMode.isChecked()) {
      AudioRouter.Holder.INSTANCE.useEarpiece();// 听筒
      AppUtils.putIntPref(MyApp.instance, "PREF_PLAY_SAVING_INFO_MODE", 3);
      resId = R.string.toast_earpiece_mode;
    } else {
      AudioRouter.Holder.INSTANCE.useSpeaker();// 扬声器
      AppUtils.putIntPref(MyApp.instance, "PREF_PLAY_SAVING_INFO_MODE", 0);
      resId = R.string.toast_speaker_mode;
    }
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    AppUtils.recordEvent(this, "my_saving", "ear_speaker");
  }

  /**
   * Playback is reset before the selection bar appears. The layouts switch only when the adapter
   * exists, but the event is logged either way.
   */
  @OnClick(R.id.iv_multi) public void enterEditMode() {
    if (adapter != null) {
      adapter.resetPlayback();
      mLayoutToolbar.setVisibility(View.GONE);
      mLayoutEditMode.setVisibility(View.VISIBLE);
      mLayoutMultiOperate.setVisibility(View.VISIBLE);
    }
    AppUtils.recordEvent(this, "my_saving", "multi_choose");
  }

  /**
   * The adapter's state is cleared first, then the toolbar comes back and both edit layouts are
   * hidden.
   */
  @OnClick(R.id.iv_exit_edit_mode) public void exitEditMode() {
    if (adapter != null) {
      adapter.clearAll();
    }
    mLayoutToolbar.setVisibility(View.VISIBLE);
    mLayoutEditMode.setVisibility(View.GONE);
    mLayoutMultiOperate.setVisibility(View.GONE);
  }

  /**
   * The button's selected flag, set by the selection listener, decides the action: when everything
   * is selected it clears the selection, otherwise it selects all.
   */
  @OnClick(R.id.tv_multi_select_all) public void toggleSelectAll() {
    if (adapter != null) {
      if (mTvMultiSelectAll.isSelected()) {
        adapter.clearSelection();
      } else {
        adapter.selectAll();
        AppUtils.recordEvent(this, "my_saving_operation", "multi_selete_all");
      }
    }
  }

  /**
   * The selection is cleared after sharing, even when nothing was selected.
   */
  @OnClick(R.id.tv_multi_share) public void shareMultiFiles() {
    if (adapter != null) {
      List<SavingInfo> infoList = adapter.getSelectedItems();
      if (!infoList.isEmpty()) {
        AppUtils.shareRecordings(this, infoList);
        AppUtils.recordEvent(this, "my_saving_operation", "multi_share");
      }
      adapter.clearSelection();
    }
  }

  /**
   * This only asks for confirmation, with the number of items. The selected list and this activity
   * go to DeleteFileCallback, which handles what happens next.
   */
  @OnClick(R.id.tv_multi_delete) public void deleteMultiFiles() {
    if (adapter != null) {
      List<SavingInfo> infoList = adapter.getSelectedItems();
      if (!infoList.isEmpty()) {
        PromptDeleteFileDialog.show(this, infoList.size(), new DeleteFileCallback(infoList, this));
        AppUtils.recordEvent(this, "my_saving_operation", "multi_delete");
      }
    }
  }

  /**
   * Cancelling the older task means its onPostExecute does not run, because AsyncTask calls
   * onCancelled instead. Stale results therefore cannot overwrite the results of a newer search.
   */
  public final void search(String newText) {
    if (searchTask != null) {
      searchTask.cancel(true);
      searchTask = null;
    }
    searchTask = new SearchTask().execute(newText);
  }

  /**
   * These static accessors expose lock, savingInfos and adapter to code outside this class;
   * setSavingInfos returns the list it assigned.
   */
  public static Object getLock(SavingActivity activity) {
    return activity.lock;
  }

  public static List setSavingInfos(SavingActivity activity, List savingInfos) {
    activity.savingInfos = savingInfos;
    return savingInfos;
  }

  public static List getSavingInfos(SavingActivity activity) {
    return activity.savingInfos;
  }

  public static RecyclerSavingInfoAdapter getAdapter(SavingActivity activity) {
    return activity.adapter;
  }

  @Override public void onResume() {
    super.onResume();
    updateAudioMode();
  }

  /**
   * Cancelling the pending search stops it from posting results to a destroyed screen, and the
   * adapter releases its resources afterwards.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    if (searchTask != null) {
      searchTask.cancel(true);
      searchTask = null;
    }
    if (adapter != null) {
      adapter.release();
    }
  }

  /**
   * Playback is paused and the audio manager is set back to MODE_NORMAL. The null check covers the
   * case where AudioRouter has no audio manager.
   */
  @Override public void onPause() {
    super.onPause();
    if (adapter != null) {
      adapter.pause();
    }
    AudioManager audioManager = AudioRouter.Holder.INSTANCE.audioManager;
    if (audioManager != null) {
      audioManager.setMode(AudioManager.MODE_NORMAL);
    }
  }

  /**
   * Filters the recordings off the main thread and hands the result to the adapter on the main
   * thread.
   */
  private class SearchTask extends AsyncTask<String, Void, List<SavingInfo>> {

    @Override public void onPostExecute(List<SavingInfo> savingInfos) {
      super.onPostExecute(savingInfos);
      // The adapter's data is replaced by the new filtered list as a whole.
      adapter.setNewData(savingInfos);
    }

    @Override public List<SavingInfo> doInBackground(String... strings) {
      // The lock is held across both the lazy load and the filter, so overlapping tasks query the
      // database only once and observers wait until the copy is made.
      synchronized (lock) {
        // 初始化列表
        if (savingInfos == null) {
          savingInfos = GreenDaoUtils.queryAllSavingInfos();
        }
        // A new list is built so the adapter never shares the savingInfos list object itself, only
        // its records.
        List<SavingInfo> infoList = new ArrayList<>();
        String text = strings[0];
        // An empty or null text copies every record. Otherwise the filter is a case-insensitive
        // substring match; for example, "ab" keeps "MyAbc" and drops "Xyz".
        if (!TextUtils.isEmpty(text)) {
          for (SavingInfo savingInfo : savingInfos) {
            if (AppUtils.containsIgnoreCase(savingInfo.getFileName(), text)) {
              infoList.add(savingInfo);
            }
          }
        } else {
          infoList.addAll(savingInfos);
        }
        return infoList;
      }
    }
  }
}
