package com.zentenex.voicechanger;

import android.content.Context;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.zentenex.voicechanger.service.VoiceMessageService;

/**
 *
 * Windows float dragging helper class
 */
public class FloatingWindowDragger implements View.OnTouchListener {
    /** Float service **/
    public VoiceMessageService service;
    /** Float window parameters **/
    public WindowManager.LayoutParams layoutParams;
    /** Float draggable view **/
    public View dragView;
    /** Trash can view, draggable view is judged as dragging to the trash can when the view coincides with the trash can view **/
    public View trashView;
    /** A window manager that can be operated on a floating window view **/
    public WindowManager windowManager;
    /** A gesture detector that handles dragging and single taps on the window **/
    public GestureDetector gestureDetector;
    /** The position of the view in the window at the beginning of the dragging action of the window, so as to ensure that the view does not jump back and forth **/
    public float dragOffsetX, dragOffsetY;
    /** The call back method of the drag state **/
    public DragListener listener;

    /**
     * @param layoutParams window parameters that are updated while dragging
     * @param dragView Float view that can be dragged
     * @param listener Drag event
     */
    public FloatingWindowDragger(VoiceMessageService service, WindowManager.LayoutParams layoutParams, View dragView,
                                 View trashView, DragListener listener) {
        this.service = service;
        this.layoutParams = layoutParams;
        this.dragView = dragView;
        this.trashView = trashView;
        this.windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        this.gestureDetector = new GestureDetector(service, new DragGestureListener());
        this.listener = listener;
    }

    /** Calculate the position of view in the window according to gestures **/
    public static void moveWindow(FloatingWindowDragger dragger, float moveX, float moveY) {
        // The clamp range is symmetric around zero. For example, a 1080 px screen and a 200 px
        // view give x within -440..440.
        int maxWidth = (int) ((AppUtils.getScreenWidth(dragger.service) - dragger.dragView.getWidth()) / 2.0f);
        int maxHeight =
            (int) ((dragger.service.getResources().getDisplayMetrics().heightPixels - dragger.dragView.getHeight())
                / 2.0f);

        // The drag distance is added to the position saved in onDown, so the window follows the
        // finger without jumping.
        dragger.layoutParams.x =
            Math.min(Math.max((int) (moveX + dragger.dragOffsetX), -maxWidth), maxWidth);
        dragger.layoutParams.y =
            Math.min(Math.max((int) (moveY + dragger.dragOffsetY), -maxHeight), maxHeight);

        // The listener receives the clamped position, not the raw finger position.
        dragger.windowManager.updateViewLayout(dragger.dragView, dragger.layoutParams);
        if (dragger.listener != null) {
            dragger.listener.onMove(dragger.layoutParams.x, dragger.layoutParams.y);
        }
    }

    /**
     * The method of rectangle of the view on the screen
     */
    public final Rect getScreenRect(View view) {
        // Both views are measured in screen coordinates, so they can be compared even though they
        // sit in different windows.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        return new Rect(left, top, right, bottom);
    }

    /** Judge whether the drag view is dragged to the trash can **/
    public final boolean checkOverTrash() {
        Rect dragRect = getScreenRect(dragView);
        Rect trashRect = getScreenRect(trashView);
        // Any overlap with the trash view counts as being over the trash.
        return trashRect.contains(dragRect) || trashRect.intersect(dragRect);
    }

    @Override public boolean onTouch(View v, MotionEvent event) {

        // A release over the trash stops the service instead of calling onRelease. With no
        // listener set, nothing happens on release here.
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                trashView.setVisibility(View.GONE);
                if (checkOverTrash()) { // Judge whether to close the floating window
                    VoiceMessageService.stopVoiceService(service);
                } else {
                    listener.onRelease();
                }
            }
        }
        // Every event still goes to the detector so that taps and scrolls are recognised.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * A listener that ignores all drag callbacks.
     */
    public static class NoOpDragListener implements DragListener {

        @Override public void onRelease() {

        }

        @Override public void onClick() {

        }

        @Override public void onMove(int offsetX, int offsetY) {

        }
    }

    public interface DragListener {
        void onRelease();

        void onClick();

        void onMove(int offsetX, int offsetY);
    }

    /**
     * Gesture callback of the floating button: records the window position when dragging starts
     * and moves the window while dragging.
     */
    private class DragGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Returns true so the detector keeps tracking the rest of the gesture. The current window
         * position becomes the base for this drag.
         */
        @Override public boolean onDown(MotionEvent ev) {
            dragOffsetX = layoutParams.x;
            dragOffsetY = layoutParams.y;
            return true;
        }

        @Override public boolean onScroll(MotionEvent downEvent, MotionEvent currentEvent, float distanceX,
                                          float distanceY) {
            trashView.setVisibility(View.VISIBLE);

            boolean overTrash = checkOverTrash();
            // Haptic feedback fires only when the drag enters the trash area, not on every move
            // while it stays over it.
            if (overTrash && !trashView.isActivated()) {
                trashView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            }
            trashView.setActivated(overTrash);

            // Raw coordinates are screen based, so the distance stays correct while the window
            // itself moves.
            float moveX = currentEvent.getRawX() - downEvent.getRawX();
            float moveY = currentEvent.getRawY() - downEvent.getRawY();
            moveWindow(FloatingWindowDragger.this, moveX, moveY);

            return super.onScroll(downEvent, currentEvent, distanceX, distanceY);
        }

        @Override public boolean onSingleTapUp(MotionEvent ev) {
            if (listener != null) {
                listener.onClick();
            }
            return super.onSingleTapUp(ev);
        }
    }
}
