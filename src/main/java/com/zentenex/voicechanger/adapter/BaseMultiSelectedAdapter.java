/*
 * Base for list adapters with a multi-select mode. A click on each row's clickable view either
 * toggles the item in a selection list or, outside that mode, hands the item and holder to the
 * subclass's bindItem. Selection changes refresh the affected rows and report the selected count
 * and an all-selected flag to an optional listener. Items are matched with equals through
 * contains, indexOf and remove, so equal items share one selection state.
 */
package com.zentenex.voicechanger.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMultiSelectedAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Kept in selection order. selectItem never adds an item twice, but selectAll copies mData as
     * it is, duplicates included.
     */
    public List<T> selectedItems = new ArrayList<>();
    public boolean multiSelectMode;
    public SelectionListener selectionListener;

    public BaseMultiSelectedAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    public abstract void bindItem(@NonNull BaseViewHolder holder, T item);

    public abstract View getClickableView(@NonNull BaseViewHolder holder);

    @Override public void convert(@NonNull BaseViewHolder holder, T item) {
        // The listener is replaced on every bind, so a recycled holder always acts on the item it
        // currently shows.
        getClickableView(holder).setOnClickListener(v -> onItemClick(item, holder, v));
    }

    public void onItemClick(T item, BaseViewHolder holder, View v) {
        // In multi-select mode a click toggles membership; otherwise the click is passed to
        // bindItem with the same holder.
        if (multiSelectMode) {
            if (isSelected(item)) {
                deselectItem(item);
            } else {
                selectItem(item);
            }
        } else {
            bindItem(holder, item);
        }
    }

    /**
     * Whether multi-select mode is on
     */
    public boolean isMultiSelectMode() {
        return multiSelectMode;
    }

    public boolean isSelected(T item) {
        return selectedItems.contains(item);
    }

    public List<T> getSelectedItems() {
        // Returns the live list, not a copy; changes made through it skip the refresh and the
        // listener callback.
        return selectedItems;
    }

    /**
     * Select all
     */
    public void selectAll() {
        selectedItems.clear();
        // Every row is redrawn because any row's selection state may have changed.
        selectedItems.addAll(mData);
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    public void selectItem(T item) {
        if (!isSelected(item)) {
            selectedItems.add(item);

            // The row to refresh is found with indexOf, which gives the first equal row, or -1 if
            // the item is not in the data.
            refreshNotifyItemChanged(mData.indexOf(item));
            notifySelectionChanged();
        }
    }

    public void deselectItem(T item) {
        // Unlike selectItem, this refreshes and reports even when the item was not selected.
        selectedItems.remove(item);

        refreshNotifyItemChanged(mData.indexOf(item));
        notifySelectionChanged();
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
        // Reports the current state at once, so a new listener starts in sync.
        notifySelectionChanged();
    }

    public void clearSelection() {
        clearSelection(true);
    }

    public void clearSelection(boolean animated) {
        selectedItems.clear();
        // With animated false, only the listener is told; the rows are not redrawn here.
        if (animated) {
            notifyDataSetChanged();
        }
        notifySelectionChanged();
    }

    /**
     * Leaves multi-select mode and clears the selection
     */
    public void clearAll() {
        multiSelectMode = false;
        selectedItems.clear();
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    public final void notifySelectionChanged() {
        if (selectionListener != null) {
            // isAllSelected compares sizes only. For example, 3 selected of 3 rows gives (3,
            // true), while 0 of 0 gives (0, false).
            selectionListener.onSelectionChanged(selectedItems.size(),
                !selectedItems.isEmpty() && selectedItems.size() >= mData.size());
        }
    }

    public interface SelectionListener {

        void onSelectionChanged(int selectCount, boolean isAllSelected);
    }
}
