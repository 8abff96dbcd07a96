/*
 * Holds the duration in seconds and the underlay flag for transitions, both fixed at construction;
 * subclasses supply render.
 */
package com.cyvelor.stonepixelage.navigation.transitions;

public abstract class BaseTransition implements Transition {

    private final boolean underlay;
    private final float duration;

    protected BaseTransition(float duration, boolean underlay) {
        this.underlay = underlay;
        this.duration = duration;
    }

    public float getDuration() {
        return duration;
    }

    public boolean isUnderlay() {
        return underlay;
    }
}
