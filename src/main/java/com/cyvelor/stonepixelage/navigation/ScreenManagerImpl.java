/*
 * Switches a libGDX Game between screens with animated transitions. A switch asks the current
 * factory for a ScreenEntry, builds the target screen by reflection, renders it once and pauses
 * it. renderFrame then draws the old and new screens into two frame buffers on each frame and
 * hands them to each of the entry's transitions in turn. When the last transition ends, the new
 * screen becomes the game's screen. Each applied entry replaces the factory and transitions
 * fields, so later lookups start from the newly targeted screen's factory.
 */
package com.cyvelor.stonepixelage.navigation;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.ReflectionException;
import com.cyvelor.stonepixelage.navigation.registry.ScreenEntry;
import com.cyvelor.stonepixelage.navigation.registry.ScreenFactory;
import com.cyvelor.stonepixelage.navigation.registry.ScreenType;
import com.cyvelor.stonepixelage.navigation.transitions.Transition;
import com.cyvelor.stonepixelage.screens.SplashScreen;

public class ScreenManagerImpl implements ScreenManager {

    private static final String TAG = ScreenManagerImpl.class.getName();
    private final Game game;

    /**
     * Replaced by every applied entry, so next and previous lookups are relative to the last
     * target.
     */
    private ScreenFactory factory;

    /**
     * Non-null only while a switch is under way; renderFrame uses this to choose between
     * transitioning and plain rendering.
     */
    private Screen nextScreen;
    private Screen currentScreen;
    /**
     * A receives the outgoing screen's image and B the incoming one's.
     */
    private FrameBuffer frameBufferA, frameBufferB;

    private SpriteBatch batch;
    private Transition[] transitions;
    /**
     * Position in transitions and the seconds spent in that transition; applyEntry resets both and
     * renderFrame advances them.
     */
    private int transitionIndex;
    private float transitionTime;

    private boolean initialized = false;

    public ScreenManagerImpl(Game game, ScreenFactory factory) {
        this.factory = factory;
        this.game = game;
    }

    /**
     * Builds a new instance of the factory's screen class unless the game already shows that exact
     * class. On the first switch the game has no screen, so a SplashScreen is set as current
     * first. The factory and transitions are taken over even when no switch follows.
     */
    private void applyEntry(ScreenEntry entry) throws ReflectionException {

        factory = entry.getFactory();
        transitions = entry.getTransitions();

        Class cls = factory.getScreenClass();

        if (game.getScreen() == null || game.getScreen().getClass() != cls) {
            if (game.getScreen() == null) {
                currentScreen = new SplashScreen(this);
                game.setScreen(currentScreen);
            }
            // Screens are created through their constructor taking the screen manager
            nextScreen = (Screen) ClassReflection.getConstructor(cls, ScreenManager.class).newInstance(this);
        }
        // With no screen built and no switch pending there is nothing to switch to.
        if (nextScreen == null) {
            return;
        }

        int width = Gdx.graphics.getWidth();
        int height = Gdx.graphics.getHeight();

        // Both buffers and the batch are created once, at the screen size of the first switch.
        if (!initialized) {
            frameBufferA = new FrameBuffer(Pixmap.Format.RGB888, width, height, false);
            frameBufferB = new FrameBuffer(Pixmap.Format.RGB888, width, height, false);
            batch = new SpriteBatch();
            initialized = true;
        }

        // The target is shown, sized and drawn once with zero delta before any transition frame
        // needs it.
        nextScreen.show();
        nextScreen.resize(width, height);
        nextScreen.render(0);

        if (currentScreen != null) {
            currentScreen.pause();
        }

        // Both screens stay paused until the switch ends; only the new one is resumed then.
        nextScreen.pause();
        transitionTime = 0;
        transitionIndex = 0;
    }

    @Override
    public Game getGame() {
        return game;
    }

    @Override
    public void resize(int width, int height) {
        // Requires currentScreen to be set; a pending nextScreen got its size in applyEntry.
        currentScreen.resize(width, height);
    }

    @Override
    public void showScreen(ScreenType screenType) {
        // Failures in the lookup or the reflective construction are logged, not thrown.
        try
        {
            applyEntry(factory.getNextEntry(screenType));
        } catch (Exception ex) {
            Gdx.app.error(TAG, "Error creating the next screen", ex);
        }
    }

    @Override
    public void showNextScreen() {
        // What a null type selects is left to the factory's getNextEntry.
        showScreen(null);
    }

    public void showPreviousScreenOf(ScreenType screenType) {
        try {
            applyEntry(factory.getPreviousEntry(screenType));
        } catch (Exception ex) {
            Gdx.app.error(TAG, "Error creating the previous screen", ex);
        }
    }

    @Override
    public void showPreviousScreen() {
        showPreviousScreenOf(null);
    }

    @Override
    public Screen getCurrentScreen() {
        // This is the game's screen, which stays the old one until the last transition finishes.
        return game.getScreen();
    }

    @Override
    public void renderFrame() {

        // Caps a long frame at one sixtieth of a second, so a 0.1 s stall advances a transition by
        // only about 0.0167 s.
        float delta = Math.min(Gdx.graphics.getDeltaTime(), 1f / 60f);

        if (nextScreen == null) {
            if (currentScreen != null) {
                currentScreen.render(delta);
            }
        } else {
            // With no transitions the duration stays 0, so the switch completes in the final else
            // on the first frame.
            float transitionDuration = 0;

            if (transitions != null) {
                transitionDuration = transitions[transitionIndex].getDuration();
            }

            transitionTime = Math.min(transitionTime + delta, transitionDuration);

            if (transitions != null && !(transitionTime >= transitionDuration)) {

                frameBufferA.begin();
                if (currentScreen != null) {
                    currentScreen.render(delta);
                }

                frameBufferA.end();

                // For transitions that are not underlay, buffer B keeps whatever was last drawn
                // into it.
                if (transitions[transitionIndex].isUnderlay()) {
                    frameBufferB.begin();
                    nextScreen.render(delta);
                    frameBufferB.end();
                }

                // Example: a duration of 0.5 s and 0.25 s elapsed give progress 0.5. The duration
                // is above zero here because transitionTime, at least 0, is below it.
                float progress = (transitionTime / transitionDuration);
                transitions[transitionIndex].render(batch, frameBufferA.getColorBufferTexture(), frameBufferB.getColorBufferTexture(), progress);

            } else if (transitions != null && transitionIndex < transitions.length - 1) {
                // This frame draws nothing; the next transition starts from time zero.
                transitionIndex++;
                transitionTime = 0f;
            } else {
                // Game.setScreen also hides the old screen and calls show and resize on the new
                // one. Clearing nextScreen returns renderFrame to plain rendering.
                game.setScreen(nextScreen);
                nextScreen.resume();
                currentScreen = nextScreen;
                nextScreen = null;
            }
        }
    }
}
