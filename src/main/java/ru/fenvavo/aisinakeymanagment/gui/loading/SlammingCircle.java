/*
 * Filled dot that swells and shrinks back each time the rotating line sweeps over its direction
 * from the line's start, queuing a new FadingCircle on the indicator at each sweep. calcParams
 * turns its position into an angle in the line's convention, and update asks the line whether that
 * angle was crossed in the last step.
 */
package ru.fenvavo.aisinakeymanagment.gui.loading;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class SlammingCircle extends StaticCircle {

    /**
     * True while growing; set on a sweep and cleared when full size is reached.
     */
    private boolean increasing;
    private RotatingLine rotatingLine;
    private LoadingIndicator loadingIndicator;

    private double radiusChange;
    private double changeState;
    private double animationAngle;
    private double animationDuration;


    public SlammingCircle(int color,
                          float lineWidth,
                          double radius,
                          double centerX,
                          double centerY,
                          double maxRadius,
                          double animationDuration,
                          RotatingLine rotatingLine,
                          LoadingIndicator loadingIndicator) {
        super(color, lineWidth, radius, centerX, centerY);
        radiusChange = maxRadius - radius;
        this.animationDuration = animationDuration;
        changeState = 0.0;
        increasing = false;
        this.rotatingLine = rotatingLine;
        this.loadingIndicator = loadingIndicator;
    }


    @Override
    protected void calcParams(Canvas canvas) {
        super.calcParams(canvas);
        radiusChange *= Math.min(canvas.getWidth(), canvas.getHeight());
        // A dot placed exactly at the line's start gives length 0 and a NaN angle, which intersect
        // never matches.
        double length = Math.sqrt((centerX - rotatingLine.getStartX()) * (centerX - rotatingLine.getStartX()) +
                (centerY - rotatingLine.getStartY()) * (centerY - rotatingLine.getStartY()));
        // acos gives 0 to π measured upward; a dot below the start lies at a negative maths angle,
        // reflected to 2π minus it. E.g. dot 1 on a 216 px square is 10.8 px left and 51.84 px
        // down, so acos gives 1.776 and the angle becomes 4.507.
        animationAngle = Math.acos((centerX - rotatingLine.getStartX()) / length);
        if (centerY > rotatingLine.getStartY()) {
            animationAngle = 2 * Math.PI - animationAngle;
        }
    }


    @Override
    protected void createPaint() {
        // Filled as well as stroked so the dot is solid.
        super.createPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }


    @Override
    public boolean draw(Canvas canvas) {
        double currentRadius = radius + radiusChange * changeState;
        RectF rectF = new RectF((float) (centerX - currentRadius),
                (float) (centerY - currentRadius),
                (float) (centerX + currentRadius),
                (float) (centerY + currentRadius));
        canvas.drawOval(rectF, paint);
        return true;
    }


    @Override
    public void update(double step) {
        if (rotatingLine.intersect(animationAngle)) {
            increasing = true;
            createFadingCircle();
        }
        // Doubled so growing and shrinking each take half the duration: with 0.2, a 16 ms frame
        // adds 0.16 and full size comes after 7 frames.
        double change = (step / animationDuration) * 2;
        if (increasing) {
            changeState += change;
            if (changeState > 1.0) {
                changeState = 1.0;
                increasing = false;
            }
        } else {
            changeState -= change;
            if (changeState < 0.0) {
                changeState = 0.0;
            }
        }
    }


    /**
     * Queued lazily because this runs while AnimationView is iterating its list in
     * updateAnimations.
     */
    private void createFadingCircle() {
        FadingCircle fadingCircle = new FadingCircle(color,
                LoadingIndicator.FADING_CIRCLE_LINE_WIDTH,
                LoadingIndicator.FADING_CIRCLE_RADIUS_COEF,
                LoadingIndicator.FADING_CIRCLE_CENTER_X_COEF,
                LoadingIndicator.FADING_CIRCLE_CENTER_Y_COEF,
                LoadingIndicator.FADING_CIRCLE_MAX_RADIUS_COEF,
                LoadingIndicator.FADING_CIRCLE_ANIMATION_DURATION);
        loadingIndicator.addLazyAnimation(fadingCircle);
    }

}
