/*
 * Shows either a seconds countdown or a play/pause toggle in the same spot, and turns toggle
 * clicks into playback commands. setCountDownTick shows the number and hides the toggle, and
 * showPlayState does the reverse and sets the toggle's checked state. ButterKnife binds the two
 * child views in onFinishInflate, so the setters and togglePlay need inflation to have finished
 * first. The listener is used as a VoiceMessagePlayer: play() starts playback, while pausing goes
 * through the service's player and clears the playing flag on AudioRouter.
 */
package com.zentenex.voicechanger.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentenex.voicechanger.AudioRouter;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.VoiceMessagePlayer;
import com.zentenex.voicechanger.service.VoiceMessageService;

public class CountDownView extends FrameLayout {
    public interface PlayPauseListener {
    }

    /**
     * Must be a VoiceMessagePlayer, since togglePlay casts it to that type; while it is null,
     * clicks only flip the icon.
     */
    public PlayPauseListener listener;
    @BindView(R.id.tv_count_down)
    public TextView mTvCountDown;
    @BindView(R.id.iv_play)
    public ToggleImageView mIvPlay;

    public CountDownView(@NonNull Context context) {
        super(context);
    }

    public CountDownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    @OnClick(R.id.iv_play)
    public void togglePlay() {
        // ToggleImageView.performClick flips the checked state before click listeners run, so
        // checked here means the user has just asked to play.
        if (mIvPlay.isChecked()) {
            if (null != listener) {
                ((VoiceMessagePlayer) listener).play();
            }
        } else {
            if (null != listener) {
                VoiceMessagePlayer player = (VoiceMessagePlayer) listener;
                // Pauses only when the service has a player; otherwise the click changes nothing
                // but the icon.
                if (VoiceMessageService.getPlayer(player.service) != null) {
                    VoiceMessageService.getPlayer(player.service).pause();
                    AudioRouter.Holder.INSTANCE.setPlaying(false);
                }
            }
        }
    }

    public void showPlayState(boolean playing) {
        mTvCountDown.setVisibility(INVISIBLE);
        mIvPlay.setVisibility(VISIBLE);
        mIvPlay.setChecked(playing);
    }

    public void setCountDownTick(int second) {
        mTvCountDown.setText(String.valueOf(second));
        mTvCountDown.setVisibility(VISIBLE);
        mIvPlay.setVisibility(INVISIBLE);
    }

    public void setPlayPauseListener(PlayPauseListener l) {
        this.listener = l;
    }
}
