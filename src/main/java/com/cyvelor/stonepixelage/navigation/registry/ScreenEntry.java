/*
 * Pairs a target screen's factory with the transitions that play, in order, when switching to it.
 */
package com.cyvelor.stonepixelage.navigation.registry;

import com.cyvelor.stonepixelage.navigation.transitions.Transition;

public class ScreenEntry {

    private final ScreenFactory factory;
    private final Transition[] transitions;

    /**
     * Leaves the transitions null, so the screen manager switches on the next frame without
     * animation.
     */
    public ScreenEntry(ScreenFactory factory) {
        this(factory, null);
    }

    public ScreenEntry(ScreenFactory factory, Transition... transitions) {
        this.factory = factory;
        this.transitions = transitions;
    }

    public Transition[] getTransitions() {
        return transitions;
    }

    public ScreenFactory getFactory() {
        return factory;
    }
}
