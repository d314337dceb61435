/*
 * Hosts the voice-editing screen. With storage permission it reads an audio path from saved state
 * or the launching intent, builds a two-page tab pager of effect and custom fragments, and loads
 * the file on a background AsyncTask while a cover blocks the screen. When loading ends, the
 * waveform view gets the file and a posted click on the play button runs togglePlayAudio.
 * onPlayerPrepared then applies currentVoice to the shared Effects object, and a posted runnable
 * keeps the waveform cursor in step with playback. Saving renders the same voice parameters into a
 * PCM file through a separate BASS decode stream and records a SavingInfo row. audioPath follows
 * what is loaded now (it changes after a trim), while originalPath keeps the first path for
 * duration and save decisions.
 */
package com.zentenex.voicechanger.ui.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.derlio.waveform.SimpleWaveformView;
import com.google.android.gms.ads.AdSize;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.zentenex.voicechanger.AdConfig;
import com.zentenex.voicechanger.AdHelper;
import com.zentenex.voicechanger.AppUtils;
import com.zentenex.voicechanger.AudioFile;
import com.zentenex.voicechanger.BackConfirmListener;
import com.zentenex.voicechanger.AudioPlayer;
import com.zentenex.voicechanger.EditTabChangeListener;
import com.zentenex.voicechanger.MyApp;
import com.zentenex.voicechanger.ParseErrorBackListener;
import com.zentenex.voicechanger.Permissions;
import com.zentenex.voicechanger.PermissionUtils;
import com.zentenex.voicechanger.PositionUpdater;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.SaveFileListener;
import com.zentenex.voicechanger.TimeFormatter;
import com.zentenex.voicechanger.TrimHelper;
import com.zentenex.voicechanger.VoiceEffectItem;
import com.zentenex.voicechanger.WaveformTouchListener;
import com.zentenex.voicechanger.db.GreenDaoUtils;
import com.zentenex.voicechanger.db.SavingInfo;
import com.zentenex.voicechanger.ui.dialog.PromptBackDialog;
import com.zentenex.voicechanger.ui.dialog.PromptParseErrorDialog;
import com.zentenex.voicechanger.ui.dialog.SaveFileDialog;
import com.zentenex.voicechanger.ui.fragment.EditVoiceCustomFragment;
import com.zentenex.voicechanger.ui.fragment.EditVoiceEffectsFragment;
import com.zentenex.voicechanger.ui.view.ToggleImageView;
import com.un4seen.bass.BASS;
import com.un4seen.bass.BASS_FX;
import com.un4seen.bass.BASSenc;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Editing screen: loads one audio file, plays it through AudioPlayer with the current voice's
 * effects, and renders the same effects into a file on save.
 */
public class EditVoiceActivity extends BasePlayerActivity {

    /**
     * Tab strip tied to mVpVoice in initData; its page changes go to an EditTabChangeListener
     * built with this activity.
     */
    @BindView(R.id.smart_tab)
    public SmartTabLayout mTabLayout;

    @BindView(R.id.vp_voice)
    public ViewPager mVpVoice;

    /**
     * Draws the loaded AudioFile and takes touch through WaveformTouchListener; it also hosts the
     * posted positionUpdater runs, which are queued and removed through this view.
     */
    @BindView(R.id.wave_view)
    public SimpleWaveformView mWaveView;

    /**
     * Play/pause toggle; togglePlayAudio reads its checked state as the wanted state, and
     * releasePlayer and onPlayerError reset it to unchecked.
     */
    @BindView(R.id.iv_play)
    public ToggleImageView mIvPlay;
    @BindView(R.id.tv_duration)
    public TextView mTvAudioDuration;

    /**
     * Shown while a load or save task runs; onBackPressed checks its visibility so the screen
     * cannot be left mid-task.
     */
    @BindView(R.id.view_loading_cover)
    public View mViewLoadingCover;
    @BindView(R.id.loading_progress)
    public View mLoadingProgress;

    /**
     * Voice last passed to applyVoice; onPlayerPrepared re-applies it to a new player, and
     * SaveVoiceTask renders its parameters into the saved file.
     */
    public VoiceEffectItem currentVoice;

    /**
     * Kept so a newer loadAudio call or onDestroy can cancel the running load.
     */
    public LoadAudioTask loadTask;
    /**
     * Path loaded and played now; onNewIntent replaces it, getAudioPath returns it and
     * onSaveInstanceState persists it.
     */
    public String audioPath;
    /**
     * Assigned only in initData; onPlayerPrepared records duration only while audioPath still
     * equals it, and saveVoice checks whether it lies under MyApp.recordDir.
     */
    public String originalPath;
    public AudioFile audioFile;
    /**
     * Playback length of the original file in milliseconds, set in onPlayerPrepared.
     */
    public long duration;

    public EditVoiceCustomFragment customFragment;
    public EditVoiceEffectsFragment effectsFragment;

    /**
     * Millis when initData finished setup; it stays 0 when permission was missing, so onDestroy
     * then skips the session-time event.
     */
    public long startTime;

    /**
     * Goes through the OnBackPressedDispatcher instead of calling onBackPressed directly; the
     * override below would only show the confirmation dialog again.
     */
    public static void confirmBack(EditVoiceActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    public static void exitAfterParseError(EditVoiceActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Stores and returns the same AudioFile so a caller can assign and use it in one expression.
     */
    public static AudioFile setAudioFile(EditVoiceActivity activity, AudioFile audioFile) {
        activity.audioFile = audioFile;
        return audioFile;
    }

    /**
     * Thin static wrappers so code holding a reference to the activity can refresh the cursor or
     * restart the position updates.
     */
    public static void refreshPosition(EditVoiceActivity activity) {
        activity.updatePosition();
    }

    public static void resumePositionUpdates(EditVoiceActivity activity) {
        activity.startPositionUpdates();
    }

    public static void promptParseError(EditVoiceActivity activity) {
        activity.showParseError();
    }

    public static String getOriginalPath(EditVoiceActivity activity) {
        return activity.originalPath;
    }

    public static long getOriginalDuration(EditVoiceActivity activity) {
        return activity.duration;
    }

    public static long getStartTime(EditVoiceActivity activity) {
        return activity.startTime;
    }

    public static AudioFile getAudioFile(EditVoiceActivity activity) {
        return activity.audioFile;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_voice;
    }

    /**
     * trimAudioFile and SaveVoiceTask also read this, so trims and saves start from the loaded
     * file, not from originalPath.
     */
    @Override
    public String getAudioPath() {
        return audioPath;
    }

    /**
     * Setup runs in a fixed order: the player is initialised first, then without storage
     * permission the activity just finishes. With permission, saved state wins over the intent
     * extra, so a recreated screen reopens the file it last showed, even a trimmed one.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initPlayer();
        if (PermissionUtils.hasPermissions(this, Permissions.STORAGE)) {
            // 获取音频路径
            if (savedInstanceState == null) {
                audioPath = getIntent().getStringExtra("AUDIO_PATH");
            } else {
                audioPath = savedInstanceState.getString("AUDIO_PATH");
            }
            // originalPath is pinned only here; later loads change audioPath alone.
            originalPath = audioPath;
            // 填充fragment页面
            FragmentManager fm = getSupportFragmentManager();
            FragmentPagerItems.Creator pageCreator = FragmentPagerItems.with(this);
            pageCreator.add(R.string.effects, EditVoiceEffectsFragment.class);
            pageCreator.add(R.string.custom, EditVoiceCustomFragment.class);
            FragmentPagerItems pages = pageCreator.create();
            FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(fm, pages);
            mVpVoice.setAdapter(adapter);
            mTabLayout.setViewPager(mVpVoice);
            mTabLayout.setOnPageChangeListener(new EditTabChangeListener(this));
            // Pages are looked up in a posted runnable, after the pager has had a chance to create
            // them; until it runs both fragment fields are null, which resetVoiceParams tolerates.
            mVpVoice.post(() -> {
                // 获取加载的EffectsFragment和CustomFragment
                effectsFragment = (EditVoiceEffectsFragment) adapter.getPage(0);
                customFragment = (EditVoiceCustomFragment) adapter.getPage(1);
                // 重置所有参数
                resetVoiceParams();
                AppUtils.recordEvent(EditVoiceActivity.this, "voice_edit_main", "effects_tab");
            });
            mWaveView.setWaveformListener(new WaveformTouchListener(this));
            // 加载音频文件
            loadAudio(audioPath);
            startTime = System.currentTimeMillis();
            // 设置广告栏
            AdHelper.showBanner(this, R.id.layout_ad, AdConfig.EDIT_BANNER_ID, AdSize.SMART_BANNER);
        } else {
            finish();
        }
    }

    /**
     * Only one load runs at a time: an earlier task is cancelled with interruption first, and its
     * onPostExecute then skips the UI update because isCancelled is true.
     */
    public final void loadAudio(String path) {
        // 取消还在进行的加载音频文件的任务
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        // 执行新的加载任务
        loadTask = new LoadAudioTask();
        // execute uses AsyncTask's serial executor, so a cancelled task still inside
        // doInBackground holds up the new one until it returns.
        loadTask.execute(path);
    }

    /**
     * From a non-Activity context the intent needs FLAG_ACTIVITY_NEW_TASK and is sent as a
     * PendingIntent with request code 1000; FLAG_UPDATE_CURRENT replaces the extras of an earlier
     * one with that code, so the newest path goes out. Only a cancelled send falls back to
     * startActivity.
     */
    public static void start(Context context, String path) {
        Intent intent = new Intent(context, EditVoiceActivity.class);
        intent.putExtra("AUDIO_PATH", path);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                PendingIntent.getActivity(context, 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT).send();
                return;
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
        context.startActivity(intent);
    }

    /**
     * On any player error the player is freed, a toast is shown and the parse-error dialog offers
     * a way back; the toggle is unchecked last so the UI reads as stopped.
     */
    @Override
    public void onPlayerError(AudioPlayer player, int error) {
        releasePlayer();
        Toast.makeText(this, R.string.toast_play_failed, Toast.LENGTH_LONG).show();
        showParseError();
        mIvPlay.setChecked(false);
    }

    public final void showParseError() {
        PromptParseErrorDialog.show(this, R.string.back, new ParseErrorBackListener(this));
    }

    /**
     * currentVoice is applied before play so playback starts with the chosen voice.
     * player.duration is in seconds: 12.3456 s becomes 12345 ms after the cast truncates. The
     * field is set only for the original file, so a trimmed file keeps it, while the label shows
     * the loaded file's length.
     */
    @Override
    public void onPlayerPrepared(AudioPlayer player) {
        applyVoice(currentVoice);
        if (this.player != null) this.player.play();
        if (player != null) {
            long duration = (long) (player.duration * 1000.0);
            if (TextUtils.equals(audioPath, originalPath)) this.duration = duration;
            mTvAudioDuration.setText(TimeFormatter.formatDuration(duration));
        }
    }

    @Override
    public void onPlayerStarted(AudioPlayer player) {
        startPositionUpdates();
        mIvPlay.setChecked(true);
    }

    /**
     * View changes go through runOnUiThread, so release can be called from any thread; the lock is
     * the same activity monitor the position methods use.
     */
    @Override
    public synchronized void releasePlayer() {
        super.releasePlayer();
        runOnUiThread(() -> {
            stopPositionUpdates();
            mIvPlay.setChecked(false);
        });
    }

    public VoiceEffectItem getCurrentVoice() {
        return currentVoice;
    }

    // 应用音频效果参数
    public void applyVoice(VoiceEffectItem voice) {
        // The voice is stored even with no player, so a later onPlayerPrepared applies it. Each
        // effect slot of the shared Effects object follows one rule: a present setting creates the
        // slot on first use and overwrites its params, and an absent one removes the attached BASS
        // FX by its handle and clears the slot. The new values reach the player through
        // pt.apply(mp) at the end.
        if (currentVoice != voice) {
            currentVoice = voice;
        }
        // effects is filled by resetEffects when missing; mp and pt keep the rest of the method on
        // one player and one Effects object.
        if (effects == null) resetEffects();
        AudioPlayer mp = player;
        AudioPlayer.Effects pt = effects;
        // 设置音频效果参数
        if (voice != null && mp != null && pt != null) {
            // Tempo, pitch and panning go to the player directly, not through pt, and are set even
            // for the original voice.
            mp.setTempoPitch(voice.tempoPitch);
            mp.setTempoRate(voice.tempoRate);
            mp.setPanning(voice.panning);
            // Rotate uses 0 for off instead of null; any non-zero rate turns it on.
            if (voice.rotate != 0) {
                if (pt.rotate == null) {
                    BASS_FX.BASS_BFX_ROTATE r = new BASS_FX.BASS_BFX_ROTATE();
                    pt.rotate = new AudioPlayer.Fx<>();
                    pt.rotate.params = r;
                }
                // Both fields are rewritten on each call, so a reused params object never keeps an
                // old rate.
                BASS_FX.BASS_BFX_ROTATE r = pt.rotate.params;
                r.fRate = voice.rotate;
                r.lChannel = BASS_FX.BASS_BFX_CHANALL;
            } else {
                if (pt.rotate != null) {
                    Integer fxId = pt.rotate.fxId;
                    // A null fxId counts as 0, meaning no FX handle to remove, so only the slot is
                    // dropped.
                    if ((fxId == null ? 0 : fxId) != 0) {
                        BASS.BASS_ChannelRemoveFX(pt.stream, fxId);
                        AudioPlayer.checkError("closeRotate");
                    }
                    pt.rotate = null;
                }
            }
            // Values are copied into the slot's own params object, made here, so later changes to
            // the voice object reach playback only when applyVoice runs again.
            if (voice.autowah != null) {
                float dryMix = voice.autowah.fDryMix;
                float wetMix = voice.autowah.fWetMix;
                float feedback = voice.autowah.fFeedback;
                float rate = voice.autowah.fRate;
                float range = voice.autowah.fRange;
                float freq = voice.autowah.fFreq;
                if (pt.autowah == null) {
                    pt.autowah = new AudioPlayer.Fx<>(0, new BASS_FX.BASS_BFX_AUTOWAH());
                }
                BASS_FX.BASS_BFX_AUTOWAH r = pt.autowah.params;
                r.fDryMix = dryMix;
                r.fWetMix = wetMix;
                r.fFeedback = feedback;
                r.fRate = rate;
                r.fRange = range;
                r.fFreq = freq;
                r.lChannel = BASS_FX.BASS_BFX_CHANALL;
            } else {
                if (pt.autowah != null) {
                    Integer fxId = pt.autowah.fxId;
                    if ((fxId == null ? 0 : fxId) != 0) {
                        BASS.BASS_ChannelRemoveFX(pt.stream, pt.autowah.fxId);
                        AudioPlayer.checkError("resetAutoWah");
                    }
                    pt.autowah = null;
                }
            }
            if (voice.chorus != null) {
                float dryMix = voice.chorus.fDryMix;
                float wetMix = voice.chorus.fWetMix;
                float feedback = voice.chorus.fFeedback;
                float minSweep = voice.chorus.fMinSweep;
                float maxSweep = voice.chorus.fMaxSweep;
                float rate = voice.chorus.fRate;
                if (pt.chorus == null) {
                    pt.chorus = new AudioPlayer.Fx<>(0, new BASS_FX.BASS_BFX_CHORUS());
                }
                BASS_FX.BASS_BFX_CHORUS r = pt.chorus.params;
                r.fDryMix = dryMix;
                r.fWetMix = wetMix;
                r.fFeedback = feedback;
                r.fMinSweep = minSweep;
                r.fMaxSweep = maxSweep;
                r.fRate = rate;
                r.lChannel = BASS_FX.BASS_BFX_CHANALL;
            } else {
                if (pt.chorus != null) {
                    Integer fxId = pt.chorus.fxId;
                    if ((fxId == null ? 0 : fxId) != 0) {
                        BASS.BASS_ChannelRemoveFX(pt.stream, pt.chorus.fxId);
                        AudioPlayer.checkError("resetChorus");
                    }
                    pt.chorus = null;
                }
            }
            if (voice.freeverb != null) {
                float dryMix = voice.freeverb.fDryMix;
                float wetMix = voice.freeverb.fWetMix;
                float roomSize = voice.freeverb.fRoomSize;
                float damp = voice.freeverb.fDamp;
                float width = voice.freeverb.fWidth;
                int mode = voice.freeverb.lMode;
                if (pt.freeverb == null) {
                    pt.freeverb = new AudioPlayer.Fx<>(0, new BASS_FX.BASS_BFX_FREEVERB());
                }
                BASS_FX.BASS_BFX_FREEVERB r = pt.freeverb.params;
                r.fDryMix = dryMix;
                r.fWetMix = wetMix;
                r.fRoomSize = roomSize;
                r.fDamp = damp;
                r.fWidth = width;
                r.lMode = mode;
                r.lChannel = BASS_FX.BASS_BFX_CHANALL;
            } else {
                if (pt.freeverb != null) {
                    Integer fxId = pt.freeverb.fxId;
                    if ((fxId == null ? 0 : fxId) != 0) {
                        BASS.BASS_ChannelRemoveFX(pt.stream, pt.freeverb.fxId);
                        AudioPlayer.checkError("resetFreeverb");
                    }
                    pt.freeverb = null;
                }
            }
            if (voice.echo2 != null) {
                float dryMix = voice.echo2.fDryMix;
                float wetMix = voice.echo2.fWetMix;
                float feedback = voice.echo2.fFeedback;
                float delay = voice.echo2.fDelay;
                if (pt.echo2 == null) {
                    pt.echo2 = new AudioPlayer.Fx<>(0, new BASS_FX.BASS_BFX_ECHO2());
                }
                BASS_FX.BASS_BFX_ECHO2 r = pt.echo2.params;
                r.fDryMix = dryMix;
                r.fWetMix = wetMix;
                r.fFeedback = feedback;
                r.fDelay = delay;
                r.lChannel = BASS_FX.BASS_BFX_CHANALL;
            } else {
                if (pt.echo2 != null) {
                    Integer fxId = pt.echo2.fxId;
                    if ((fxId == null ? 0 : fxId) != 0) {
                        BASS.BASS_ChannelRemoveFX(pt.stream, pt.echo2.fxId);
                        AudioPlayer.checkError("resetEcho2");
                    }
                    pt.echo2 = null;
                }
            }
            // DX8 chorus and flanger are passed to Effects setter methods instead of being filled
            // in here; their removal follows the same fxId rule.
            if (voice.dx8Chorus != null) {
                pt.setDx8Chorus(voice.dx8Chorus.fWetDryMix,
                        voice.dx8Chorus.fDepth,
                        voice.dx8Chorus.fFeedback,
                        voice.dx8Chorus.fFrequency,
                        voice.dx8Chorus.lWaveform,
                        voice.dx8Chorus.fDelay,
                        voice.dx8Chorus.lPhase);
            } else {
                if (pt.dx8Chorus != null) {
                    Integer fxId = pt.dx8Chorus.fxId;
                    if ((fxId == null ? 0 : fxId) != 0) {
                        BASS.BASS_ChannelRemoveFX(pt.stream, pt.dx8Chorus.fxId);
                        AudioPlayer.checkError("resetDX8Chorus");
                    }
                    pt.dx8Chorus = null;
                }
            }
            // DX8 params carry no lChannel, so only the effect's own fields are copied, unlike the
            // BASS_FX slots above.
            if (voice.dx8Distortion != null) {
                float gain = voice.dx8Distortion.fGain;
                float edge = voice.dx8Distortion.fEdge;
                float postEQCenterFrequency = voice.dx8Distortion.fPostEQCenterFrequency;
                float postEQBandwidth = voice.dx8Distortion.fPostEQBandwidth;
                float preLowpassCutoff = voice.dx8Distortion.fPreLowpassCutoff;
                if (pt.dx8Distortion == null) {
                    pt.dx8Distortion = new AudioPlayer.Fx<>(0, new BASS.BASS_DX8_DISTORTION());
                }
                BASS.BASS_DX8_DISTORTION r = pt.dx8Distortion.params;
                r.fGain = gain;
                r.fEdge = edge;
                r.fPostEQCenterFrequency = postEQCenterFrequency;
                r.fPostEQBandwidth = postEQBandwidth;
                r.fPreLowpassCutoff = preLowpassCutoff;
            } else {
                if (pt.dx8Distortion != null) {
                    Integer fxId = pt.dx8Distortion.fxId;
                    if ((fxId == null ? 0 : fxId) != 0) {
                        BASS.BASS_ChannelRemoveFX(pt.stream, pt.dx8Distortion.fxId);
                        AudioPlayer.checkError("resetDX8Distortion");
                    }
                    pt.dx8Distortion = null;
                }
            }
            if (voice.dx8Flanger != null) {
                pt.setDx8Flanger(voice.dx8Flanger.fWetDryMix,
                        voice.dx8Flanger.fDepth,
                        voice.dx8Flanger.fFeedback,
                        voice.dx8Flanger.fFrequency,
                        voice.dx8Flanger.lWaveform,
                        voice.dx8Flanger.fDelay,
                        voice.dx8Flanger.lPhase);
            } else {
                if (pt.dx8Flanger != null) {
                    Integer fxId = pt.dx8Flanger.fxId;
                    if ((fxId == null ? 0 : fxId) != 0) {
                        BASS.BASS_ChannelRemoveFX(pt.stream, pt.dx8Flanger.fxId);
                        AudioPlayer.checkError("resetDX8Flanger");
                    }
                    pt.dx8Flanger = null;
                }
            }
            if (voice.dx8Parameq != null) {
                float center = voice.dx8Parameq.fCenter;
                float bandwidth = voice.dx8Parameq.fBandwidth;
                float gain = voice.dx8Parameq.fGain;
                if (pt.dx8Parameq == null) {
                    pt.dx8Parameq = new AudioPlayer.Fx<>(0, new BASS.BASS_DX8_PARAMEQ());
                }
                BASS.BASS_DX8_PARAMEQ r = pt.dx8Parameq.params;
                r.fCenter = center;
                r.fBandwidth = bandwidth;
                r.fGain = gain;
            } else {
                if (pt.dx8Parameq != null) {
                    Integer fxId = pt.dx8Parameq.fxId;
                    if ((fxId == null ? 0 : fxId) != 0) {
                        BASS.BASS_ChannelRemoveFX(pt.stream, pt.dx8Parameq.fxId);
                        AudioPlayer.checkError("resetDX8ParamEQ");
                    }
                    pt.dx8Parameq = null;
                }
            }
            if (voice.dx8Reverb != null) {
                float gain = voice.dx8Reverb.fInGain;
                float mix = voice.dx8Reverb.fReverbMix;
                float time = voice.dx8Reverb.fReverbTime;
                float ratio = voice.dx8Reverb.fHighFreqRTRatio;
                if (pt.dx8Reverb == null) {
                    pt.dx8Reverb = new AudioPlayer.Fx<>(0, new BASS.BASS_DX8_REVERB());
                }
                BASS.BASS_DX8_REVERB r = pt.dx8Reverb.params;
                r.fInGain = gain;
                r.fReverbMix = mix;
                r.fReverbTime = time;
                r.fHighFreqRTRatio = ratio;
            } else {
                if (pt.dx8Reverb != null) {
                    Integer fxId = pt.dx8Reverb.fxId;
                    if ((fxId == null ? 0 : fxId) != 0) {
                        BASS.BASS_ChannelRemoveFX(pt.stream, pt.dx8Reverb.fxId);
                        AudioPlayer.checkError("resetDX8Reverb");
                    }
                    pt.dx8Reverb = null;
                }
            }
            // 应用音频效果播放
            pt.apply(mp);
        }
    }

    /**
     * One shared instance, so the removeCallbacks calls in start, stop and onDestroy find and
     * cancel the queued run.
     */
    public Runnable positionUpdater = new PositionUpdater(this);

    /**
     * Removing before posting leaves at most one run queued from here, so a play click followed by
     * onPlayerStarted does not queue two. Keep-screen-on follows playback and is cleared in
     * stopPositionUpdates.
     */
    public final synchronized void startPositionUpdates() {
        mWaveView.setKeepScreenOn(true);
        mWaveView.removeCallbacks(positionUpdater);
        mWaveView.post(positionUpdater);
    }

    public final synchronized void stopPositionUpdates() {
        mWaveView.setKeepScreenOn(false);
        mWaveView.removeCallbacks(positionUpdater);
    }

    /**
     * Skips work with no player, when AppUtils.isActivityAlive reports false, or while the user
     * drags the waveform, so the cursor does not fight the finger. BASS gives bytes, converted to
     * seconds, then millis: 2.5 s gives 2500, while 0 s or less gives -1.0 s, that is -1000 ms.
     */
    public final synchronized void updatePosition() {
        if (player != null && AppUtils.isActivityAlive(EditVoiceActivity.this) && !mWaveView.isScrubbing()) {
            int channel = player.channel;
            double seconds = BASS.BASS_ChannelBytes2Seconds(channel, BASS.BASS_ChannelGetPosition(channel, 0));
            AudioPlayer.checkError("getCurrentPosition");
            // 无效位置时传 -1
            int positionMs = (int) ((seconds > 0.0 ? seconds : -1.0) * 1000.0);
            mWaveView.setPlaybackPosition(positionMs);
        }
    }

    @Override
    @OnClick(R.id.iv_back)
    public void onBackPressed() {
        // Back, and the back button bound to this method, is ignored while the loading cover is
        // visible, so the screen cannot be left mid-load or mid-save. Leaving needs confirmation
        // in the dialog.
        if (mViewLoadingCover.getVisibility() == View.GONE) {
            AppUtils.recordEvent(EditVoiceActivity.this, "voice_edit_main", "back");
            PromptBackDialog.show(this, new BackConfirmListener(this));
        }
    }

    /**
     * Pending position runs and the load task are cancelled so neither touches views after
     * destruction; AppUtils.deleteRecursively is then called on MyApp.recordDir and
     * MyApp.trimCacheDir.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mWaveView.removeCallbacks(positionUpdater);
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        AppUtils.deleteRecursively(MyApp.recordDir);
        AppUtils.deleteRecursively(MyApp.trimCacheDir);
        if (startTime > 0) {
            // Whole seconds since startTime pick a bucket by strictly-greater thresholds, checked
            // from longest down: 45 s and exactly 60 s both give 31s_1m, and 0 to 5 s give 1s_5s.
            long time = (System.currentTimeMillis() - startTime) / 1000;
            String lable;
            if (time > 30 * 60) lable = "over30m";
            else if (time > 10 * 60) lable = "10m_30m";
            else if (time > 3 * 60) lable = "3m_10m";
            else if (time > 60) lable = "1m_3m";
            else if (time > 30) lable = "31s_1m";
            else if (time > 10) lable = "11s_30s";
            else if (time > 5) lable = "6s_10s";
            else lable = "1s_5s";
            AppUtils.recordEvent(EditVoiceActivity.this, "voice_edit_time", lable);
        }
    }

    /**
     * The old player still plays the previous path, so it is released first. With no AUDIO_PATH
     * extra, the trimmed path from TrimHelper is loaded. setIntent is not called, so only
     * audioPath carries the new path; originalPath and duration keep the first file's values.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        releasePlayer();
        audioPath = intent.getStringExtra("AUDIO_PATH");
        if (audioPath == null) audioPath = TrimHelper.getTrimmedPath();
        loadAudio(audioPath);
    }

    /**
     * Only AUDIO_PATH is saved; on recreation initData prefers it to the intent extra and also
     * makes it the originalPath.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("AUDIO_PATH", audioPath);
    }

    /**
     * The toggle's checked state is taken as the wanted state. Checked plays, using startLoading
     * when no player exists yet; unchecked pauses. setResumeAfterPause gets the matching flag, and
     * the state is written back afterwards.
     */
    @OnClick(R.id.iv_play)
    public void togglePlayAudio() {
        boolean playing;
        if (mIvPlay.isChecked()) {
            playing = true;
            if (player == null) {
                startLoading();
            } else {
                setResumeAfterPause(true);
                player.play();
                startPositionUpdates();
            }
        } else {
            playing = false;
            if (player == null) {
                // With no player, unchecking still calls releasePlayer, which clears the toggle
                // and stops position updates on the UI thread.
                releasePlayer();
            } else {
                setResumeAfterPause(false);
                player.pause();
                stopPositionUpdates();
            }
        }
        mIvPlay.setChecked(playing);
        AppUtils.recordEvent(EditVoiceActivity.this, "voice_edit_main", "play");
    }

    /**
     * Applies the original voice and resets both fragments; initData's posted runnable also calls
     * it, so the reset event is recorded once per screen open as well.
     */
    @OnClick(R.id.iv_reset)
    public void resetVoiceParams() {
        applyVoice(VoiceEffectItem.createOriginalVoice());
        if (effectsFragment != null)
            effectsFragment.refreshEffects();
        if (customFragment != null)
            customFragment.resetAll();
        AppUtils.recordEvent(EditVoiceActivity.this, "voice_edit_main", "reset");
    }

    /**
     * The helper gets the loaded AudioFile and current path before TrimAudioActivity starts;
     * onNewIntent reads the trimmed path from the same helper when no path extra arrives.
     */
    @OnClick(R.id.iv_cut)
    public void trimAudioFile() {
        TrimHelper.setSource(audioFile, getAudioPath());
        startActivity(new Intent(this, TrimAudioActivity.class));
        AppUtils.recordEvent(EditVoiceActivity.this, "voice_edit_main", "cut");
    }

    /**
     * The dialog is told whether originalPath starts with MyApp.recordDir; a null originalPath
     * counts as false.
     */
    @OnClick(R.id.iv_done)
    public void saveVoice() {
        String path = originalPath;
        SaveFileDialog.showSaveDialog(this, path != null && path.startsWith(MyApp.recordDir), new SaveFileListener(this));
        AppUtils.recordEvent(EditVoiceActivity.this, "voice_edit_main", "done");
    }

    /**
     * A null result, from an empty path or any exception in AudioFile.fromPath, leads to the
     * parse-error dialog in onPostExecute.
     */
    private class LoadAudioTask extends AsyncTask<String, Void, AudioFile> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mViewLoadingCover.setVisibility(View.VISIBLE);
            mLoadingProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected AudioFile doInBackground(String... strings) {
            try {
                String path = strings[0];
                if (!TextUtils.isEmpty(path)) {
                    // The activity's audioFile field is written in onPostExecute, so a cancelled
                    // load leaves it alone.
                    return AudioFile.fromPath(path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(AudioFile audioFile) {
            super.onPostExecute(audioFile);
            // A cancelled task, or one that ends after the activity, leaves the cover and fields
            // alone; the newer task from loadAudio owns them.
            if (!isCancelled() && AppUtils.isActivityAlive(EditVoiceActivity.this)) {
                mViewLoadingCover.setVisibility(View.GONE);
                mLoadingProgress.setVisibility(View.GONE);
                EditVoiceActivity.this.audioFile = audioFile;
                if (audioFile == null) {
                    showParseError();
                } else {
                    mWaveView.setAudioFile(audioFile);
                    // The click is posted so the waveform takes the file first; it runs
                    // togglePlayAudio, which goes through startLoading when no player exists yet.
                    mWaveView.post(() -> mIvPlay.performClick());
                }
            }
        }
    }

    /**
     * Renders getAudioPath through currentVoice into the file given as the first argument, using
     * its own BASS decode stream, not the playback player.
     */
    public class SaveVoiceTask extends AsyncTask<File, Void, SavingInfo> {

        /**
         * Kept for onPostExecute, which passes it to AppUtils.scanMediaFile.
         */
        public File outputFile;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mViewLoadingCover.setVisibility(View.VISIBLE);
            mLoadingProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected SavingInfo doInBackground(File... files) {
            SavingInfo savingInfo = null;
            // No file argument yields null, which onPostExecute treats as a failed save.
            if (files == null || files.length == 0) return savingInfo;
            outputFile = files[0];
            // Any existing file at the target is deleted first; if the parent directory is missing
            // and cannot be made, null is returned.
            outputFile.delete();
            File dir = outputFile.getParentFile();
            if (dir.exists() || dir.mkdirs()) {
                // 保存音频文件
                VoiceEffectItem voice = getCurrentVoice();
                // Voice ids ending in _copy are grouped as custom in the event.
                AppUtils.recordEvent(EditVoiceActivity.this, "voice_effect_when_save",
                        voice.id.endsWith("_copy")
                                ? "custom" : voice.id);
                String sourcePath = getAudioPath();
                String outputPath = outputFile.getAbsolutePath();
                if (!TextUtils.isEmpty(sourcePath) && !TextUtils.isEmpty(outputPath)) {
                    // BASS_STREAM_DECODE makes a decode-only stream that ChannelGetData reads
                    // below, not played to a device.
                    int chan = BASS.BASS_StreamCreateFile(sourcePath, 0L, 0L, BASS.BASS_STREAM_DECODE);
                    if (chan == 0) {
                        BASS.BASS_StreamFree(chan);
                        return savingInfo;
                    }
                    // The tempo stream wraps the source with FREESOURCE, so freeing the tempo
                    // handle frees the source as well.
                    chan = BASS_FX.BASS_FX_TempoCreate(chan, BASS.BASS_STREAM_DECODE | BASS_FX.BASS_FX_FREESOURCE);
                    // Length in bytes from the tempo stream, converted to millis: 4.2 s gives
                    // 4200.
                    long duration = (long) (BASS.BASS_ChannelBytes2Seconds(chan, BASS.BASS_ChannelGetLength(chan, 0)) * 1000.0);
                    // 变调
                    BASS.BASS_ChannelSetAttribute(chan, BASS_FX.BASS_ATTRIB_TEMPO_PITCH, voice.tempoPitch);
                    // 变速
                    BASS.BASS_ChannelSetAttribute(chan, BASS_FX.BASS_ATTRIB_TEMPO, voice.tempoRate);
                    // 声道
                    BASS.BASS_ChannelSetAttribute(chan, BASS.BASS_ATTRIB_PAN, voice.panning);
                    // The settings applyVoice uses are added here directly as BASS FX, with the
                    // voice's own parameter objects passed as they are; only rotate is rebuilt
                    // from its float rate.
                    if (voice.rotate != 0) {
                        int fx = BASS.BASS_ChannelSetFX(chan, BASS_FX.BASS_FX_BFX_ROTATE, 0);
                        BASS_FX.BASS_BFX_ROTATE rotate = new BASS_FX.BASS_BFX_ROTATE();
                        rotate.fRate = voice.rotate;
                        rotate.lChannel = BASS_FX.BASS_BFX_CHANALL;
                        BASS.BASS_FXSetParameters(fx, rotate);
                    }
                    // 自动wah
                    if (voice.autowah != null) {
                        int fx = BASS.BASS_ChannelSetFX(chan, BASS_FX.BASS_FX_BFX_AUTOWAH, 0);
                        BASS.BASS_FXSetParameters(fx, voice.autowah);
                    }
                    // 合唱
                    if (voice.chorus != null) {
                        int fx = BASS.BASS_ChannelSetFX(chan, BASS_FX.BASS_FX_BFX_CHORUS, 0);
                        BASS.BASS_FXSetParameters(fx, voice.chorus);
                    }
                    // 自由混响
                    if (voice.freeverb != null) {
                        int fx = BASS.BASS_ChannelSetFX(chan, BASS_FX.BASS_FX_BFX_FREEVERB, 0);
                        BASS.BASS_FXSetParameters(fx, voice.freeverb);
                    }
                    // 回声
                    if (voice.echo2 != null) {
                        int fx = BASS.BASS_ChannelSetFX(chan, BASS_FX.BASS_FX_BFX_ECHO2, 0);
                        BASS.BASS_FXSetParameters(fx, voice.echo2);
                    }
                    // DX8开头系列
                    if (voice.dx8Chorus != null) {
                        int fx = BASS.BASS_ChannelSetFX(chan, BASS.BASS_FX_DX8_CHORUS, 0);
                        BASS.BASS_FXSetParameters(fx, voice.dx8Chorus);
                    }
                    if (voice.dx8Distortion != null) {
                        int fx = BASS.BASS_ChannelSetFX(chan, BASS.BASS_FX_DX8_DISTORTION, 0);
                        BASS.BASS_FXSetParameters(fx, voice.dx8Distortion);
                    }
                    if (voice.dx8Flanger != null) {
                        int fx = BASS.BASS_ChannelSetFX(chan, BASS.BASS_FX_DX8_FLANGER, 0);
                        BASS.BASS_FXSetParameters(fx, voice.dx8Flanger);
                    }
                    if (voice.dx8Parameq != null) {
                        int fx = BASS.BASS_ChannelSetFX(chan, BASS.BASS_FX_DX8_PARAMEQ, 0);
                        BASS.BASS_FXSetParameters(fx, voice.dx8Parameq);
                    }
                    if (voice.dx8Reverb != null) {
                        int fx = BASS.BASS_ChannelSetFX(chan, BASS.BASS_FX_DX8_REVERB, 0);
                        BASS.BASS_FXSetParameters(fx, voice.dx8Reverb);
                    }
                    // 开始存储
                    if (BASSenc.BASS_Encode_Start(chan, outputPath,
                            BASSenc.BASS_ENCODE_PCM | BASSenc.BASS_ENCODE_AUTOFREE, null, 0) != 0) {
                        try {
                            // The stream is pulled through in 20000-byte chunks and the data is
                            // discarded, because the attached encoder receives every decoded
                            // block. ChannelGetData returns -1 at the end or on error, which ends
                            // the loop.
                            ByteBuffer bbuf = ByteBuffer.allocateDirect(20000);
                            int c;
                            // 读完整个解码流，编码器随之写入文件
                            for (; ; ) {
                                c = BASS.BASS_ChannelGetData(chan, bbuf, bbuf.capacity());
                                if (c == -1) break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Nothing was written, so no saving info is made and the save fails.
                        BASS.BASS_StreamFree(chan);
                        return savingInfo;
                    }
                    // Freeing the tempo stream also frees the source and, through AUTOFREE, closes
                    // the encoder, so the file is finished before the info is built.
                    BASS.BASS_StreamFree(chan);
                    try {
                        SavingInfo info = new SavingInfo();
                        info.setFilePath(outputPath);
                        // The name is the text between the last slash and the last dot:
                        // /x/a/voice.wav gives voice. With no dot after the last slash, substring
                        // throws; the catch then leaves savingInfo null and the save counts as
                        // failed.
                        info.setFileName(outputPath.substring(outputPath.lastIndexOf("/") + 1, outputPath.lastIndexOf(".")));
                        info.setSavedDate(System.currentTimeMillis());
                        info.setAudioDuration(duration);
                        info.setVoiceId(voice.id);
                        savingInfo = info;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return savingInfo;
        }

        /**
         * On success the file goes to the media scan, the row is upserted, ADD_SAVING_INFO is
         * posted on LiveEventBus and SavingActivity opens; on failure the editor closes with a
         * toast.
         */
        @Override
        protected void onPostExecute(SavingInfo savingInfo) {
            super.onPostExecute(savingInfo);
            if (!isCancelled() && AppUtils.isActivityAlive(EditVoiceActivity.this)) {
                mViewLoadingCover.setVisibility(View.GONE);
                mLoadingProgress.setVisibility(View.GONE);
                if (savingInfo != null) {
                    AppUtils.scanMediaFile(EditVoiceActivity.this, outputFile);
                    GreenDaoUtils.sDao.insertOrReplace(savingInfo);
                    LiveEventBus.get("ADD_SAVING_INFO").post(savingInfo);
                    startActivity(new Intent(EditVoiceActivity.this, SavingActivity.class));
                    Toast.makeText(EditVoiceActivity.this, R.string.toast_save_successfully, Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                    Toast.makeText(EditVoiceActivity.this, R.string.toast_save_failed, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


}
