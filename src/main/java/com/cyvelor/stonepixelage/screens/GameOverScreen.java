/*
 * End screen reading GAME FINISHED: the constructor sets up a gold-text stage on a stretched 800
 * by 480 viewport holding the title, the score loaded from saved data and a BACK label, starts the
 * menu music and makes the stage the input processor. Pressing BACK goes to the previous screen;
 * render clears and draws, and dispose stops and frees music, fonts and stage.
 */
package com.cyvelor.stonepixelage.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.cyvelor.stonepixelage.StoneGame;
import com.cyvelor.stonepixelage.font.Fonts;
import com.cyvelor.stonepixelage.font.FontsImpl;
import com.cyvelor.stonepixelage.music.DefaultMusicPlayer;
import com.cyvelor.stonepixelage.music.MusicPlayer;
import com.cyvelor.stonepixelage.navigation.ScreenManager;
import com.cyvelor.stonepixelage.persistence.PrefsSaveData;
import com.cyvelor.stonepixelage.persistence.SaveData;

public class GameOverScreen extends AbstractGameScreen {

    private static final String TEXT_TITLE = "GAME FINISHED";
    private static final String TEXT_BACK = "BACK";
    private static final String SCORE_TITLE = "SCORE : ";

    private final Fonts fontHandler;
    private final SaveData preferences;
    private final MusicPlayer musicHandler;

    private final Stage stage;

    public GameOverScreen(ScreenManager screenStateHandler) {
        super(screenStateHandler);

        this.fontHandler = new FontsImpl();
        this.preferences = new PrefsSaveData();
        this.musicHandler = new DefaultMusicPlayer(this.preferences);
        // Menu music is started and resumed while the screen is being built, before show is ever
        // called.
        this.musicHandler.playMainMenuMusic();
        this.musicHandler.resume();

        this.stage = new Stage(new StretchViewport(800.0f, 480.0f));

        // From here on only the stage receives input; show adds nothing.
        Gdx.input.setInputProcessor(this.stage);

        // One gold style is shared by all three labels.
        final Label.LabelStyle style = new Label.LabelStyle(fontHandler.smallFont(), Color.valueOf("ffd700"));

        // Title
        Label titleLabel = new Label(TEXT_TITLE, style);
        final Label backLabel = new Label(TEXT_BACK, style);
        // Fixed text built once from the saved score.
        Label scoreLabel = new Label(SCORE_TITLE + preferences.getScore(), style);

        // Listen to press buttons
        backLabel.addListener(new ClickListener() {
            // Turning touch off before showPreviousScreen keeps a repeated release from navigating
            // twice.
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Disable button when it's pressed
                backLabel.setTouchable(Touchable.disabled);
                // Play game again
                screenStateHandler.showPreviousScreen();
            }
        });

        Table table = new Table();
        // 50 units of padding separate the title from the score and button rows.
        table.add(titleLabel).padBottom(50f);
        table.row();
        table.add(scoreLabel);
        table.row();
        table.add(backLabel);
        Stack root = new Stack();
        root.add(table);

        // The Stack covers the full virtual area, so the default-centred table lands mid-screen.
        root.setSize(800.0f, 480.0f);

        this.stage.addActor(root);

        // Track screen showing
        ((StoneGame) screenStateHandler.getGame()).getTracker().trackScreen(getClass().getName());
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        // Clear screen
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        this.stage.act();
        this.stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // Passing true recentres the camera so the virtual area stays aligned after a resize.
        this.stage.getViewport().update(width, height, true);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void pause() {
        super.pause();
        // Music follows the app's pause and resume.
        this.musicHandler.pause();
    }

    @Override
    public void resume() {
        super.resume();
        this.musicHandler.resume();
    }

    @Override
    public void dispose() {
        super.dispose();
        // The player is stopped before it is disposed; this also runs on hide, through the base
        // class.
        this.musicHandler.stop();
        this.musicHandler.dispose();
        this.fontHandler.dispose();
        this.stage.dispose();
    }
}
