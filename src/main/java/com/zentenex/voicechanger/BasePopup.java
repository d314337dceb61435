package com.zentenex.voicechanger;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow around a given content view, with the size, focus and dimming settings its
 * users set before {@link #apply()}.
 */
public class BasePopup {
    public PopupWindow popupWindow;
    public View contentView;
    /**
     * A layout to use when no content view is given; the callers always give the view.
     */
    public int layoutId;
    public boolean focusable;
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    public boolean needsRemeasure;

    /**
     * Dims the dimView, or the whole window when it is null, while the popup shows.
     */
    public boolean backgroundDim;
    public ViewGroup dimView;
    public int dimColor = Color.BLACK;
    public float dimValue = 0.7f;

    /**
     * Creates the PopupWindow for the content view and applies the settings.
     */
    public void apply() {
        if (popupWindow == null) {
            popupWindow = new PopupWindow();
        }
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setFocusable(focusable);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        remeasure();
    }

    /**
     * Measures the content view, so its size is known before the popup shows.
     */
    public void remeasure() {
        if (contentView != null) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            contentView.measure(spec, spec);
        }
    }

    public View getContentView() {
        return contentView;
    }
}
