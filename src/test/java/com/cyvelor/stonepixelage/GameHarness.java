/*
 * Starts StoneGame in a real desktop window on its own daemon thread, once per JVM, with its
 * preferences in a new temporary directory. It gives tests blocking helpers that run work on the
 * game's thread between frames: onGame posts a task and waits for its result, and waitFor, screen,
 * shows, click and key are built on it. Inputs go to the current input processor as device events
 * would, while field reaches private state by reflection for checks and for placing the hero.
 * Every other helper needs start to have returned.
 */
package com.cyvelor.stonepixelage;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.cyvelor.stonepixelage.entities.bodies.chars.Hero;
import com.cyvelor.stonepixelage.level.Level;
import com.cyvelor.stonepixelage.managers.world.EntityWorld;
import com.cyvelor.stonepixelage.persistence.PrefsSaveData;
import com.cyvelor.stonepixelage.persistence.SaveData;
import com.cyvelor.stonepixelage.screens.GameScreen;
import com.cyvelor.stonepixelage.screens.MenuScreen;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Runs StoneGame in an 800x480 desktop window on a background thread (one per test JVM) and lets
 * tests act on the game's thread through its input processor.
 */
public final class GameHarness {

    /**
     * Names reported by the game's screen tracker, in the order it reports them.
     */
    public static final List<String> trackedScreens = new CopyOnWriteArrayList<>();
    /** Each screen the game shows, with the time it took over. */
    public static final List<Class<?>> shownScreens = new CopyOnWriteArrayList<>();
    /**
     * Parallel to shownScreens: the entry at the same index is the wall-clock millisecond when
     * that screen was first rendered.
     */
    public static final List<Long> shownAt = new CopyOnWriteArrayList<>();
    /**
     * Set by start; the game's preferences are written here instead of the usual location.
     */
    public static File prefsDir;
    /**
     * Non-null once start has run, which the check below uses to launch the application only once.
     */
    public static StoneGame game;

    private GameHarness() {
    }

    public static synchronized void start() throws Exception {
        // Later calls, from other test classes in the same JVM, reuse the running game.
        if (game != null) {
            return;
        }
        prefsDir = java.nio.file.Files.createTempDirectory("prefs").toFile();
        CountDownLatch created = new CountDownLatch(1);
        // The tracker callback appends each screen name to trackedScreens.
        game = new StoneGame(trackedScreens::add) {
            @Override
            public void create() {
                super.create();
                // The game logs nothing; the tests show its errors.
                Gdx.app.setLogLevel(com.badlogic.gdx.Application.LOG_ERROR);
                // Released only after create, so start does not return before Gdx.app and the
                // first screen exist and onGame can post to them.
                created.countDown();
            }

            @Override
            public void render() {
                super.render();
                // Records a class only when it differs from the last one recorded, so consecutive
                // frames of one screen give a single entry: frames on Menu, Game, Game, Menu give
                // Menu, Game, Menu.
                if (shownScreens.isEmpty() || shownScreens.get(shownScreens.size() - 1) != getScreen().getClass()) {
                    shownAt.add(System.currentTimeMillis());
                    shownScreens.add(getScreen().getClass());
                }
            }
        };
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(800, 480);
        config.setForegroundFPS(60);
        // The trailing slash makes the path a directory for the preference files.
        config.setPreferencesConfig(prefsDir.getAbsolutePath() + "/", Files.FileType.Absolute);
        Thread thread = new Thread(() -> new Lwjgl3Application(game, config), "game");
        // A daemon thread lets the JVM exit when the tests end without the window being closed.
        thread.setDaemon(true);
        thread.start();
        assertTrue("the game starts", created.await(60, TimeUnit.SECONDS));
    }

    /** Runs the action on the game's thread between two frames and returns its result. */
    public static <T> T onGame(Callable<T> action) {
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                // Any exception from the action completes the future exceptionally, so the failure
                // reaches the test thread instead of the render loop.
                result.complete(action.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        try {
            // A failed action and a task the game does not run within 20 seconds both surface here
            // as an AssertionError.
            return result.get(20, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void run(Runnable action) {
        onGame(() -> {
            action.run();
            return null;
        });
    }

    /**
     * Polls every 50 ms for up to 20 seconds. Each check runs on the game's thread, so the
     * condition may read game objects directly.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            if (onGame(condition::getAsBoolean)) {
                return;
            }
            sleep(50);
        }
        fail("timed out waiting for " + what);
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static Screen screen() {
        return onGame(game::getScreen);
    }

    public static <T extends Screen> T waitForScreen(Class<T> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(game.getScreen()));
        // The switch has ended when the screen's input processor is in place.
        sleep(200);
        return type.cast(screen());
    }

    /**
     * Looks the field up on the owner's class and then on each superclass in turn, so private
     * fields declared in a parent are found. If no class declares it, the NoSuchFieldException is
     * wrapped in an AssertionError.
     */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            Class<?> type = owner.getClass();
            while (true) {
                try {
                    Field field = type.getDeclaredField(name);
                    field.setAccessible(true);
                    return (T) field.get(owner);
                } catch (NoSuchFieldException e) {
                    type = type.getSuperclass();
                    if (type == null) {
                        throw e;
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The stage that receives input: the screen's own, or the HUD stage of the game screen. */
    public static Stage inputStage() {
        InputProcessor processor = Gdx.input.getInputProcessor();
        if (processor instanceof InputMultiplexer) {
            // On the game screen the processor is a multiplexer whose second processor is taken as
            // the HUD stage. Elsewhere the processor itself must be a Stage, or the cast throws.
            processor = ((InputMultiplexer) processor).getProcessors().get(1);
        }
        return (Stage) processor;
    }

    /**
     * Searches depth-first for the first visible label with exactly this text; hidden labels and
     * everything inside a hidden group are skipped.
     */
    public static Label findLabel(Group group, String text) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Label && ((Label) actor).getText().toString().equals(text) && actor.isVisible()) {
                return (Label) actor;
            }
            if (actor instanceof Group && actor.isVisible()) {
                Label found = findLabel((Group) actor, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shows(Stage stage, String text) {
        return findLabel(stage.getRoot(), text) != null;
    }

    public static boolean shows(String text) {
        return onGame(() -> shows(inputStage(), text));
    }

    /** Presses and releases the visible text as a person would, through the input processor. */
    public static void click(String text) {
        // The press and the release happen in one task on the game's thread, so no frame runs
        // between them.
        run(() -> {
            Label label = findLabel(inputStage().getRoot(), text);
            if (label == null) {
                throw new AssertionError("no '" + text + "' on the screen");
            }
            touchAt(label, true);
            touchAt(label, false);
        });
    }

    /** On the game's thread: presses or releases the middle of the actor through the input processor. */
    public static void touchAt(Actor actor, boolean down) {
        // Converts the actor's centre from its own coordinates to stage coordinates and then to
        // screen pixels, the coordinates touchDown and touchUp take.
        Vector2 point = actor.getStage().stageToScreenCoordinates(
                actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        if (down) {
            // Pointer 0 and button 0 stand for a single first touch.
            Gdx.input.getInputProcessor().touchDown((int) point.x, (int) point.y, 0, 0);
        } else {
            Gdx.input.getInputProcessor().touchUp((int) point.x, (int) point.y, 0, 0);
        }
    }

    /**
     * Sends one key event through the current input processor on the game's thread and waits until
     * it has been handled.
     */
    public static void key(int keycode, boolean down) {
        run(() -> {
            if (down) {
                Gdx.input.getInputProcessor().keyDown(keycode);
            } else {
                Gdx.input.getInputProcessor().keyUp(keycode);
            }
        });
    }

    /** Shows a new game screen of the given level, starting from the menu as a person would. */
    public static GameScreen enterGame(int level) {
        // On a game screen, this key press and release is expected to return to the menu, which
        // the wait below checks.
        if (screen() instanceof GameScreen) {
            key(111, true);
            key(111, false);
        }
        waitForScreen(MenuScreen.class);
        // Storing the level before START makes the new game begin on it.
        run(() -> new PrefsSaveData().saveLevel(new Level(level)));
        click("START");
        return waitForScreen(GameScreen.class);
    }

    public static EntityWorld world(GameScreen screen) {
        return field(screen, "charsHandler");
    }

    public static SaveData progress(GameScreen screen) {
        // The save data is held by the screen's game controller, so it takes two reflective
        // lookups to reach it.
        return field(field(screen, "gameController"), "progress");
    }

    /** Puts the hero at rest at x, y with three hearts, as if he had just landed there. */
    public static Hero placeHero(GameScreen screen, float x, float y) {
        return onGame(() -> {
            Hero hero = world(screen).getHero();
            hero.setLeftMove(false);
            hero.setRightMove(false);
            hero.getBounds().setPosition(x, y);
            // Keeps the position vector half a unit left of the bounds, the offset this helper
            // uses for the hero.
            hero.getPosition().set(x - .5f, y);
            // A small downward speed lets the next collision update settle him onto the ground
            // beneath him.
            hero.getVelocity().set(0, -1);
            SaveData progress = progress(screen);
            // Tops the hearts up to three but never lowers them, so a hero with four keeps four.
            while (progress.getHearts() < 3) {
                progress.incrementHearts();
            }
            return hero;
        });
    }
}
