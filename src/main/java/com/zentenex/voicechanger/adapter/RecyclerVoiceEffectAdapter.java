/*
 * Shows voice effects as collapsible groups in a grid, with type 0 header rows for
 * ExpandableEffectItem and type 1 effect rows for VoiceEffectItem. Tapping a header expands or
 * collapses its group and scrolls so new children come into view. Tapping an effect passes it to
 * the listener and then redraws the chosen tags with payload 1000. The current effect is read from
 * EditVoiceActivity and matched by id. Both kinds of tap record an analytics event.
 */
package com.zentenex.voicechanger.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zentenex.voicechanger.AppUtils;
import com.zentenex.voicechanger.ExpandableEffectItem;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.VoiceEffectItem;
import com.zentenex.voicechanger.VoiceEffectSelectListener;
import com.zentenex.voicechanger.ui.activity.EditVoiceActivity;
import com.zentenex.voicechanger.ui.dialog.RateDialog;

import java.util.List;

public class RecyclerVoiceEffectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public VoiceEffectSelectListener listener;

    public RecyclerVoiceEffectAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.recycler_item_voice_effect_head);
        addItemType(1, R.layout.recycler_item_voice_effect);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // Each view type needs the matching entity class; the casts below fail if data mixes them
        // up.
        switch (helper.getItemViewType()) {
            case 0:
                ExpandableEffectItem expandableEffectItem = (ExpandableEffectItem) item;
                helper.setImageResource(R.id.iv_thumb, expandableEffectItem.iconRes);
                helper.setText(R.id.tv_title, expandableEffectItem.title);
                helper.setGone(R.id.view_line, !expandableEffectItem.isExpanded());
                helper.itemView.setSelected(expandableEffectItem.isExpanded());
                helper.itemView.setOnClickListener(v -> {
                    // The position is read at click time, not bind time, because expanding or
                    // collapsing earlier groups shifts it.
                    int pos = helper.getAdapterPosition();
                    if (expandableEffectItem.isExpanded()) {
                        collapse(pos);
                    } else {
                        expand(pos);
                        // RecyclerView positions include header views, so the adapter position is
                        // offset by them. Example: pos 2 with one header gives anchor 3. If the
                        // last fully visible position is 3 or less, the view scrolls to 4, the
                        // first new child.
                        int anchorPosition = pos + getHeaderLayoutCount();
                        GridLayoutManager layoutManager = (GridLayoutManager) getRecyclerView().getLayoutManager();
                        int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        if (lastPosition <= anchorPosition) {
                            getRecyclerView().scrollToPosition(anchorPosition + 1);
                        }
                    }
                    // The event id depends only on whether the header title equals the voice
                    // changer string; every other group is logged as scene_fold.
                    String extraId = TextUtils.equals(mContext.getString(R.string.voice_changer), expandableEffectItem.title) ? "changer_fold" : "scene_fold";
                    AppUtils.recordEvent(mContext, "voice_edit_effect", extraId);
                });
                break;
            case 1:
                VoiceEffectItem itemChild = (VoiceEffectItem) item;
                AppUtils.getRequestManager(mContext).asDrawable().load(itemChild.getImgRes()).into((ImageView) helper.getView(R.id.iv_thumb));
                updateChooseTag(helper, itemChild);
                helper.setText(R.id.tv_title, itemChild.getTitle());
                helper.itemView.setOnClickListener(v -> {
                    // The chosen tags refresh only when a listener is set. The rate prompt and
                    // event are recorded on every tap.
                    if (listener != null) {
                        listener.onEffectSelected(itemChild);
                        notifySelectionChanged();
                    }
                    RateDialog.showRatePrompt(mContext);
                    AppUtils.recordEvent(mContext, "voice_edit_effect", itemChild.id);
                });
                break;
        }
    }

    public void notifySelectionChanged() {
        // Payload 1000 makes convertPayloads redraw only the chosen tag on effect rows; header
        // rows ignore it.
        notifyItemRangeChanged(0, getItemCount(), 1000);
    }

    @Override
    public void convertPayloads(@NonNull BaseViewHolder helper, MultiItemEntity item, @NonNull List<Object> payloads) {
        for (Object payload : payloads) {
            if ((int) payload == 1000 && helper.getItemViewType() == 1) {
                updateChooseTag(helper, (VoiceEffectItem) item);
            }
        }
    }

    public final void updateChooseTag(@NonNull BaseViewHolder helper, VoiceEffectItem itemChild) {
        boolean isEqual = false;
        // The tag is shown only when the host is EditVoiceActivity and its current effect has the
        // same id. In any other host, or with no current effect, no row is marked.
        if (mContext instanceof EditVoiceActivity && itemChild != null) {
            EditVoiceActivity activity = (EditVoiceActivity) mContext;
            VoiceEffectItem currentVoice = activity.getCurrentVoice();
            if (currentVoice != null && TextUtils.equals(itemChild.id, currentVoice.id)) {
                isEqual = true;
            }
        }
        helper.setGone(R.id.iv_choose_tag, isEqual);
    }

    public void setListener(VoiceEffectSelectListener listener) {
        this.listener = listener;
    }
}
