package com.cyvelor.stonepixelage.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.cyvelor.stonepixelage.navigation.ScreenManager;

public abstract class AbstractGameScreen implements Screen {

    protected final ScreenManager screenStateHandler;
    private final String className;

    public AbstractGameScreen(ScreenManager screenStateHandler) {
        this.screenStateHandler = screenStateHandler;
        // Stores the concrete subclass name as the log tag for lifecycle messages.
        this.className = this.getClass().getName();
    }

    @Override
    public void render(float delta) {
    }

    @Override
    public void resize(int width, int height) {
        Gdx.app.c(className, "Resizing step");
    }

    @Override
    public void show() {
        Gdx.app.c(className, "Showing step");
    }

    @Override
    public void hide() {
        Gdx.app.c(className, "Hiding step");
        // Hiding a screen also disposes it, so a hidden screen must not be shown again.
        dispose();
    }

    @Override
    public void pause() {
        Gdx.app.c(className, "Pausing step");
    }

    @Override
    public void resume() {
        Gdx.app.c(className, "Resuming step");
    }

    public void dispose() {
        Gdx.app.c(className, "Disposing step");
    }
}
