/*
 * Builds and refreshes the in-game overlay on a scene2d stage with a fixed 800 by 480 virtual
 * size. The constructor creates one heart per possible life, a score label and, on Android or iOS
 * only, touch buttons with arrow icons, then stacks them into one layout. update reads the save
 * data on each call to rewrite the score and toggle hearts, resize rescales the viewport, and
 * dispose releases the stage.
 */
package com.cyvelor.stonepixelage.hud;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cyvelor.stonepixelage.controls.ControlButtonListener;
import com.cyvelor.stonepixelage.managers.assets.GameAssets;
import com.cyvelor.stonepixelage.entities.items.LifeItem;
import com.cyvelor.stonepixelage.font.Fonts;
import com.cyvelor.stonepixelage.persistence.SaveData;

import java.util.ArrayList;
import java.util.List;

public class HudImpl implements Hud {

    private final SaveData gameState;
    private final GameAssets assets;
    private final Stage stage;
    private final Fonts fonts;

    private final List lifeIcons;
    private final ControlButtonListener inputHandler;

    private final Label scoreLabel;
    private final Label fpsLabel;

    public HudImpl(SaveData gameState, GameAssets assets, Fonts fonts) {
        this.gameState = gameState;
        this.assets = assets;
        // StretchViewport keeps all layout in 800x480 units and stretches them to the window, so
        // the sizes below are virtual units, not pixels.
        this.stage = new Stage(new StretchViewport(800.0F, 480.0F));

        this.fonts = fonts;
        this.lifeIcons = new ArrayList();
        this.inputHandler = new ControlButtonListener();

        // --------------------------------- Life table -------------------------------------

        Table lifeTable = new Table();

        // Add one heart per possible life, those above the starting count get switched off
        TextureRegion heartRegion = assets.getRegionOf(LifeItem.class);
        // Hearts are created up to getMaxHearts so update only toggles visibility and never adds
        // actors; lifeIcons keeps them in table order.
        for (int i = 0; i < gameState.getMaxHearts(); i++) {
            Image heart = new Image(heartRegion);
            lifeTable.add(heart).width(30.0F).height(30.0F);

            lifeIcons.add(heart);

            // Indices from getStartingHearts upward start hidden; for example, max 5 and starting
            // 3 hide indices 3 and 4.
            if (i > gameState.getStartingHearts() - 1) {
                heart.setVisible(false);
            }
        }

        // --------------------------------- Score table -------------------------------------

        LabelStyle style = new LabelStyle(fonts.gameFont(), Color.YELLOW);
        // The score is a long shown as plain digits; the same yellow game-font style is reused for
        // the FPS label.
        scoreLabel = new Label(Long.toString(gameState.getSessionScore()),
                style);

        Table scoreTable = new Table();
        scoreTable.add(scoreLabel);

        // --------------------------------- Control table -------------------------------------

        Table leftArrowsPane = new Table();
        Table rightArrowsPane = new Table();
        addTouchControls(leftArrowsPane, rightArrowsPane);

        // -------------------------------- FPS Table ----------------------------------------

        fpsLabel = new Label(Integer.toString(Gdx.graphics.getFramesPerSecond()), style);

        // --------------------------------- Add all data -------------------------------------

        Stack layout = new Stack();
        // Stack gives every child the full stack size, so each table is placed purely by its own
        // alignment and padding.
        layout.add(lifeTable.top().left().padLeft(15F).padTop(10F));
        layout.add(scoreTable.top().right().padRight(15F).padTop(10F));
        layout.add(leftArrowsPane.bottom());
        layout.add(rightArrowsPane.bottom());
        layout.setSize(800.0F, 480.0F);

        stage.addActor(layout);
    }

    /**
     * Adds touch control buttons and their arrow icons if the app runs on Android or iOS.
     *
     * @param leftControls  table receiving the arrow icons
     * @param rightControls table receiving the buttons
     */
    private void addTouchControls(Table leftControls, Table rightControls) {
        // Only Android and iOS get on-screen controls; on any other application type both tables
        // stay empty.
        if (Gdx.app.getType().equals(ApplicationType.Android) || Gdx.app.getType().equals(ApplicationType.iOS)) {
            // add arrow buttons

            Actor leftButton = new Actor();
            // The button is a bare Actor with only a size and hit area, and its arrow is a
            // separate Image; all three buttons share one inputHandler and each has a distinct
            // name.
            leftButton.setName("leftButton");
            leftButton.setSize(150.0F, 150.0F);
            leftButton.addListener(inputHandler);
            // Touchable.enabled lets the bare Actor receive touch events so its listener fires.
            leftButton.setTouchable(Touchable.enabled);
            leftButton.setZIndex(1);

            Image leftArrow = new Image(assets.getRegion("arrow_left"));

            Actor rightButton = new Actor();
            rightButton.setName("rightButton");
            rightButton.setSize(150.0F, 150.0F);
            rightButton.addListener(inputHandler);
            rightButton.setTouchable(Touchable.enabled);
            rightButton.setZIndex(1);

            Image rightArrow = new Image(assets.getRegion("arrow_right"));

            Actor jumpButton = new Actor();
            jumpButton.setName("jumpButton");
            jumpButton.setSize(180.0F, 150.0F);
            jumpButton.addListener(inputHandler);
            jumpButton.setTouchable(Touchable.enabled);
            jumpButton.setZIndex(1);

            Image jumpArrow = new Image(assets.getRegion("arrow_up"));

            // Buttons go into rightControls and icons into leftControls; both panes fill the same
            // Stack area, so the touch areas sit over the icon row.
            rightControls.add(leftButton).pad(5.0F);
            leftControls.add(leftArrow).width(140.0F).height(70.0F).pad(5.0F);
            leftControls.add(rightArrow).width(140.0F).height(70.0F).pad(5.0F);

            rightControls.add(rightButton).pad(5.0F);
            // expand().right() pushes the jump arrow to the pane's right edge, and the jump button
            // is aligned the same way.
            leftControls.add(jumpArrow).width(140.0F).height(70.0F).expand().right().pad(5.0F);

            rightControls.add(jumpButton).expand().right();
            leftControls.bottom().left();
            rightControls.bottom().left();
        }
    }

    @Override
    public Stage getStage() {
        return this.stage;
    }

    @Override
    public void update(float delta) {
        // Update labels
        scoreLabel.setText(Long.toString(gameState.getSessionScore()));

        // Update life hearts
        int hearts = gameState.getHearts();

        int i = 0;
        for (Image heart : (List<Image>) lifeIcons) {
            // With 5 icons and 2 hearts, indices 0 and 1 show and 2 to 4 hide; a heart count above
            // the icon count shows every icon.
            if (i < hearts) {
                heart.setVisible(true);
            } else {
                heart.setVisible(false);
            }
            i++;
        }

        // refresh fps if available
        if (fpsLabel != null) {
            fpsLabel.setText(Integer.toString(Gdx.graphics.getFramesPerSecond()));
        }
    }

    /**
     * Updates the stage viewport to the new screen size.
     *
     * @param width  The new screen width
     * @param height The new screen height
     */
    @Override
    public void resize(int width, int height) {
        // Passing true recenters the camera on the 800x480 world after the viewport recomputes its
        // screen area.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void dispose() {
        // Only the stage is disposed; the fonts and assets passed to the constructor are not
        // released here.
        stage.dispose();
    }
}
