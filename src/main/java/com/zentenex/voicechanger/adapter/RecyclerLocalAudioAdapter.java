/*
 * Lists local audio files. Each row shows a thumbnail that Glide loads from the audio's Uri, plus
 * the title and a formatted duration. Tapping a row opens the editor on the file's data path and
 * records an open_an_audio event tagged with the current sort order.
 */
package com.zentenex.voicechanger.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.AppUtils;
import com.zentenex.voicechanger.TimeFormatter;
import com.zentenex.voicechanger.model.bean.AudioBean;
import com.zentenex.voicechanger.ui.activity.EditVoiceActivity;

public class RecyclerLocalAudioAdapter extends BaseQuickAdapter<AudioBean, BaseViewHolder> {

    public RecyclerLocalAudioAdapter() {
        super(R.layout.recycler_item_local_audio, null);
    }

    @Override public void convert(@NonNull BaseViewHolder holder, AudioBean audioBean) {
        RequestManager requests = AppUtils.getRequestManager(mContext);
        Uri uri = audioBean.getUri();
        // The placeholder shows while the load runs, and centerCrop fills the thumbnail view.
        requests.asDrawable().load(uri).placeholder(R.drawable.ic_default_audio_thumb).centerCrop()
            .into((ImageView) holder.getView(R.id.iv_thumb));

        holder.setText(R.id.tv_title, audioBean.title);
        holder.setText(R.id.tv_duration, TimeFormatter.formatDuration(audioBean.duration));

        holder.itemView.setOnClickListener(v -> {
            EditVoiceActivity.start(mContext, audioBean.data);
            // The sort order is read at click time, not bind time. The three known sort strings
            // map to date, name or duration; any other value leaves the suffix empty.
            String sortOrder = AppUtils.getSortOrder(mContext);
            String suffix = "";
            if (TextUtils.equals(sortOrder, "date_added DESC")) {
                suffix = "date";
            } else if (TextUtils.equals(sortOrder, "title COLLATE NOCASE ASC")) {
                suffix = "name";
            } else if (TextUtils.equals(sortOrder, "duration ASC")) {
                suffix = "duration";
            }
            AppUtils.recordEvent(mContext, "open_an_audio", suffix);
        });
    }
}
