/*
 * Shows a list of equalizer band frequencies, one per row, and writes each Float into the row's
 * text view as a whole number followed by Hz.
 */
package com.zentenex.voicechanger.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentenex.voicechanger.R;

import java.util.List;
import java.util.Locale;

public class RecyclerEqualizerHertzAdapter extends BaseQuickAdapter<Float, BaseViewHolder> {

    public RecyclerEqualizerHertzAdapter(@Nullable List<Float> data) {
        super(R.layout.recycler_item_equalizer_hertz, data);
    }

    @Override public void convert(@NonNull BaseViewHolder holder, Float hertz) {
        // Locale.US fixes the number format. For example, 1000f shows as 1000Hz with no grouping
        // separator, and 62.5f rounds half up to 63Hz.
        holder.setText(R.id.tv_hertz, String.format(Locale.US, "%.0fHz", hertz));
    }
}
