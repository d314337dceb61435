package com.zentenex.voicechanger;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zentenex.voicechanger.ui.fragment.EditVoiceEffectsFragment;

/**
 * Group headers of the effects grid take a whole row; effects take one cell.
 */
public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final EditVoiceEffectsFragment fragment;
    public final int spanCount;

    public GridSpanSizeLookup(EditVoiceEffectsFragment fragment, int spanCount) {
        this.fragment = fragment;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        return EditVoiceEffectsFragment.getAdapter(fragment).getItemViewType(position) == 0 ? spanCount : 1;
    }
}
