/*
 * Base for canvas-scaled animations: init runs calcParams and then createPaint on the first frame
 * only, and does nothing afterwards.
 */
package ru.fenvavo.aisinakeymanagment.gui;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class CustomAnimation implements Animation {

    protected boolean initAnimation = true;
    protected Paint paint;

    protected abstract void calcParams(Canvas canvas);


    protected void createPaint() {
        paint = new Paint();
    }


    @Override
    public void init(Canvas canvas) {
        if (initAnimation) {
            // calcParams runs first so createPaint can use the scaled line width.
            calcParams(canvas);
            createPaint();
            initAnimation = false;
        }
    }
}
