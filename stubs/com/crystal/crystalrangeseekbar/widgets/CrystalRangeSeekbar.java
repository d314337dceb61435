// Stand-in for com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar (the Crystal range
// seek bar library), which no registry serves here. Written from this app's caller
// (TrimAudioActivity).
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs selecting a range of values; dragging a thumb reports the range while it
 * moves and once more when the finger lifts.
 */
public class CrystalRangeSeekbar extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF leftThumb = new RectF();
    private final RectF rightThumb = new RectF();
    private final float radius;
    private double minValue = 0;
    private double maxValue = 100;
    private double selectedMin = 0;
    private double selectedMax = 100;
    private int pressedThumb;
    private OnRangeSeekbarChangeListener changeListener;
    private OnRangeSeekbarFinalValueListener finalValueListener;

    private static final int NONE = 0;
    private static final int LEFT = 1;
    private static final int RIGHT = 2;

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        // The attributes reach only `View`: this stub reads no XML settings, unlike the library,
        // which takes bar colours, thumb look and values from its styleable attributes. Radius and
        // colours here are fixed.
        super(context, attrs);
        radius = 10 * getResources().getDisplayMetrics().density;
        barPaint.setColor(Color.parseColor("#C9CED6"));
        barPaint.setStrokeWidth(radius / 2);
        rangePaint.setColor(Color.parseColor("#216CFD"));
        rangePaint.setStrokeWidth(radius / 2);
        thumbPaint.setColor(Color.parseColor("#216CFD"));
    }

    /** Sets the lowest value of the bar. */
    public CrystalRangeSeekbar setMinValue(float min) {
        // The new minimum takes effect at once here, and the stub has no `apply()`; in the library
        // the set values are applied through `apply()`.
        minValue = min;
        selectedMin = Math.max(selectedMin, minValue);
        invalidate();
        return this;
    }

    /** Sets the highest value of the bar. */
    public CrystalRangeSeekbar setMaxValue(float max) {
        maxValue = max;
        selectedMax = Math.min(selectedMax, maxValue);
        invalidate();
        return this;
    }

    /** Whether the left thumb is being dragged. */
    public boolean isLeftThumbPressed() {
        return pressedThumb == LEFT;
    }

    public void setSelectedMinValue(double value) {
        selectedMin = clamp(value, minValue, selectedMax);
        invalidate();
    }

    public void setSelectedMaxValue(double value) {
        selectedMax = clamp(value, selectedMin, maxValue);
        invalidate();
    }

    public Number getSelectedMinValue() {
        return selectedMin;
    }

    public Number getSelectedMaxValue() {
        return selectedMax;
    }

    public RectF getRectLeftThumb() {
        return leftThumb;
    }

    public RectF getRectRightThumb() {
        return rightThumb;
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        changeListener = listener;
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        finalValueListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateThumbs();
        float y = leftThumb.centerY();
        canvas.drawLine(radius, y, getWidth() - radius, y, barPaint);
        canvas.drawLine(leftThumb.centerX(), y, rightThumb.centerX(), y, rangePaint);
        canvas.drawCircle(leftThumb.centerX(), y, radius, thumbPaint);
        canvas.drawCircle(rightThumb.centerX(), y, radius, thumbPaint);
    }

    private void updateThumbs() {
        float y = getHeight() / 2f;
        float leftX = valueToX(selectedMin);
        float rightX = valueToX(selectedMax);
        leftThumb.set(leftX - radius, y - radius, leftX + radius, y + radius);
        rightThumb.set(rightX - radius, y - radius, rightX + radius, y + radius);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() <= 2 * radius) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float leftX = valueToX(selectedMin);
                float rightX = valueToX(selectedMax);
                float toLeft = Math.abs(x - leftX);
                float toRight = Math.abs(x - rightX);
                pressedThumb = toLeft < toRight || (toLeft == toRight && x < leftX) ? LEFT : RIGHT;
                getParent().requestDisallowInterceptTouchEvent(true);
                moveThumb(x);
                break;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveThumb(x);
                pressedThumb = NONE;
                if (finalValueListener != null) {
                    finalValueListener.finalValue(selectedMin, selectedMax);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void moveThumb(float x) {
        double value = minValue + (x - radius) / (getWidth() - 2 * radius) * (maxValue - minValue);
        if (pressedThumb == LEFT) {
            selectedMin = clamp(value, minValue, selectedMax);
        } else if (pressedThumb == RIGHT) {
            selectedMax = clamp(value, selectedMin, maxValue);
        }
        updateThumbs();
        invalidate();
        if (changeListener != null) {
            changeListener.valueChanged(selectedMin, selectedMax);
        }
    }

    private float valueToX(double value) {
        double span = maxValue - minValue;
        double fraction = span > 0 ? (value - minValue) / span : 0;
        return (float) (radius + fraction * (getWidth() - 2 * radius));
    }

    private static double clamp(double value, double low, double high) {
        return Math.max(low, Math.min(value, high));
    }

    /** Hears the selected range while a thumb moves. */
    public interface OnRangeSeekbarChangeListener {

        void valueChanged(Number minValue, Number maxValue);
    }

    /** Hears the selected range when a thumb is let go. */
    public interface OnRangeSeekbarFinalValueListener {

        void finalValue(Number minValue, Number maxValue);
    }
}
