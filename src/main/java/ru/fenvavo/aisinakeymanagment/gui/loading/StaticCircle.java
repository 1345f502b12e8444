/*
 * Circle outline that never changes or ends, with its radius a fraction of the shorter canvas side
 * and its centre fractions of width and height. FadingCircle and SlammingCircle reuse its fields
 * and scaling.
 */
package ru.fenvavo.aisinakeymanagment.gui.loading;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import ru.fenvavo.aisinakeymanagment.gui.CustomAnimation;

public class StaticCircle extends CustomAnimation {

    protected int color;
    protected float lineWidth;
    protected double radius;
    protected double centerX;
    protected double centerY;


    public StaticCircle(int color,
                        float lineWidth,
                        double radius,
                        double centerX,
                        double centerY) {
        this.color = color;
        this.lineWidth = lineWidth;
        this.radius = radius;
        this.centerX = centerX;
        this.centerY = centerY;
    }


    @Override
    protected void calcParams(Canvas canvas) {
        // E.g. radius 0.35, centre 0.5 and width 6 on a 300×200 canvas give radius 70, centre
        // (150, 100) and a width of about 5.6 px.
        double minSide = Math.min(canvas.getWidth(), canvas.getHeight());
        lineWidth *= minSide / 216.0;
        radius *= minSide;
        centerX = canvas.getWidth() * centerX;
        centerY = canvas.getHeight() * centerY;
    }


    @Override
    protected void createPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(lineWidth);
    }


    /**
     * Nothing to advance, so a static circle ignores elapsed time.
     */
    @Override
    public void update(double delta) {

    }


    @Override
    public boolean draw(Canvas canvas) {
        RectF rectF = new RectF((float) (centerX - radius),
                (float) (centerY - radius),
                (float) (centerX + radius),
                (float) (centerY + radius));
        canvas.drawOval(rectF, paint);
        // Always true, so the circle is never removed.
        return true;
    }
}
