/*
 * Stand-in for the Timdicator page indicator library, which no registry here serves: a View that
 * draws a row of dots, the current one filled. Only the members that the app calls.
 */
package com.tsurkis.timdicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class Timdicator extends View {
    public int numberOfCircles;
    public int index;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Timdicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3f);
    }

    public void setNumberOfCircles(int numberOfCircles) {
        this.numberOfCircles = numberOfCircles;
        invalidate();
    }

    public void setIndex(int index) {
        this.index = index;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getHeight() * 2f;
        float radius = getHeight() / 3f;
        float start = (getWidth() - step * (numberOfCircles - 1)) / 2f;
        for (int i = 0; i < numberOfCircles; i++) {
            paint.setStyle(i == index ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(start + step * i, getHeight() / 2f, radius, paint);
        }
    }
}
