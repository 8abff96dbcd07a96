/*
 * Starts one windowless libGDX application per JVM for the rule tests. On every call it clears and
 * flushes the "stone_pixel_age" preferences and empties the recorded errors, so each test begins
 * with no stored progress.
 */
package com.cyvelor.stonepixelage;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A libGDX application without a window for the rule tests, with the preferences emptied. */
public final class Headless {

    public static final List<String> errors = new CopyOnWriteArrayList<>();

    private Headless() {
    }

    public static synchronized void start() {
        // Only the first call creates the application; later calls only reset the stored data and
        // the errors.
        if (Gdx.app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // The tests keep their preferences in a separate directory.
            config.preferencesDirectory = ".prefs-tests/";
            new HeadlessApplication(new ApplicationAdapter() {
            }, config);
            // Drops log and debug output and appends error messages, without their exceptions, to
            // errors for tests to inspect.
            Gdx.app.setApplicationLogger(new ApplicationLogger() {
                public void log(String tag, String message) {
                }

                public void log(String tag, String message, Throwable exception) {
                }

                public void error(String tag, String message) {
                    errors.add(message);
                }

                public void error(String tag, String message, Throwable exception) {
                    errors.add(message);
                }

                public void debug(String tag, String message) {
                }

                public void debug(String tag, String message, Throwable exception) {
                }
            });
        }
        Gdx.app.getPreferences("stone_pixel_age").clear();
        // Flushing writes the cleared state out to the preferences directory.
        Gdx.app.getPreferences("stone_pixel_age").flush();
        errors.clear();
    }
}
