/*
 * Runs a list of Animation objects on a View. A Handler task invalidates the view repeatedly, and
 * each onDraw then inits, updates and draws every animation in that order before appending any
 * that were queued lazily. An animation whose draw returns false is removed. Subclasses build
 * their animations by overriding init(), which every constructor reaches through internalInit.
 */
package ru.fenvavo.aisinakeymanagment.gui;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Base view that redraws every updateInterval ms while attached and advances animations by elapsed
 * time measured in units of stepLength ms.
 */
public abstract class AnimationView extends View implements AnimationHolder {

    private Handler handler;
    private Runnable animateTask;

    protected long stepLength;
    protected long updateInterval;

    /**
     * Wall-clock ms of the previous update; NO_LAST_UPDATE makes the next update only record the
     * time.
     */
    private long lastUpdate;

    protected static final long NO_LAST_UPDATE = -1;

    protected List<Animation> animations;
    /**
     * Animations added during a frame wait here until loadLazyAnimations, because updateAnimations
     * iterates animations with a for-each loop and adding to it then would throw
     * ConcurrentModificationException.
     */
    protected List<Animation> lazyAnimations;


    public AnimationView(Context context) {
        super(context);
        internalInit();
    }

    public AnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        internalInit();
    }

    public AnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        internalInit();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AnimationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        internalInit();
    }


    /**
     * init() runs inside this superclass constructor, so a subclass override runs before the
     * subclass's own field initializers, which would then overwrite any field that has one.
     */
    private void internalInit() {
        handler = new Handler();
        animateTask = createAnimationTask();
        init();
        startAnimation();
    }


    /**
     * An override must call super.init() first, since the lists that addAnimation writes to are
     * created here.
     */
    protected void init() {
        animations = new ArrayList<>();
        lazyAnimations = new ArrayList<>();
        lastUpdate = NO_LAST_UPDATE;
        stepLength = 1000;
        updateInterval = 10;
    }


    private void initAnimations(Canvas canvas) {
        for (Animation animation : animations) {
            animation.init(canvas);
        }
    }


    private void updateAnimations() {
        // The first frame after a start only stamps the time, so animations get no update on that
        // frame.
        if (lastUpdate > 0) {
            long currentTime = (new Date()).getTime();
            // Elapsed time in units of stepLength: with 1000 ms, a 16 ms gap gives step 0.016.
            double step = (currentTime - lastUpdate) / (double) stepLength;
            lastUpdate = currentTime;
            for (Animation animation : animations) {
                animation.update(step);
            }
        } else {
            lastUpdate = (new Date()).getTime();
        }
    }


    private void drawAnimations(Canvas canvas) {
        int i = 0;
        // i advances only when an animation is kept, because remove(i) shifts the next one into
        // slot i.
        while (i < animations.size()) {
            Animation animation = animations.get(i);
            if (animation.draw(canvas)) {
                ++i;
            } else {
                animations.remove(i);
            }
        }
    }


    private Runnable createAnimationTask() {
        return new Runnable() {
            @Override
            public void run() {
                invalidate();
                // The task reposts itself and keeps running until stopAnimation removes it, at the
                // latest when the view is detached.
                handler.postDelayed(this, updateInterval);
            }
        };
    }


    public void startAnimation() {
        // Resetting the timestamp keeps the stopped interval from arriving as one large step.
        lastUpdate = NO_LAST_UPDATE;
        // Removing any pending task first keeps a single redraw loop when start is called again,
        // as the constructor and onAttachedToWindow both do.
        stopAnimation();
        handler.post(animateTask);
    }


    public void stopAnimation() {
        handler.removeCallbacks(animateTask);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }


    @Override
    protected void onDetachedFromWindow() {
        // A detached view is not drawn, so the task stops here and starts again on the next attach.
        stopAnimation();
        super.onDetachedFromWindow();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initAnimations(canvas);
        updateAnimations();
        drawAnimations(canvas);
        // Lazy animations join after drawing, so their init runs on the next frame before their
        // first update.
        loadLazyAnimations();
    }


    @Override
    public void addAnimation(Animation animation) {
        animations.add(animation);
    }


    @Override
    public void addLazyAnimation(Animation animation) {
        lazyAnimations.add(animation);
    }


    private void loadLazyAnimations() {
        while (!lazyAnimations.isEmpty()) {
            animations.add(lazyAnimations.get(0));
            lazyAnimations.remove(0);
        }
    }
}
