/*
 * A TextView whose text is painted with a left-to-right gradient that spans only the text's own
 * width. Each draw measures the current text, builds a fresh LinearGradient at that position and
 * sets it on the view's paint before the normal text drawing runs.
 */
package com.zentenex.voicechanger.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class HorizontalGradientTextView extends AppCompatTextView {
    public Rect textBounds = new Rect();

    public HorizontalGradientTextView(Context context) {
        super(context, null, android.R.attr.textViewStyle);
    }

    public HorizontalGradientTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
    }

    public HorizontalGradientTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        String text = getText().toString();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // Left edge of the gradient. With a view width of 200 and text bounds centred at x 40 and
        // 80 wide, x0 is 60, so the gradient runs from 60 to 140.
        int x0 = getWidth() / 2 - textBounds.centerX();
        // CLAMP holds the end colours beyond the text span. A new shader is built on every draw,
        // so changes in text or size are picked up.
        Shader shader = new LinearGradient(x0, 0, x0 + textBounds.width(), 0, 0xfff63d69,
                0xff4571ff, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        super.onDraw(canvas);
    }
}
