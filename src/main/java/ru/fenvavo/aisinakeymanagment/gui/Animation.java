/*
 * Contract for one drawn element: init gets the canvas, update advances it by elapsed steps, and
 * draw returns whether to keep it.
 */
package ru.fenvavo.aisinakeymanagment.gui;

import android.graphics.Canvas;

public interface Animation {

    void init(Canvas canvas);

    void update(double step);

    boolean draw(Canvas canvas);
}
