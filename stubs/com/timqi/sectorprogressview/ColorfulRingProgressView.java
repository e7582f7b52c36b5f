/*
 * Stand-in for the SectorProgressView library's ring view, which no registry here serves: a View
 * that draws a grey ring and a green arc over the given percent of it. Only the members that the
 * app calls.
 */
package com.timqi.sectorprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ColorfulRingProgressView extends View {
    public float percent;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorfulRingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(24f);
    }

    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF ring = new RectF(12f, 12f, getWidth() - 12f, getHeight() - 12f);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(ring, 0f, 360f, false, paint);
        paint.setColor(Color.rgb(46, 160, 67));
        canvas.drawArc(ring, -90f, 360f * percent / 100f, false, paint);
    }
}
