/*
 * Circle outline that grows from its radius toward maxRadius while its alpha falls to zero over
 * animationDuration steps, then asks to be removed. Sizes arrive as fractions and are scaled to
 * pixels on the first frame.
 */
package ru.fenvavo.aisinakeymanagment.gui.loading;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

public class FadingCircle extends StaticCircle {

    private double radiusChange;
    private double changeState;
    private double animationDuration;

    public FadingCircle(int color,
                        float lineWidth,
                        double radius,
                        double centerX,
                        double centerY,
                        double maxRadius,
                        double animationDuration) {
        super(color, lineWidth, radius, centerX, centerY);
        // A fraction until calcParams multiplies it by the shorter side; with 0.35 and 0.5 on a
        // 216 px side the ring grows from 75.6 to 108 px.
        radiusChange = maxRadius - radius;
        this.animationDuration = animationDuration;
        changeState = 0;
    }


    @Override
    protected void calcParams(Canvas canvas) {
        super.calcParams(canvas);
        radiusChange *= Math.min(canvas.getWidth(), canvas.getHeight());
    }


    private void recreatePaint() {
        // Alpha is the color's own alpha times 1 - changeState, so it reaches 0 exactly when the
        // growth completes.
        int newColor = Color.argb((int) (Color.alpha(color) * (1.0 - changeState)),
                Color.red(color),
                Color.green(color),
                Color.blue(color));
        paint.setColor(newColor);
    }


    @Override
    public void update(double step) {
        // With duration 0.3 and 1000 ms steps, a 16 ms frame adds about 0.053, so the ring fades
        // in about 300 ms.
        double change = step / animationDuration;
        changeState += change;
        if (changeState > 1.0) {
            changeState = 1.0;
        }
        recreatePaint();
    }


    @Override
    public boolean draw(Canvas canvas) {
        double currentRadius = radius + changeState * radiusChange;
        RectF rectF = new RectF((float) (centerX - currentRadius),
                (float) (centerY - currentRadius),
                (float) (centerX + currentRadius),
                (float) (centerY + currentRadius));
        canvas.drawOval(rectF, paint);
        // False once fully grown, so AnimationView drops it after this last, transparent frame.
        return changeState < 1.0;
    }

}
