/*
 * Loading spinner built on the AnimationView loop: a fixed ring, a line turning about the centre,
 * and four dots that swell when the line sweeps over them, each sweep also adding a ring that
 * expands and fades. Lengths and radii are fractions of the shorter side, centres are fractions of
 * width and height, and line widths are pixels for a 216 px shorter side. Each animation scales
 * its own values on its first frame.
 */
package ru.fenvavo.aisinakeymanagment.gui.loading;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import ru.fenvavo.aisinakeymanagment.R;
import ru.fenvavo.aisinakeymanagment.gui.AnimationView;

public class LoadingIndicator extends AnimationView {

    /**
     * Set in init(), which runs from the superclass constructor; giving this field an initializer
     * would reset it afterwards.
     */
    private int primaryColor;

    private static final double STATIC_CIRCLE_RADIUS_COEF = 0.35;
    /**
     * Pixels at a 216 px shorter side; a 432 px side draws it 12 px wide.
     */
    private static final float STATIC_CIRCLE_LINE_WIDTH = 6;
    private static final double STATIC_CIRCLE_CENTER_X_COEF = 0.5;
    private static final double STATIC_CIRCLE_CENTER_Y_COEF = 0.5;

    /**
     * Shorter than the 0.35 ring radius, so the line's tip stays inside the ring.
     */
    private static final double ROTATING_LINE_LENGTH = 0.31;
    private static final float ROTATING_LINE_WIDTH = 5;
    private static final double ROTATING_LINE_START_ANGLE = Math.PI / 4;
    /**
     * Negative, and draw flips y for the screen, so the line turns clockwise.
     */
    private static final double ROTATING_LINE_ANGLE_SPEED = -Math.PI; // 2 секунды на оборот
    private static final double ROTATING_LINE_START_X = 0.5;
    private static final double ROTATING_LINE_START_Y = 0.5;

    /**
     * On a square view the four dots lie 0.17 to 0.25 of the side from the centre, within the 0.31
     * line, so the line passes over each once per turn.
     */
    private static final double SLAMMING_CIRCLE_1_RADIUS_COEF = 0.016;
    private static final float SLAMMING_CIRCLE_1_LINE_WIDTH = 1;
    private static final double SLAMMING_CIRCLE_1_CENTER_X_COEF = 0.45;
    private static final double SLAMMING_CIRCLE_1_CENTER_Y_COEF = 0.74;
    private static final double SLAMMING_CIRCLE_1_MAX_RADIUS_COEF = 0.024;
    /**
     * SlammingCircle doubles its rate, so with 1000 ms steps a dot swells for 100 ms and shrinks
     * for 100 ms.
     */
    private static final double SLAMMING_CIRCLE_1_ANIMATION_DURATION = 0.2;

    private static final double SLAMMING_CIRCLE_2_RADIUS_COEF = 0.028;
    private static final float SLAMMING_CIRCLE_2_LINE_WIDTH = 1;
    private static final double SLAMMING_CIRCLE_2_CENTER_X_COEF = 0.33;
    private static final double SLAMMING_CIRCLE_2_CENTER_Y_COEF = 0.55;
    private static final double SLAMMING_CIRCLE_2_MAX_RADIUS_COEF = 0.042;
    private static final double SLAMMING_CIRCLE_2_ANIMATION_DURATION = 0.2;

    private static final double SLAMMING_CIRCLE_3_RADIUS_COEF = 0.032;
    private static final float SLAMMING_CIRCLE_3_LINE_WIDTH = 1;
    private static final double SLAMMING_CIRCLE_3_CENTER_X_COEF = 0.47;
    private static final double SLAMMING_CIRCLE_3_CENTER_Y_COEF = 0.3;
    private static final double SLAMMING_CIRCLE_3_MAX_RADIUS_COEF = 0.048;
    private static final double SLAMMING_CIRCLE_3_ANIMATION_DURATION = 0.2;

    private static final double SLAMMING_CIRCLE_4_RADIUS_COEF = 0.024;
    private static final float SLAMMING_CIRCLE_4_LINE_WIDTH = 1;
    private static final double SLAMMING_CIRCLE_4_CENTER_X_COEF = 0.64;
    private static final double SLAMMING_CIRCLE_4_CENTER_Y_COEF = 0.6;
    private static final double SLAMMING_CIRCLE_4_MAX_RADIUS_COEF = 0.036;
    private static final double SLAMMING_CIRCLE_4_ANIMATION_DURATION = 0.2;

    /**
     * Public because SlammingCircle reads them to build each fading ring, which starts at the
     * static ring's radius and grows to half the shorter side in 300 ms.
     */
    public static final double FADING_CIRCLE_RADIUS_COEF = 0.35;
    public static final float FADING_CIRCLE_LINE_WIDTH = 4;
    public static final double FADING_CIRCLE_MAX_RADIUS_COEF = 0.5;
    public static final double FADING_CIRCLE_CENTER_X_COEF = 0.5;
    public static final double FADING_CIRCLE_CENTER_Y_COEF = 0.5;
    public static final double FADING_CIRCLE_ANIMATION_DURATION = 0.3;


    /**
     * The add order matters: initAnimations scales in list order, and each dot's calcParams reads
     * the line's start point, which must already be in pixels. The order also sets draw order,
     * with the ring first, then the line, then the dots on top.
     */
    @Override
    protected void init() {
        super.init();
        // Read before the animations are built, since each copies the color into its own paint.
        primaryColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        createStaticCircle();
        RotatingLine rotatingLine = createRotatingLine();
        createSlammingCircles(rotatingLine);
    }


    private void createStaticCircle() {
        StaticCircle staticCircle = new StaticCircle(primaryColor,
                STATIC_CIRCLE_LINE_WIDTH,
                STATIC_CIRCLE_RADIUS_COEF,
                STATIC_CIRCLE_CENTER_X_COEF,
                STATIC_CIRCLE_CENTER_Y_COEF);
        addAnimation(staticCircle);
    }


    private RotatingLine createRotatingLine() {
        RotatingLine rotatingLine = new RotatingLine(primaryColor,
                ROTATING_LINE_WIDTH,
                ROTATING_LINE_LENGTH,
                ROTATING_LINE_START_X,
                ROTATING_LINE_START_Y,
                ROTATING_LINE_START_ANGLE,
                ROTATING_LINE_ANGLE_SPEED);
        addAnimation(rotatingLine);
        return rotatingLine;
    }


    /**
     * All dots share the line, to detect its sweep, and this view, to queue their fading rings.
     */
    private void createSlammingCircles(RotatingLine rotatingLine) {
        SlammingCircle slammingCircle1 = new SlammingCircle(primaryColor,
                SLAMMING_CIRCLE_1_LINE_WIDTH,
                SLAMMING_CIRCLE_1_RADIUS_COEF,
                SLAMMING_CIRCLE_1_CENTER_X_COEF,
                SLAMMING_CIRCLE_1_CENTER_Y_COEF,
                SLAMMING_CIRCLE_1_MAX_RADIUS_COEF,
                SLAMMING_CIRCLE_1_ANIMATION_DURATION,
                rotatingLine,
                this);
        SlammingCircle slammingCircle2 = new SlammingCircle(primaryColor,
                SLAMMING_CIRCLE_2_LINE_WIDTH,
                SLAMMING_CIRCLE_2_RADIUS_COEF,
                SLAMMING_CIRCLE_2_CENTER_X_COEF,
                SLAMMING_CIRCLE_2_CENTER_Y_COEF,
                SLAMMING_CIRCLE_2_MAX_RADIUS_COEF,
                SLAMMING_CIRCLE_2_ANIMATION_DURATION,
                rotatingLine,
                this);
        SlammingCircle slammingCircle3 = new SlammingCircle(primaryColor,
                SLAMMING_CIRCLE_3_LINE_WIDTH,
                SLAMMING_CIRCLE_3_RADIUS_COEF,
                SLAMMING_CIRCLE_3_CENTER_X_COEF,
                SLAMMING_CIRCLE_3_CENTER_Y_COEF,
                SLAMMING_CIRCLE_3_MAX_RADIUS_COEF,
                SLAMMING_CIRCLE_3_ANIMATION_DURATION,
                rotatingLine,
                this);
        SlammingCircle slammingCircle4 = new SlammingCircle(primaryColor,
                SLAMMING_CIRCLE_4_LINE_WIDTH,
                SLAMMING_CIRCLE_4_RADIUS_COEF,
                SLAMMING_CIRCLE_4_CENTER_X_COEF,
                SLAMMING_CIRCLE_4_CENTER_Y_COEF,
                SLAMMING_CIRCLE_4_MAX_RADIUS_COEF,
                SLAMMING_CIRCLE_4_ANIMATION_DURATION,
                rotatingLine,
                this);

        addAnimation(slammingCircle1);
        addAnimation(slammingCircle2);
        addAnimation(slammingCircle3);
        addAnimation(slammingCircle4);
    }


    /**
     * Every constructor reaches init() through AnimationView, so the spinner is built and started
     * at construction.
     */
    public LoadingIndicator(Context context) {
        super(context);
    }

    public LoadingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LoadingIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
