/*
 * Draws a logo with a credits label beneath it at the bottom of an 800 by 480 stage, plus one
 * pooled star-explosion particle effect at the centre. The constructor loads the logo texture and
 * the particle definition, takes one effect from a pool built on the loaded effect, and reports
 * the class name to the game's tracker. Render draws the effect through the stage's batch before
 * the stage's actors, advancing it by the frame delta. The hide, pause and resume overrides only
 * delegate to the base class.
 */
package com.cyvelor.stonepixelage.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.cyvelor.stonepixelage.StoneGame;
import com.cyvelor.stonepixelage.font.Fonts;
import com.cyvelor.stonepixelage.font.FontsImpl;
import com.cyvelor.stonepixelage.navigation.ScreenManager;

public class SplashScreen extends AbstractGameScreen {

    private final Stage stage;

    private final Fonts fontsHandler;

    private final Texture textureLogo;
    private final Image imageLogo;
    private final ParticleEffect particleEffect;
    private final ParticleEffectPool bombEffectPool;
    private final PooledEffect effect;

    public SplashScreen(final ScreenManager sManager) {
        super(sManager);

        fontsHandler = new FontsImpl();
        stage = new Stage(new StretchViewport(800f, 480f));
        textureLogo = new Texture(Gdx.files.internal("logo/logo_hat.png"));
        imageLogo = new Image(textureLogo);

        // Setup Actors
        final LabelStyle labelStyle = new LabelStyle(fontsHandler.splashFont(), null);
        final Label creditsLabel = new Label("Pebblecraft Games", labelStyle);
        creditsLabel.setPosition(0f, 0f);

        particleEffect = new ParticleEffect();
        // The second argument is the folder in which the effect's image files are looked up.
        particleEffect.load(Gdx.files.internal("particles/star_explosion.p"), Gdx.files.internal("particles/"));

        // The pool starts with room for 1 effect and keeps at most 2 freed effects for reuse.
        bombEffectPool = new ParticleEffectPool(particleEffect, 1, 2);
        effect = bombEffectPool.obtain();
        // 400 by 240 is the centre of the 800 by 480 virtual area.
        effect.setPosition(400f, 240f);

        final Table table = new Table();
        // The logo is laid out at a fixed 300 by 180 whatever the texture size, and the credits
        // label gets 20 units of padding on each side.
        table.add(imageLogo).width(300f).height(180f);
        table.row();
        table.add(creditsLabel).pad(20f);

        final Stack root = new Stack();
        // bottom() aligns the table's contents to the bottom of the full-size stack.
        root.add(table.bottom());
        root.setSize(800f, 480f);
        stage.addActor(root);

        // Finally send the screen's name to the tracker
        ((StoneGame) screenStateHandler.getGame()).getTracker().trackScreen(this.getClass().getName());
    }

    /*
     * (non-Javadoc)
     * @see com.cyvelor.stonepixelage.screens.AbstractGameScreen#dispose()
     */
    @Override
    public void dispose() {
        super.dispose();
        textureLogo.dispose();
        stage.dispose();
        // The pool's effects share the textures of the loaded effect, which owns and disposes them.
        particleEffect.dispose();
        // Returns the single obtained effect to the pool it came from.
        effect.free();
    }

    /*
     * (non-Javadoc)
     * @see com.cyvelor.stonepixelage.screens.AbstractGameScreen#hide()
     */
    @Override
    public void hide() {
        super.hide();
    }

    /*
     * (non-Javadoc)
     * @see com.cyvelor.stonepixelage.screens.AbstractGameScreen#pause()
     */
    @Override
    public void pause() {
        super.pause();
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

        // The effect has its own begin/end pass before stage.draw, so the logo and label are drawn
        // over the particles; draw with delta also advances the effect's simulation.
        stage.getBatch().begin();
        effect.draw(stage.getBatch(), delta);
        stage.getBatch().end();

        // Unlike the other screens, act receives the frame delta here, so stage actions advance by
        // real elapsed time.
        stage.act(delta);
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
        // Passing true centres the camera so the virtual area maps onto the whole new window.
        this.stage.getViewport().update(width, height, true);
    }

    /*
     * (non-Javadoc)
     * @see com.cyvelor.stonepixelage.screens.AbstractGameScreen#resume()
     */
    @Override
    public void resume() {
        super.resume();
    }
}
