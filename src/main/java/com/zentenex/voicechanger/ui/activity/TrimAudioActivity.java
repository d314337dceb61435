/*
 * Runs a screen where the user picks a time range on a waveform of a loaded audio, plays it, then
 * keeps only the range or removes it, and saves the result. initData checks the storage permission
 * and the source audio, wires the range seek bar and the play toggle, then calls resetOriAudio.
 * That calls loadAudio, whose LoadAudioTask releases the player, parses the file off the main
 * thread and builds a new MediaPlayer with a full-length selection. TrimTask cuts the selection
 * into the trim cache directory and hands the new path back to loadAudio, so every edit ends in a
 * reload. trimmedPath, editedAudio and player always describe the file loaded last, and Done stays
 * disabled until a cut succeeds.
 */
package com.zentenex.voicechanger.ui.activity;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.github.derlio.waveform.SimpleWaveformView;
import com.google.android.gms.ads.AdSize;
import com.zentenex.voicechanger.AdConfig;
import com.zentenex.voicechanger.AdLoader;
import com.zentenex.voicechanger.AdManager;
import com.zentenex.voicechanger.AppUtils;
import com.zentenex.voicechanger.AudioFile;
import com.zentenex.voicechanger.BackCallback;
import com.zentenex.voicechanger.DeleteCallback;
import com.zentenex.voicechanger.MergeCallback;
import com.zentenex.voicechanger.MyApp;
import com.zentenex.voicechanger.Permissions;
import com.zentenex.voicechanger.ProgressRunnable;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.ResetCallback;
import com.zentenex.voicechanger.TimeFormatter;
import com.zentenex.voicechanger.TrimCallback;
import com.zentenex.voicechanger.TrimHelper;
import com.zentenex.voicechanger.PermissionUtils;
import com.zentenex.voicechanger.WaveformListener;
import com.zentenex.voicechanger.ui.dialog.PromptBackDialog;
import com.zentenex.voicechanger.ui.dialog.PromptDeleteAudioDialog;
import com.zentenex.voicechanger.ui.dialog.PromptParseErrorDialog;
import com.zentenex.voicechanger.ui.dialog.PromptTrimAudioDialog;
import com.zentenex.voicechanger.ui.view.ToggleImageView;

import java.io.File;
import java.util.UUID;

public class TrimAudioActivity extends BaseActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {
    @BindView(R.id.iv_done)
    public ImageView mIvDone;
    @BindView(R.id.view_loading_cover)
    public View mViewLoadingCover;
    @BindView(R.id.loading_progress)
    public View mLoadingProgress;
    @BindView(R.id.tv_drag_time)
    public TextView mTvDragTime;
    @BindView(R.id.wave_view)
    public SimpleWaveformView mWaveView;
    @BindView(R.id.seek_bar)
    public CrystalRangeSeekbar mSeekBar;
    @BindView(R.id.iv_play)
    public ToggleImageView mIvPlay;
    @BindView(R.id.tv_trim_duration)
    public TextView mTvTrimDuration;
    @BindView(R.id.tv_total_duration)
    public TextView mTvTotalDuration;
    /**
     * Path of the source audio taken from TrimHelper; LoadAudioTask compares against it to reuse
     * originalAudio instead of parsing again.
     */
    public String originalPath;
    /**
     * Path of the file loaded last; it is set on the worker thread at the start of each load and
     * used to name cut files and to rebuild the player.
     */
    public String trimmedPath;
    public AudioFile originalAudio;
    /**
     * Result of the last load, null when parsing failed; it is the input to every cut and is what
     * done saves.
     */
    public AudioFile editedAudio;
    public MediaPlayer player;
    /**
     * Only one load runs at a time: loadAudio cancels the previous task before starting a new one.
     */
    public LoadAudioTask loadTask;
    /**
     * onDestroy turns this into a bucketed analytics event; zero sends nothing.
     */
    public int cutCount;
    /**
     * False after playback paused at the selection end, completed or was paused by onPause; the
     * next play then seeks to the selection start instead of continuing.
     */
    public boolean shouldResume = true;
    /**
     * Posted on the waveform view while play is checked and removed when it is unchecked or the
     * activity is destroyed.
     */
    public Runnable progressRunnable = new ProgressRunnable(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_trim_audio;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        boolean hasStoragePermission = PermissionUtils.hasPermission(this,
                Permissions.STORAGE);
        // finish does not stop this method, so the return is needed before any view wiring.
        if (!hasStoragePermission) {
            finish();
            return;
        }
        originalAudio = TrimHelper.loadOriginalAudio();
        originalPath = TrimHelper.getOriginalPath();
        if (originalAudio == null || TextUtils.isEmpty(originalPath)) {
            finish();
            return;
        }
        mWaveView.setWaveformListener(new WaveformListener(this));
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mSeekBar.getLayoutParams();
        // The thumb rectangles are relative to the seek bar, while the drag label is placed in its
        // parent, so the seek bar's start margin is added back.
        int offset = lp.getMarginStart();
        mSeekBar.setOnRangeSeekbarChangeListener((minValue, maxValue) -> {
            // Ignores range changes while no player is loaded.
            if (player == null) return;
            int startMs = minValue.intValue();
            int endMs = maxValue.intValue();
            mTvTrimDuration.setText(TimeFormatter.formatDuration(endMs - startMs));
            mWaveView.setSelection(startMs, endMs);
            mTvDragTime.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams dragLP = (LinearLayout.LayoutParams) mTvDragTime.getLayoutParams();
            float startX;
            if (mSeekBar.isLeftThumbPressed()) {
                mTvDragTime.setText(TimeFormatter.formatDuration(startMs));
                // Centres the label over the thumb: thumb centre 120, offset 16 and label width 60
                // give 120 + 16 - 30 = 106, clamped at 0 so it cannot leave the left edge.
                startX = mSeekBar.getRectLeftThumb().centerX() + offset - mTvDragTime.getWidth() / 2f;
                startX = Math.max(startX, 0);
            } else {
                mTvDragTime.setText(TimeFormatter.formatDuration(endMs));
                startX = mSeekBar.getRectRightThumb().centerX() + offset - mTvDragTime.getWidth() / 2f;
                // Keeps the label inside the screen: with a width of 1080 and a label of 100, the
                // margin is capped at 980.
                startX = Math.min(startX, getResources().getDisplayMetrics().widthPixels -
                        mTvDragTime.getWidth());
            }
            dragLP.setMarginStart((int) startX);
            mTvDragTime.setLayoutParams(dragLP);
        });
        // On release, playback jumps to the new selection start, the waveform is refreshed and the
        // drag label is hidden.
        mSeekBar.setOnRangeSeekbarFinalValueListener((minValue, maxValue) -> {
            if (player != null) {
                player.seekTo(minValue.intValue());
                syncPlaybackPosition();
                mTvDragTime.setVisibility(View.INVISIBLE);
            }
        });
        // Done is enabled only by a successful cut in TrimTask.onPostExecute.
        mIvDone.setEnabled(false);
        // While play is checked, the screen stays on and the progress runnable drives the
        // waveform.
        mIvPlay.setOnCheckedChangeListener((toggleButton, isChecked) -> {
            if (isChecked) {
                mWaveView.setKeepScreenOn(true);
                mWaveView.post(progressRunnable);
            } else {
                mWaveView.setKeepScreenOn(false);
                mWaveView.removeCallbacks(progressRunnable);
            }
        });
        resetOriAudio();
        AdLoader.loadBanner(this, R.id.layout_ad, AdConfig.bannerUnitId, AdSize.BANNER);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        mWaveView.removeCallbacks(progressRunnable);
        // Buckets are upper-inclusive: 45 cuts give "cut_40_50", 100 gives "cut_50_100" and 101
        // gives "cut_over100".
        if (cutCount > 0) {
            String event;
            if (cutCount > 100) {
                event = "cut_over100";
            } else if (cutCount > 50) {
                event = "cut_50_100";
            } else if (cutCount > 40) {
                event = "cut_40_50";
            } else if (cutCount > 30) {
                event = "cut_30_40";
            } else if (cutCount > 20) {
                event = "cut_20_30";
            } else if (cutCount > 10) {
                event = "cut_10_20";
            } else {
                event = "cut_1_10";
            }
            AppUtils.recordEvent(this, "voice_edit_cut_operate", event);
        }
    }

    @Override
    @OnClick(R.id.iv_back)
    public void onBackPressed() {
        // The cover is VISIBLE during every load or cut, so back is ignored until that work
        // finishes.
        if (mViewLoadingCover.getVisibility() == View.GONE) {
            AppUtils.recordEvent(this, "voice_edit_cut", "back");
            // An enabled Done means an unsaved edit, so a confirm dialog is shown; otherwise back
            // runs normally after the ad.
            if (mIvDone.isEnabled()) {
                PromptBackDialog.show(this, new BackCallback(this));
            } else {
                AdManager.runAfterAd(() -> getOnBackPressedDispatcher().onBackPressed());
            }
        }
    }

    @OnClick(R.id.iv_done)
    public void done() {
        AdManager.runAfterAd(() -> {
            // Saves editedAudio with the path it was loaded from, then opens the editor and closes
            // this screen.
            TrimHelper.saveEditedAudio(editedAudio, trimmedPath);
            EditVoiceActivity.start(TrimAudioActivity.this, null);
            finish();
            AppUtils.recordEvent(TrimAudioActivity.this, "voice_edit_cut", "done");
        });
    }

    @OnClick(R.id.iv_reset)
    public void resetOriAudio() {
        // Reloading originalPath makes LoadAudioTask return the cached originalAudio, which
        // discards every cut.
        mIvDone.setEnabled(false);
        loadAudio(originalPath);
        AppUtils.recordEvent(this, "voice_edit_cut", "reset");
    }

    @OnClick(R.id.iv_play)
    public void togglePlayAudio() {
        if (player == null) {
            return;
        }
        // Follows the toggle's current checked state rather than the player's state.
        boolean shouldPlay = mIvPlay.isChecked();
        if (shouldPlay) {
            if (!shouldResume) {
                // After a stop at the selection end, a completion or a pause, play restarts from
                // the selection start.
                player.seekTo(mSeekBar.getSelectedMinValue().intValue());
                shouldResume = true;
            }
            player.start();
        } else {
            player.pause();
        }
        mIvPlay.setChecked(shouldPlay);
        AppUtils.recordEvent(this, "voice_edit_cut", "play");
    }

    @OnClick(R.id.iv_trim)
    public void trimSelectedPart() {
        AppUtils.recordEvent(this, "voice_edit_cut", "trim");
        PromptTrimAudioDialog.show(this, new TrimCallback(this));
    }

    @OnClick(R.id.iv_delete)
    public void deleteSelectedPart() {
        AppUtils.recordEvent(this, "voice_edit_cut", "delete");
        PromptDeleteAudioDialog.show(this, new DeleteCallback(this));
    }

    public final void loadAudio(String audioPath) {
        // Cancelling matters because a stale task's onPostExecute checks isCancelled and would
        // otherwise replace the player and editedAudio.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        loadTask = new LoadAudioTask();
        loadTask.execute(audioPath);
    }

    public final void releasePlayer() {
        // player is set to null so that every player guard in this class skips until the next load
        // builds one.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        // Unchecking play also removes the progress runnable through the toggle listener set in
        // initData.
        mIvPlay.setChecked(false);
    }

    public final void showResetPrompt() {
        PromptParseErrorDialog.show(this, R.string.reset,
                new ResetCallback(this));
    }

    // Updates the waveform position and pauses once playback reaches the end of the selection.
    public final synchronized void syncPlaybackPosition() {
        // Skips while the user drags on the waveform, so the drag is not overwritten.
        if (player == null || !AppUtils.isActivityAlive(this) || mWaveView.isScrubbing()) {
            return;
        }
        int pos = player.getCurrentPosition();
        mWaveView.setPlaybackPosition(pos);
        int maxValue = mSeekBar.getSelectedMaxValue().intValue();
        // Stops only inside a 50 ms window past the selection end: with an end of 5000, a position
        // of 5020 snaps back to 5000 and pauses.
        if (pos >= maxValue && pos < maxValue + 50) {
            player.seekTo(maxValue);
            mWaveView.setPlaybackPosition(maxValue);
            player.pause();
            shouldResume = false;
            mIvPlay.setChecked(false);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The next play then seeks to the selection start instead of the file end.
        mIvPlay.setChecked(false);
        shouldResume = false;
    }

    /**
     * Releases the failed player and rebuilds one from trimmedPath. It then restores the old
     * position and resumes if play is checked. When the file can no longer be opened, the reset
     * prompt is shown instead.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (player == null) return false;
        // The position is read before release, since the old instance cannot be used afterwards.
        int currentPos = player.getCurrentPosition();
        player.release();
        player = MediaPlayer.create(this, Uri.parse(trimmedPath));
        if (player == null) {
            releasePlayer();
            showResetPrompt();
            return false;
        }
        // The new instance has no listeners, so both are attached again.
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.seekTo(currentPos);
        if (mIvPlay.isChecked()) {
            player.start();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses playback, and the next play restarts from the selection start.
        if (player != null) {
            player.pause();
            mIvPlay.setChecked(false);
            shouldResume = false;
        }
    }

    /**
     * Cuts the current audio according to method[0]. With 0, it keeps the selection as a new file
     * and returns its path. With 1, it cuts the parts before and after the selection, hands them
     * to AppUtils.mergeAudios and returns null. Any other value, or an exception, yields "".
     */
    public class TrimTask extends AsyncTask<Integer, Void, String> {
        public TrimAudioActivity getActivity() {
            return TrimAudioActivity.this;
        }

        /**
         * Reads the seek bar and player from the worker thread.
         */
        @SuppressLint("WrongThread")
        @Override
        public String doInBackground(Integer[] method) {
            String savePath;
            try {
                // Milliseconds become seconds for cutAudio: a selection of 1500 to 4200 ms becomes
                // 1.5 to 4.2.
                double startSp = mSeekBar.getSelectedMinValue().intValue() / 1000.0;
                double endSp = mSeekBar.getSelectedMaxValue().intValue() / 1000.0;
                double durSp = player.getDuration() / 1000.0;
                File cacheDir = new File(MyApp.trimCacheDir);
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                switch (method[0]) {
                    case 0:
                        // Random name that keeps trimmedPath's extension (the text from its last
                        // dot); a path with no dot makes substring throw, which ends in "".
                        String tmpClipName = UUID.randomUUID() + trimmedPath.substring(trimmedPath.lastIndexOf("."));
                        AudioFile.cutAudio(editedAudio, startSp, endSp, MyApp.trimCacheDir, tmpClipName);
                        return MyApp.trimCacheDir + "/" + tmpClipName;
                    case 1:
                        String clipName = UUID.randomUUID() + trimmedPath.substring(trimmedPath.lastIndexOf("."));
                        AudioFile.cutAudio(editedAudio, 0, startSp, MyApp.trimCacheDir, clipName);
                        String clipName2 = UUID.randomUUID() + trimmedPath.substring(trimmedPath.lastIndexOf("."));
                        AudioFile.cutAudio(editedAudio, endSp, durSp, MyApp.trimCacheDir, clipName2);
                        String clipName3 = UUID.randomUUID() + trimmedPath.substring(trimmedPath.lastIndexOf("."));
                        AppUtils.mergeAudios(MyApp.trimCacheDir, new String[]{clipName, clipName2},
                                clipName3, new MergeCallback(this, MyApp.trimCacheDir, clipName3));
                        // null tells onPostExecute to do nothing, leaving the loading cover up
                        // while MergeCallback handles the merged file.
                        return null;
                    default:
                        return "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                savePath = "";
            }
            return savePath;
        }

        @Override
        public void onPostExecute(String path) {
            super.onPostExecute(path);
            if (!isCancelled() && AppUtils.isActivityAlive(TrimAudioActivity.this)) {
                // A null path comes only from the delete branch, where the merge result arrives
                // through MergeCallback.
                if (path != null) {
                    mViewLoadingCover.setVisibility(View.GONE);
                    mLoadingProgress.setVisibility(View.GONE);
                    // An empty path means the cut failed: Done stays off, and its load ends in the
                    // reset prompt.
                    mIvDone.setEnabled(!path.isEmpty());
                    loadAudio(path);
                }
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Showing the cover also makes onBackPressed ignore back until the task ends.
            mViewLoadingCover.setVisibility(View.VISIBLE);
            mLoadingProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads one audio path: the old player is released first, the file is parsed on a worker
     * thread, and on the main thread a new player is built with a full-length selection, or the
     * reset prompt is shown.
     */
    private class LoadAudioTask extends AsyncTask<String, Void, AudioFile> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            releasePlayer();
            mViewLoadingCover.setVisibility(View.VISIBLE);
            mLoadingProgress.setVisibility(View.VISIBLE);
        }

        @Override
        public AudioFile doInBackground(String[] params) {
            try {
                // trimmedPath is set before parsing, so it names the requested file even when
                // parsing fails.
                trimmedPath = params[0];
                // The source path returns the audio already parsed by TrimHelper.
                if (TextUtils.equals(originalPath, trimmedPath)) {
                    return originalAudio;
                } else {
                    return AudioFile.fromPath(trimmedPath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(AudioFile audioFile) {
            super.onPostExecute(audioFile);
            if (!isCancelled() && AppUtils.isActivityAlive(TrimAudioActivity.this)) {
                mViewLoadingCover.setVisibility(View.GONE);
                mLoadingProgress.setVisibility(View.GONE);
                // Set even when null, so a failed load leaves nothing to cut or save.
                editedAudio = audioFile;
                if (audioFile != null) {
                    mWaveView.setAudioFile(audioFile);
                    player = MediaPlayer.create(TrimAudioActivity.this, Uri.parse(trimmedPath));
                    if (player != null) {
                        // Both channels play at 40 % volume.
                        player.setVolume(0.4f, 0.4f);
                        player.setOnCompletionListener(TrimAudioActivity.this);
                        player.setOnErrorListener(TrimAudioActivity.this);
                        mSeekBar.setMinValue(0);
                        mSeekBar.setMaxValue(player.getDuration());
                        mTvTotalDuration.setText(TimeFormatter.formatDuration(player.getDuration()));
                        int endMs = player.getDuration();
                        mSeekBar.setSelectedMinValue(0.0);
                        mSeekBar.setSelectedMaxValue(endMs);
                        mTvTrimDuration.setText(TimeFormatter.formatDuration(endMs));
                        // Waveform duration and selection are set in a posted task, which then
                        // syncs the waveform to the new player's position.
                        mWaveView.post(() -> {
                            mWaveView.setAudioDuration(endMs);
                            mWaveView.setSelection(0, endMs);
                            syncPlaybackPosition();
                        });
                        return;
                    }
                }
                // Reached when parsing failed or MediaPlayer.create returned null.
                showResetPrompt();
            }
        }
    }
}
