package com.zentenex.voicechanger;

import android.view.View;

/**
 * A popup shown against an anchor view: below it (yGravity {@link #BELOW}) and lined up with its
 * right edge (xGravity {@link #ALIGN_RIGHT}), moved by the offsets.
 */
public class DropdownPopup extends BasePopup {
    public static final int BELOW = 2;
    public static final int ALIGN_RIGHT = 4;

    public boolean atAnchorView;
    public View anchorView;
    public int offsetX;
    public int offsetY;
    public int xGravity;
    public int yGravity;

    /**
     * The x offset from the anchor's left edge, as showAsDropDown takes it.
     */
    public int calculateX(View anchor, int xGravity, int width, int offsetX) {
        int popupWidth = width > 0 ? width : getContentView().getMeasuredWidth();
        int x = xGravity == ALIGN_RIGHT ? anchor.getWidth() - popupWidth : 0;
        return x + offsetX;
    }

    /**
     * The y offset from the anchor's bottom edge, as showAsDropDown takes it; below the anchor
     * ({@link #BELOW}) that is the offset alone.
     */
    public int calculateY(View anchor, int yGravity, int height, int offsetY) {
        return offsetY;
    }
}
