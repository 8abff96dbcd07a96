/*
 * Shows a single "LEVEL n" label built from the last level in save data and, on the first frame
 * rendered while the screen manager reports this screen as current, asks the manager for the next
 * screen exactly once. The constructor reads the save data and lays the label out in a table
 * inside an 800 by 480 stack. Render then clears to black and draws the stage, while resize keeps
 * the stretch viewport in step with the window.
 */
package com.cyvelor.stonepixelage.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.cyvelor.stonepixelage.font.Fonts;
import com.cyvelor.stonepixelage.font.FontsImpl;
import com.cyvelor.stonepixelage.navigation.ScreenManager;
import com.cyvelor.stonepixelage.persistence.PrefsSaveData;
import com.cyvelor.stonepixelage.persistence.SaveData;

/**
 * Transition screen that shows the last level stored in a
 * <link>SaveData</link> implementation and asks for the next screen as soon
 * as it is rendered as the current screen.
 * 
 */
public class LevelTransitionScreen extends AbstractGameScreen {
    private final Stage stage;
    private static final String TEXT_LEVEL_LOADED = "LEVEL ";
    private final SaveData preferences;
    private final Fonts fontsHandler;
    /**
     * Set right after the next screen is requested, so later frames rendered before the switch
     * takes effect do not request it again; nothing resets it.
     */
    private boolean isChangingScreen;

    public LevelTransitionScreen(final ScreenManager screenManager) {
        super(screenManager);

        // All layout sizes below are in this 800 by 480 virtual space, which is stretched to fill
        // the window whatever the device resolution.
        stage = new Stage(new StretchViewport(800f, 480f));
        preferences = new PrefsSaveData();
        fontsHandler = new FontsImpl();

        // Setup Actors
        final LabelStyle labelStyle = new LabelStyle(fontsHandler.mediumFont(), null);
        // Concatenation turns the number into text, so a last level numbered 3 gives "LEVEL 3".
        final String levelLoadedText = TEXT_LEVEL_LOADED + preferences.getLastLevel().getNumber();
        final Label levelTextLabel = new Label(levelLoadedText, labelStyle);

        final Table levelTable = new Table();
        levelTable.add(levelTextLabel);

        final Stack root = new Stack();
        root.add(levelTable);
        // Sizing the stack to the whole virtual area lets the table inside it centre the label on
        // screen.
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
        stage.dispose();
        // Fonts are released after the stage whose label style uses them.
        fontsHandler.dispose();
    }

    /*
     * (non-Javadoc)
     * @see com.cyvelor.stonepixelage.screens.AbstractGameScreen#render(float)
     */
    @Override
    public void render(final float delta) {
        // Both conditions are needed: the equality check waits until the manager has made this
        // screen current, and the flag limits the request to one.
        if (screenStateHandler.getCurrentScreen().equals(this) && !isChangingScreen) {
            screenStateHandler.showNextScreen();
            isChangingScreen = true;
        }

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
        // Passing true centres the camera so the 800 by 480 area maps onto the whole new window.
        this.stage.getViewport().update(width, height, true);
    }
}
