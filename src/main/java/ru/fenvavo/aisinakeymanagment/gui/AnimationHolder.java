/*
 * Receiver of animations; in AnimationView the lazy variant queues an animation and adds it only
 * after the current frame is drawn.
 */
package ru.fenvavo.aisinakeymanagment.gui;

public interface AnimationHolder {

    void addAnimation(Animation animation);

    void addLazyAnimation(Animation animation);
}
