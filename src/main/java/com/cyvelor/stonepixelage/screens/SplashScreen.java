package com.cyvelor.stonepixelage.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.f.a.a.p;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.c.b;
import com.cyvelor.stonepixelage.StoneGame;
import com.cyvelor.stonepixelage.font.Fonts;
import com.cyvelor.stonepixelage.font.FontsImpl;
import com.cyvelor.stonepixelage.navigation.ScreenManager;

public class SplashScreen extends AbstractGameScreen {

    private final Stage stage;

    private final Fonts fontsHandler;

    private final Texture textureLogo;
    private final Image imageLogo;
    private final ParticleEffectPool bombEffectPool;
    private final PooledEffect effect;

    public SplashScreen(final ScreenManager sManager) {
        super(sManager);

        fontsHandler = new FontsImpl();
        stage = new Stage(new b(800f, 480f));
        // The texture is owned by this screen and is disposed in dispose; the Image only draws it.
        textureLogo = new Texture(Gdx.e.b("logo/logo_hat.png"));
        imageLogo = new Image(textureLogo);

        // Setup Actors
        final LabelStyle labelStyle = new LabelStyle(fontsHandler.splashFont(), null);
        final Label creditsLabel = new Label("Pebblecraft Games", labelStyle);
        creditsLabel.a(0f, 0f);

        final ParticleEffect particleEffect = new ParticleEffect();
        particleEffect.a(Gdx.e.b("particles/star_explosion.p"), Gdx.e.b("particles/"));

        // Pool starting with 1 effect and holding at most 2; one effect is taken at once and
        // placed at 400, 240, the centre of the 800 by 480 stage.
        bombEffectPool = new ParticleEffectPool(particleEffect, 1, 2);
        effect = bombEffectPool.c();
        effect.a(400f, 240f);

        final Table table = new Table();
        // The logo cell is sized 300 by 180, and the credits label goes on the next row with 20
        // units of padding.
        table.d(imageLogo).a(300f).b(180f);
        table.L();
        table.d(creditsLabel).c(20f);

        final p root = new p();
        root.d(table.O());
        root.c(800f, 480f);
        stage.b(root);

        // Finally send the screen's name to the tracker
        ((StoneGame) screenStateHandler.getGame()).getTracker().b_(this.getClass().getName());
    }

    /*
     * (non-Javadoc)
     * @see com.cyvelor.stonepixelage.screens.AbstractGameScreen#dispose()
     */
    @Override
    public void dispose() {
        super.dispose();
        textureLogo.c();
        stage.c();
        // The effect taken from the pool is released last, after the texture and stage.
        effect.b();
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

        Gdx.g.glClearColor(0f, 0f, 0f, 1f);
        // clear the color buffer
        Gdx.g.glClear(16384);

        // The particle effect is drawn in its own begin and end pass on the stage batch, before
        // the stage draws, so the effect sits behind the logo and label.
        stage.g().a();
        effect.a(stage.g(), delta);
        stage.g().b();

        // Unlike the other screens, the stage is acted with delta here so its actors advance each
        // frame.
        stage.a(delta);
        stage.a();
    }

    /*
     * (non-Javadoc)
     * @see com.cyvelor.stonepixelage.screens.AbstractGameScreen#resize(int,
     * int)
     */
    @Override
    public void resize(final int width, final int height) {
        super.resize(width, height);
        this.stage.h().a(width, height, true);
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
