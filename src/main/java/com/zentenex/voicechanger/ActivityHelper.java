package com.zentenex.voicechanger;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Window helpers for the screens: a see-through status bar, and room above views drawn under it.
 */
public final class ActivityHelper {

    /**
     * The home screen keeps the theme's window; nothing is changed.
     */
    public static void setup(Activity activity) {
    }

    /**
     * Pages post and observe events through LiveEventBus, which needs no registration.
     */
    public static void register(Activity activity) {
    }

    /**
     * Lays the content out under a transparent status bar.
     */
    public static void applyWindowStyle(Activity activity) {
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Moves the view below the status bar, plus extraDp.
     */
    public static void applyTopInset(Activity activity, View view, float extraDp) {
        int statusBarHeight = 0;
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resId);
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = statusBarHeight + AppUtils.dpToPx(activity, extraDp);
        view.setLayoutParams(params);
    }
}
