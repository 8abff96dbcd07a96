/*
 * Shows the title menu: a START button that asks the screen manager for the next screen, and an
 * options layer with sound and music toggles whose state is read from and written to save data.
 * The constructor starts the main menu music, routes input to the stage, builds the actors and
 * reports the class name to the game's tracker, which requires the manager's game to be a
 * StoneGame. The start and options layers share one parent table and are swapped by removing one
 * and adding the other. Pause and resume are forwarded to the music player, and dispose releases
 * the music, fonts and stage.
 */
package com.cyvelor.stonepixelage.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.cyvelor.stonepixelage.StoneGame;
import com.cyvelor.stonepixelage.font.Fonts;
import com.cyvelor.stonepixelage.font.FontsImpl;
import com.cyvelor.stonepixelage.music.DefaultMusicPlayer;
import com.cyvelor.stonepixelage.music.MusicPlayer;
import com.cyvelor.stonepixelage.navigation.ScreenManager;
import com.cyvelor.stonepixelage.persistence.PrefsSaveData;
import com.cyvelor.stonepixelage.persistence.SaveData;

/**
 * Very simple menu to show a button to start the game, an other three simple
 * button using the same style that are currently used to set Sound, Music and
 * go back to the Start button.The current state of Sound and Music are stored
 * in a <link>SaveData</link> implementation. When the user clicks the START
 * button the next screens is displayed.
 * 
 */
public class MenuScreen extends AbstractGameScreen {
    private final Fonts fontsHandler;
    /**
     * The music player below receives this same save data object, so flags toggled from the
     * options buttons are stored where the player was given them.
     */
    final SaveData preferences;
    final MusicPlayer musicHandler;
    private final Stage stage;
    private static final String TEXT_TITLE = "STONE PIXEL AGE";
    private static final String TEXT_START_BUTTON = "START";
    private static final String TEXT_OPTIONS_BUTTON = "OPTIONS";
    private static final String TEXT_BACK_BUTTON = "BACK";
    private static final String TEXT_SOUND_STATUS_ON = "SOUND : ON";
    private static final String TEXT_SOUND_STATUS_OFF = "SOUND : OFF";
    private static final String TEXT_MUSIC_STATUS_ON = "MUSIC : ON";
    private static final String TEXT_MUSIC_STATUS_OFF = "MUSIC : OFF";

    public MenuScreen(final ScreenManager sManager) {
        super(sManager);
        fontsHandler = new FontsImpl();
        preferences = new PrefsSaveData();
        musicHandler = new DefaultMusicPlayer(preferences);
        stage = new Stage(new StretchViewport(800f, 480f));

        // Setup Music
        musicHandler.playMainMenuMusic();
        musicHandler.resume();

        // Show Stage
        Gdx.input.setInputProcessor(stage);

        // Setup Actors
        setupActors(sManager);

        ((StoneGame) screenStateHandler.getGame()).getTracker().trackScreen(this.getClass().getName());
    }

    private void setupActors(final ScreenManager screenManager) {
        // layerMenus holds the title row and, below it, either layerStart or layerOptions; the two
        // listeners further down swap them.
        final Table layerStart = new Table();
        final Table layerOptions = new Table();
        final Table layerMenus = new Table();

        final LabelStyle labelStyle = new LabelStyle(fontsHandler.smallFont(), null);
        final TextButtonStyle buttonStyle = new TextButtonStyle();
        // Only a font is set on the button style, so buttons draw as plain text without a
        // background.
        buttonStyle.font = fontsHandler.smallFont();

        final Label titleLabel = new Label(TEXT_TITLE, labelStyle);

        final TextButton startButton = new TextButton(TEXT_START_BUTTON, buttonStyle);
        startButton.addListener(new ClickListener() {
            @Override
            public void touchUp(final InputEvent event, final float x, final float y, final int pointer,
                    final int button) {
                super.touchUp(event, x, y, pointer, button);
                // Disabling the button before the request means a second tap cannot ask for
                // another screen change; this class never re-enables it.
                startButton.setTouchable(Touchable.disabled);
                screenManager.showNextScreen();
            }
        });

        // Initial labels mirror the saved flags at construction time, e.g. a stored sound flag of
        // false gives "SOUND : OFF".
        final String soundStatus = preferences.isSoundEnabled() ? TEXT_SOUND_STATUS_ON : TEXT_SOUND_STATUS_OFF;
        final String musicStatus = preferences.isMusicEnabled() ? TEXT_MUSIC_STATUS_ON : TEXT_MUSIC_STATUS_OFF;
        final TextButton soundStatusButton = new TextButton(soundStatus, buttonStyle);
        soundStatusButton.addListener(new ClickListener() {
            @Override
            public void touchUp(final InputEvent event, final float x, final float y, final int pointer,
                    final int button) {
                super.touchUp(event, x, y, pointer, button);

                // The branch is chosen from the stored flag, not from the label, and each branch
                // updates label and flag together so the two stay in step.
                if (preferences.isSoundEnabled()) {
                    soundStatusButton.setText(TEXT_SOUND_STATUS_OFF);
                    preferences.setSoundEnabled(false);
                } else {
                    soundStatusButton.setText(TEXT_SOUND_STATUS_ON);
                    preferences.setSoundEnabled(true);
                }
            }
        });

        final TextButton musicStatusButton = new TextButton(musicStatus, buttonStyle);
        musicStatusButton.addListener(new ClickListener() {
            @Override
            public void touchUp(final InputEvent event, final float x, final float y, final int pointer,
                    final int button) {
                super.touchUp(event, x, y, pointer, button);

                // Unlike the sound toggle, this one also stops or resumes playback at once, so the
                // change is heard without leaving the menu.
                if (preferences.isMusicEnabled()) {
                    musicStatusButton.setText(TEXT_MUSIC_STATUS_OFF);
                    preferences.setMusicEnabled(false);
                    musicHandler.stop();
                } else {
                    musicStatusButton.setText(TEXT_MUSIC_STATUS_ON);
                    preferences.setMusicEnabled(true);
                    musicHandler.resume();
                }
            }
        });

        final TextButton optionsButton = new TextButton(TEXT_OPTIONS_BUTTON, buttonStyle);

        final TextButton backButton = new TextButton(TEXT_BACK_BUTTON, buttonStyle);
        backButton.addListener(new ClickListener() {
            @Override
            public void touchUp(final InputEvent event, final float x, final float y, final int pointer,
                    final int button) {
                super.touchUp(event, x, y, pointer, button);
                // Back flips visibility and swaps the options layer out of layerMenus for the
                // start layer, so the hidden layer is also detached from the layout.
                layerStart.setVisible(true);
                layerOptions.setVisible(false);
                layerMenus.removeActor(layerOptions);
                layerMenus.add(layerStart);
            }
        });

        optionsButton.addListener(new ClickListener() {
            @Override
            public void touchUp(final InputEvent event, final float x, final float y, final int pointer,
                    final int button) {
                super.touchUp(event, x, y, pointer, button);
                // This mirrors the back button: the start layer is hidden and detached, and the
                // options layer is added in its place below the title.
                layerStart.setVisible(false);
                layerOptions.setVisible(true);
                layerMenus.removeActor(layerStart);
                layerMenus.add(layerOptions);
            }
        });

        // The title gets 50 units of space beneath it, and row() makes the layer added next sit
        // under it.
        layerMenus.add(titleLabel).padBottom(50f);
        layerMenus.row();

        layerStart.add(startButton);
        layerStart.row();
        layerStart.add(optionsButton);
        layerStart.row();
        layerMenus.add(layerStart);

        layerOptions.add(soundStatusButton);
        layerOptions.row();
        layerOptions.add(musicStatusButton);
        layerOptions.row();
        layerOptions.add(backButton);

        // The options layer starts hidden and is not added to layerMenus until OPTIONS is tapped.
        layerOptions.setVisible(false);

        final Stack root = new Stack();
        root.add(layerMenus);
        root.setSize(800f, 480f);
        stage.addActor(root);
    }

    /*
     * (non-Javadoc)
     * @see com.cyvelor.stonepixelage.screens.AbstractGameScreen#dispose()
     */
    @Override
    public void dispose() {
        super.dispose();

        // The music player, fonts and stage are each released here, after the base class dispose.
        musicHandler.dispose();

        fontsHandler.dispose();

        stage.dispose();
    }

    /*
     * (non-Javadoc)
     * @see com.cyvelor.stonepixelage.screens.AbstractGameScreen#pause()
     */
    @Override
    public void pause() {
        super.pause();
        // Playback is paused while the app is paused and picked up again in resume below.
        musicHandler.pause();
    }

    /*
     * (non-Javadoc)
     * @see com.cyvelor.stonepixelage.screens.AbstractGameScreen#render(float)
     */
    @Override
    public void render(final float delta) {
        super.render(delta);
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        // clear the color buffer
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act();
        stage.draw();
    }

    /*
     * (non-Javadoc)
     * @see com.cyvelor.stonepixelage.screens.AbstractGameScreen#resize(int,
     * int)
     */
    @Override
    public void resize(final int width, final int height) {
        super.resize(width, height);
        // Passing true centres the camera so the 800 by 480 area fills the resized window.
        this.stage.getViewport().update(width, height, true);
    }

    /*
     * (non-Javadoc)
     * @see com.cyvelor.stonepixelage.screens.AbstractGameScreen#resume()
     */
    @Override
    public void resume() {
        super.resume();
        // Pairs with the pause in pause(), so music continues when the app returns.
        musicHandler.resume();
    }
}
