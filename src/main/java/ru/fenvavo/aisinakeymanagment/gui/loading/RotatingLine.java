/*
 * Line from a fixed start point that turns by angleSpeed radians per step, drawn with the maths
 * angle convention and y flipped for the screen. Each update keeps the angle before and after the
 * step, so intersect can tell whether a direction was swept during that step.
 */
package ru.fenvavo.aisinakeymanagment.gui.loading;

import android.graphics.Canvas;
import android.graphics.Paint;

import ru.fenvavo.aisinakeymanagment.gui.CustomAnimation;

public class RotatingLine extends CustomAnimation {

    private int color;
    private float lineWidth;
    private double length;
    private double startX;
    private double startY;
    private double angleSpeed;

    private double currentAngle;
    private double previousAngle;

    private static final double MAX_ANGLE = 2.0 * Math.PI;


    public RotatingLine(int color,
                        float lineWidth,
                        double length,
                        double startX,
                        double startY,
                        double angle,
                        double angleSpeed) {
        this.color = color;
        this.lineWidth = lineWidth;
        this.length = length;
        this.startX = startX;
        this.startY = startY;
        this.currentAngle = angle;
        this.previousAngle = angle;
        this.angleSpeed = angleSpeed;
    }


    /**
     * Both angles shift by the same whole turns, which keeps the swept arc; e.g. previous 0.01 and
     * current -0.04 become 6.29 and 6.24, and the second loop stops because current is not above
     * 2π.
     */
    private void cutAngle() {
        while ((currentAngle < 0.0) || (previousAngle < 0.0)) {
            currentAngle += MAX_ANGLE;
            previousAngle += MAX_ANGLE;
        }
        while ((currentAngle > MAX_ANGLE) && (previousAngle > MAX_ANGLE)) {
            currentAngle -= MAX_ANGLE;
            previousAngle -= MAX_ANGLE;
        }
    }


    @Override
    protected void calcParams(Canvas canvas) {
        double minSide = Math.min(canvas.getWidth(), canvas.getHeight());
        // Widths are given for a 216 px shorter side: 5 on a 432 px side becomes 10 px.
        lineWidth *= minSide / 216.0;
        length *= minSide;
        // Overwritten in place, so this must run once, and before any SlammingCircle reads
        // getStartX.
        startX = canvas.getWidth() * startX;
        startY = canvas.getHeight() * startY;
    }


    @Override
    protected void createPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(lineWidth);
    }


    @Override
    public boolean draw(Canvas canvas) {
        double xOffset = length * Math.cos(currentAngle);
        // Negated because screen y grows downward, so positive angles point up.
        double yOffset = -length * Math.sin(currentAngle);
        canvas.drawLine((float) startX,
                (float) startY,
                (float) (startX + xOffset),
                (float) (startY + yOffset),
                paint);
        return true;
    }


    @Override
    public void update(double step) {
        previousAngle = currentAngle;
        currentAngle += angleSpeed * step;
        cutAngle();
    }


    public boolean intersect(double angle) {
        // Lifts the target by whole turns until it is within one turn below currentAngle, then
        // tests strictly between the two angles in either direction; e.g. previous 4.53, current
        // 4.48 and target 4.507 give true.
        while (angle + MAX_ANGLE < currentAngle) {
            angle += MAX_ANGLE;
        }
        return ((angle > previousAngle) && (angle < currentAngle)) ||
                ((angle < previousAngle) && (angle > currentAngle));
    }


    /**
     * Pixels after calcParams, fractions before it.
     */
    public double getStartX() {
        return startX;
    }


    public double getStartY() {
        return startY;
    }

}
