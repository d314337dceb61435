/*
 * Draws a filled disc with a see-through centre on top of the image. onDraw first lets the image
 * draw, then clips out a small inner circle and paints a larger circle in a fixed colour, with
 * both circles centred in the view. The paint, path and filter are made once in the constructor
 * and reused on every draw.
 */
package com.zentenex.voicechanger.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zentenex.voicechanger.AppUtils;

public class DramaImageView extends AppCompatImageView {
    public DrawFilter aaFilter;
    public Paint paint;
    public Path path;
    /**
     * Both radii are converted from dp once, at construction, through AppUtils.dpToPx.
     */
    public final int outerRadius = AppUtils.dpToPx(getContext(), 7.5f);
    public final int innerRadius = AppUtils.dpToPx(getContext(), 1.5f);

    public DramaImageView(Context context) {
        this(context, null);
    }

    public DramaImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DramaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paint = new Paint();
        this.path = new Path();
        // Turns on anti-aliasing and bitmap filtering for everything drawn on the canvas, which
        // smooths the circle edges.
        this.aaFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FCFCFC"));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.setDrawFilter(aaFilter);

        // Reset on each draw so circles from earlier frames don't pile up. For a 40 by 40 px view,
        // both circles centre on (20, 20).
        path.reset();
        path.addCircle(getWidth() / 2f, getHeight() / 2f, innerRadius, Path.Direction.CW);
        // DIFFERENCE removes the inner circle from the clip, so the disc below is drawn with a
        // hole of innerRadius.
        canvas.clipPath(path, Region.Op.DIFFERENCE);

        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, outerRadius, paint);
    }
}
