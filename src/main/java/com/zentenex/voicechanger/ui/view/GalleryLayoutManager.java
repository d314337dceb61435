package com.zentenex.voicechanger.ui.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-row gallery: the item at the centre of the list is the selected one. Scrolling snaps an
 * item to the centre; the listener hears of each selection that settles there, whether the user
 * or the code scrolled to it.
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }

    /** Styles an item by its distance from the centre, in item widths (negative on the left). */
    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager manager, View item, float offset);
    }

    public RecyclerView recyclerView;
    public int currentPosition;
    public boolean centerPending;
    public OnItemSelectedListener onItemSelectedListener;
    public ItemTransformer itemTransformer;
    public final LinearSnapHelper snapHelper = new LinearSnapHelper();

    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    /** Shows the list through this manager with the given item at the centre. */
    public void attach(RecyclerView recyclerView, int selectedPosition) {
        this.recyclerView = recyclerView;
        currentPosition = selectedPosition;
        centerPending = true;
        recyclerView.setLayoutManager(this);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // The snap helper may start settling on this same idle; wait for the last one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    updateSelection();
                }
            }
        });
    }

    /**
     * The selection is told once the scroll settles; the only caller passes false, so it is not
     * told during a fling.
     */
    public void setCallbackInFling(boolean callbackInFling) {
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public final void updateSelection() {
        View center = snapHelper.findSnapView(this);
        if (center == null) return;
        int position = getPosition(center);
        if (position != currentPosition) {
            currentPosition = position;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(recyclerView, center, position);
            }
        }
    }

    public final void transformItems() {
        if (itemTransformer == null) return;
        float center = getWidth() / 2F;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null && child.getWidth() > 0) {
                float childCenter = (child.getLeft() + child.getRight()) / 2F;
                itemTransformer.transformItem(this, child, (childCenter - center) / child.getWidth());
            }
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        transformItems();
        if (centerPending && getChildCount() > 0) {
            centerPending = false;
            // Half the list's width as padding lets the first and last items reach the centre.
            int padding = (getWidth() - getChildAt(0).getWidth()) / 2;
            recyclerView.post(() -> {
                recyclerView.setClipToPadding(false);
                recyclerView.setPadding(padding, 0, padding, 0);
                scrollToPositionWithOffset(currentPosition, 0);
            });
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformItems();
        return scrolled;
    }

    /** Scrolls the item to the centre. */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (getChildCount() == 0) {
            // Not laid out yet (its section is hidden): the first layout centres this item.
            currentPosition = position;
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDxToMakeVisible(View view, int snapPreference) {
                return getWidth() / 2 - (view.getLeft() + view.getRight()) / 2;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
