/*
 * Binds the trim screen's views into TrimAudioActivity fields and routes its buttons to that
 * activity's methods. The constructor looks up each view by id in source; a required view that is
 * missing makes ButterKnife's Utils throw. Done and play are both stored and clickable, while
 * trim, delete, reset and back only get listeners. unbind clears the fields and detaches every
 * listener; it may run once, and a second call throws.
 */
package com.zentenex.voicechanger.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.github.derlio.waveform.SimpleWaveformView;
import com.zentenex.voicechanger.BackClickListener;
import com.zentenex.voicechanger.DeleteClickListener;
import com.zentenex.voicechanger.DoneClickListener;
import com.zentenex.voicechanger.PlayClickListener;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.ResetClickListener;
import com.zentenex.voicechanger.TrimClickListener;
import com.zentenex.voicechanger.ui.view.ToggleImageView;

public class TrimAudioActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public TrimAudioActivity target;

    /**
     * These views are kept only so unbind can detach their click listeners.
     */
    public View doneView;
    public View playView;
    public View trimView;
    public View deleteView;
    public View resetView;
    public View backView;

    @UiThread
    public TrimAudioActivity_ViewBinding(TrimAudioActivity target, View source) {
        this.target = target;

        View view;
        target.mViewLoadingCover = Utils.findRequiredView(source, R.id.view_loading_cover, "field 'mViewLoadingCover'");
        target.mLoadingProgress = Utils.findRequiredView(source, R.id.loading_progress, "field 'mLoadingProgress'");
        // Done is fetched as a plain View and then cast, because the same view is both the mIvDone
        // field and the trigger for done; the description text is used in the error message.
        view = Utils.findRequiredView(source, R.id.iv_done, "field 'mIvDone' and method 'done'");
        target.mIvDone = Utils.castView(view, R.id.iv_done, "field 'mIvDone'", ImageView.class);
        doneView = view;
        view.setOnClickListener(new DoneClickListener(this, target));
        target.mTvDragTime = Utils.findRequiredViewAsType(source, R.id.tv_drag_time, "field 'mTvDragTime'", TextView.class);
        target.mWaveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'mWaveView'", SimpleWaveformView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", CrystalRangeSeekbar.class);
        // Play gets both the field binding and the togglePlayAudio listener.
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'togglePlayAudio'");
        target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ToggleImageView.class);
        playView = view;
        view.setOnClickListener(new PlayClickListener(this, target));
        target.mTvTrimDuration = Utils.findRequiredViewAsType(source, R.id.tv_trim_duration, "field 'mTvTrimDuration'", TextView.class);
        target.mTvTotalDuration = Utils.findRequiredViewAsType(source, R.id.tv_total_duration, "field 'mTvTotalDuration'", TextView.class);
        // Trim, delete, reset and back are bound only as click targets; the activity has no fields
        // for them.
        view = Utils.findRequiredView(source, R.id.iv_trim, "method 'trimSelectedPart'");
        trimView = view;
        view.setOnClickListener(new TrimClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_delete, "method 'deleteSelectedPart'");
        deleteView = view;
        view.setOnClickListener(new DeleteClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_reset, "method 'resetOriAudio'");
        resetView = view;
        view.setOnClickListener(new ResetClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
        backView = view;
        view.setOnClickListener(new BackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        TrimAudioActivity target = this.target;
        // Guards against a second unbind, after which every stored view is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbind.
        target.mViewLoadingCover = null;
        target.mLoadingProgress = null;
        target.mIvDone = null;
        target.mTvDragTime = null;
        target.mWaveView = null;
        target.mSeekBar = null;
        target.mIvPlay = null;
        target.mTvTrimDuration = null;
        target.mTvTotalDuration = null;

        // The listeners hold the activity, so they are detached before the view references are
        // dropped.
        doneView.setOnClickListener(null);
        doneView = null;
        playView.setOnClickListener(null);
        playView = null;
        trimView.setOnClickListener(null);
        trimView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        resetView.setOnClickListener(null);
        resetView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
