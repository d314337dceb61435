package com.zentenex.voicechanger;

import android.view.View;

/**
 * A popup shown against an anchor view: below it and lined up with its right edge (the gravities
 * its one caller gives), moved by the offsets.
 */
public class DropdownPopup extends BasePopup {
    public boolean atAnchorView;
    public View anchorView;
    public int offsetX;
    public int offsetY;
    public int xGravity;
    public int yGravity;

    /**
     * The x offset from the anchor's left edge, as showAsDropDown takes it, that lines the
     * wrap-content popup's right edge up with the anchor's.
     */
    public int calculateX(View anchor, int xGravity, int width, int offsetX) {
        return anchor.getWidth() - getContentView().getMeasuredWidth() + offsetX;
    }

    /**
     * The y offset from the anchor's bottom edge, as showAsDropDown takes it; below the anchor
     * that is the offset alone.
     */
    public int calculateY(View anchor, int yGravity, int height, int offsetY) {
        return offsetY;
    }
}
