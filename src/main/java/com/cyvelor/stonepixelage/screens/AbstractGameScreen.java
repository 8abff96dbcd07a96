/*
 * Base for game screens that logs each Screen lifecycle step under the concrete class name and
 * holds the ScreenManager that subclasses use for navigation; render does nothing at this level.
 */
package com.cyvelor.stonepixelage.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.cyvelor.stonepixelage.navigation.ScreenManager;

public abstract class AbstractGameScreen implements Screen {

    protected final ScreenManager screenStateHandler;
    private final String className;

    public AbstractGameScreen(ScreenManager screenStateHandler) {
        this.screenStateHandler = screenStateHandler;
        // getClass() returns the runtime subclass, so log tags name, for example, GameScreen
        // rather than this base.
        this.className = this.getClass().getName();
    }

    @Override
    public void render(float delta) {
    }

    @Override
    public void resize(int width, int height) {
        Gdx.app.log(className, "Resizing step");
    }

    @Override
    public void show() {
        Gdx.app.log(className, "Showing step");
    }

    @Override
    public void hide() {
        Gdx.app.log(className, "Hiding step");
        // Hiding also disposes, so a subclass's dispose override runs whenever its screen is
        // hidden.
        dispose();
    }

    @Override
    public void pause() {
        Gdx.app.log(className, "Pausing step");
    }

    @Override
    public void resume() {
        Gdx.app.log(className, "Resuming step");
    }

    public void dispose() {
        Gdx.app.log(className, "Disposing step");
    }
}
