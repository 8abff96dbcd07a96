package com.cyvelor.stonepixelage.hud;

import com.badlogic.gdx.b_2;
import com.badlogic.gdx.f.a.a.f;
import com.badlogic.gdx.f.a.a.g;
import com.badlogic.gdx.f.a.a.h;
import com.badlogic.gdx.f.a.a.p;
import com.badlogic.gdx.f.a.a.q;
import com.badlogic.gdx.f.a.j;
import com.badlogic.gdx.f.a.l;
import com.badlogic.gdx.graphics.g2d.an;
import com.cyvelor.stonepixelage.controls.ControlButtonListener;
import com.cyvelor.stonepixelage.managers.assets.GameAssets;
import com.cyvelor.stonepixelage.entities.items.LifeItem;
import com.cyvelor.stonepixelage.font.Fonts;
import com.cyvelor.stonepixelage.persistence.SaveData;

import java.util.ArrayList;
import java.util.List;

/**
 * The HUD is laid out on a fixed 800x480 size, matching the layout size set below.
 */
public class HudImpl implements Hud {

    private final SaveData gameState;
    private final GameAssets assets;
    private final j stage;
    private final Fonts fonts;

    private final List lifeIcons;
    private final ControlButtonListener inputHandler;

    private final g scoreLabel;
    private final g fpsLabel;

    public HudImpl(SaveData gameState, GameAssets assets, Fonts fonts) {
        this.gameState = gameState;
        this.assets = assets;
        this.stage = new j(new com.badlogic.gdx.utils.c.b(800.0F, 480.0F));

        this.fonts = fonts;
        this.lifeIcons = new ArrayList();
        this.inputHandler = new ControlButtonListener();

        // --------------------------------- Life table -------------------------------------

        q lifeTable = new q();

        // Add one heart per possible life, those above the starting count get switched off
        an heartRegion = assets.getRegionOf(LifeItem.class);
        // One icon is created per possible heart. For example, max 5 and starting 3 hides indices
        // 3 and 4.
        for (int i = 0; i < gameState.getMaxHearts(); i++) {
            f heart = new f(heartRegion);
            lifeTable.d(heart).a(30.0F).b(30.0F);

            lifeIcons.add(heart);

            if (i > gameState.getStartingHearts() - 1) {
                heart.a(false);
            }
        }

        // --------------------------------- Score table -------------------------------------

        h style = new h(fonts.gameFont(), com.badlogic.gdx.graphics.b.l);
        // The text is set here so the label is not empty before the first update.
        scoreLabel = new g(Long.toString(gameState.getSessionScore()),
                style);

        q scoreTable = new q();
        scoreTable.d(scoreLabel);

        // --------------------------------- Control table -------------------------------------

        q leftArrowsPane = new q();
        q rightArrowsPane = new q();
        addTouchControls(leftArrowsPane, rightArrowsPane);

        // -------------------------------- FPS Table ----------------------------------------

        fpsLabel = new g(Integer.toString(com.badlogic.gdx.h.b.d()), style);

        // --------------------------------- Add all data -------------------------------------

        p layout = new p();
        layout.d(lifeTable.M().N().e(15F).d(10F));
        layout.d(scoreTable.M().P().f(15F).d(10F));
        layout.d(leftArrowsPane.O());
        layout.d(rightArrowsPane.O());
        // Same size as the stage's 800x480 so the tables fill it.
        layout.c(800.0F, 480.0F);

        stage.b(layout);
    }

    /**
     * Adds touch control buttons and their arrow icons if the app runs on Android or iOS.
     *
     * @param leftControls  table receiving the arrow icons
     * @param rightControls table receiving the buttons
     */
    private void addTouchControls(q leftControls, q rightControls) {
        // On any other platform both panes stay empty and no touch input is added.
        if (com.badlogic.gdx.h.a.d().equals(b_2.Android) || com.badlogic.gdx.h.a.d().equals(b_2.iOS)) {
            // add arrow buttons

            com.badlogic.gdx.f.a.b_2 leftButton = new com.badlogic.gdx.f.a.b_2();
            // All three buttons share inputHandler, so these names are the only thing telling them
            // apart.
            leftButton.a("leftButton");
            leftButton.c(150.0F, 150.0F);
            leftButton.a(inputHandler);
            leftButton.a(l.enabled);
            leftButton.a(1);

            an regLeft = assets.getRegion("arrow_left");
            f leftArrow = new f(regLeft);

            com.badlogic.gdx.f.a.b_2 rightButton = new com.badlogic.gdx.f.a.b_2();
            rightButton.a("rightButton");
            rightButton.c(150.0F, 150.0F);
            rightButton.a(inputHandler);
            rightButton.a(l.enabled);
            rightButton.a(1);

            an regRight = assets.getRegion("arrow_right");
            f rightArrow = new f(regRight);

            com.badlogic.gdx.f.a.b_2 jumpButton = new com.badlogic.gdx.f.a.b_2();
            jumpButton.a("jumpButton");
            jumpButton.c(180.0F, 150.0F);
            jumpButton.a(inputHandler);
            jumpButton.a(l.enabled);
            jumpButton.a(1);

            an regJump = assets.getRegion("arrow_up");
            f jumpArrow = new f(regJump);

            // The buttons go in one table and their arrow icons in the other, so the icons sit in
            // a separate table from the buttons that receive input.
            rightControls.d(leftButton).c(5.0F);
            leftControls.d(leftArrow).a(140.0F).b(70.0F).c(5.0F);
            leftControls.d(rightArrow).a(140.0F).b(70.0F).c(5.0F);

            rightControls.d(rightButton).c(5.0F);
            leftControls.d(jumpArrow).a(140.0F).b(70.0F).e().c().c(5.0F);

            rightControls.d(jumpButton).e().c();
            leftControls.O().N();
            rightControls.O().N();
        }
    }

    @Override
    public j getStage() {
        return this.stage;
    }

    @Override
    public void update(float delta) {
        // Update labels
        scoreLabel.a((CharSequence) Long.toString(gameState.getSessionScore()));

        // Update life hearts
        int frozenHearts = gameState.getHearts();

        int i = 0;
        for (f heart : (List<f>) lifeIcons) {
            if (i < frozenHearts) {
                heart.a(true);
            } else {
                heart.a(false);
            }
            i++;
        }

        // refresh fps if available
        if (fpsLabel != null) {
            fpsLabel.a((CharSequence) Integer.toString(com.badlogic.gdx.h.b.d()));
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
        stage.h().a(width, height, true);
    }

    @Override
    public void c() {
        stage.c();
    }
}
