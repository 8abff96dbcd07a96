/*
 * Maps each game screen to its class and to the entries that lead away from it. getNextEntry and
 * getPreviousEntry take a ScreenType and return a ScreenEntry that names the target constant and
 * its transitions, or null where no switch is offered. The enum body supplies null defaults, and
 * each constant overrides only the directions it supports, so the menu can only go forward and the
 * death screen only back.
 */
package com.cyvelor.stonepixelage.navigation.registry;

import com.badlogic.gdx.math.Interpolation;
import com.cyvelor.stonepixelage.navigation.transitions.Direction;
import com.cyvelor.stonepixelage.navigation.transitions.FadeInTransition;
import com.cyvelor.stonepixelage.navigation.transitions.FadeOutTransition;
import com.cyvelor.stonepixelage.navigation.transitions.SlideTransition;
import com.cyvelor.stonepixelage.screens.DeathScreen;
import com.cyvelor.stonepixelage.screens.GameOverScreen;
import com.cyvelor.stonepixelage.screens.GameScreen;
import com.cyvelor.stonepixelage.screens.LevelTransitionScreen;
import com.cyvelor.stonepixelage.screens.MenuScreen;
import com.cyvelor.stonepixelage.screens.SplashScreen;

/**
 * The game's screens. Each one knows the entries that follow it and precede it; a switch that a
 * screen does not offer gives null.
 */
public enum ScreenEnum implements ScreenFactory {

    /**
     * The ScreenType is ignored here, so any type leads to the menu.
     */
    SCREEN_SPLASH(SplashScreen.class) {
        @Override
        public ScreenEntry getNextEntry(ScreenType type) {
            // The splash fades in from black, then out, before the menu takes over.
            return new ScreenEntry(SCREEN_MENU, new FadeInTransition(1.5f), new FadeOutTransition(1.5f));
        }
    },
    SCREEN_MENU(MenuScreen.class) {
        @Override
        public ScreenEntry getNextEntry(ScreenType type) {
            // Any type moves the menu on to the level screen, sliding left over 0.75 seconds with
            // pow2 easing.
            return new ScreenEntry(SCREEN_LEVEL, new SlideTransition(0.75f, Direction.LEFT, false, Interpolation.pow2));
        }
    },
    SCREEN_LEVEL(LevelTransitionScreen.class) {
        @Override
        public ScreenEntry getNextEntry(ScreenType type) {
            // The level screen always goes forward to the game with a 0.75 second fade.
            return new ScreenEntry(SCREEN_GAME, new FadeOutTransition(0.75f));
        }
    },
    SCREEN_GAME(GameScreen.class) {
        @Override
        public ScreenEntry getNextEntry(ScreenType type) {
            // The type picks the target. HERO_DEATH gives the death screen sliding down with
            // bounceOut, LEVEL_COMPLETED gives the level screen again, and GAME_OVER gives the
            // game-over screen; any other type, null included, falls through to null.
            if (type == ScreenType.HERO_DEATH) {
                return new ScreenEntry(SCREEN_DEATH, new SlideTransition(0.75f, Direction.DOWN, false, Interpolation.bounceOut));
            } else if (type == ScreenType.LEVEL_COMPLETED) {
                return new ScreenEntry(SCREEN_LEVEL, new SlideTransition(0.75f, Direction.LEFT, false, Interpolation.pow2));
            } else if (type == ScreenType.GAME_OVER) {
                return new ScreenEntry(SCREEN_GAME_OVER, new SlideTransition(0.75f, Direction.UP, false, Interpolation.pow2));
            }
            return null;
        }

        @Override
        public ScreenEntry getPreviousEntry(ScreenType type) {
            // Going back from the game always returns to the menu, sliding right, the mirror of
            // the menu's left slide.
            return new ScreenEntry(SCREEN_MENU, new SlideTransition(0.75f, Direction.RIGHT, false, Interpolation.pow2));
        }
    },
    SCREEN_DEATH(DeathScreen.class) {
        @Override
        public ScreenEntry getPreviousEntry(ScreenType type) {
            // Going back from the death screen starts the game screen again with a fade.
            return new ScreenEntry(SCREEN_GAME, new FadeOutTransition(0.75f));
        }
    },
    SCREEN_GAME_OVER(GameOverScreen.class) {
        @Override
        public ScreenEntry getPreviousEntry(ScreenType type) {
            return new ScreenEntry(SCREEN_MENU, new SlideTransition(0.75f, Direction.RIGHT, false, Interpolation.pow2));
        }
    };

    /**
     * Raw Class as passed by each constant, returned unchanged by getScreenClass.
     */
    private final Class screenClass;

    ScreenEnum(Class screenClass) {
        this.screenClass = screenClass;
    }

    /**
     * Shared default for constants that do not override it: no forward switch.
     */
    @Override
    public ScreenEntry getNextEntry(ScreenType type) {
        return null;
    }

    @Override
    public ScreenEntry getPreviousEntry(ScreenType type) {
        return null;
    }

    @Override
    public Class getScreenClass() {
        return screenClass;
    }
}
