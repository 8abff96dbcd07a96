/*
 * Loads five bitmap fonts from internal font files and sets each one's scale and linear texture
 * filtering in the constructor. Four of them are handed out through getters, and all five are
 * disposed together.
 */
package com.cyvelor.stonepixelage.font;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.Gdx;

public class FontsImpl implements Fonts {

    private final BitmapFont smallFont;
    private final BitmapFont mediumFont;
    private final BitmapFont largeFont;
    private final BitmapFont gameFont;
    private final BitmapFont splashFont;

    public FontsImpl() {
        // The small, medium and large fonts load the same file as separate instances, because
        // scale lives in each font's own data and would otherwise be shared.
        this.smallFont = new BitmapFont(Gdx.files.internal("font/main_font.fnt"), false);
        this.mediumFont = new BitmapFont(Gdx.files.internal("font/main_font.fnt"), false);
        this.largeFont = new BitmapFont(Gdx.files.internal("font/main_font.fnt"), false);
        this.gameFont = new BitmapFont(Gdx.files.internal("font/game_font.fnt"), false);
        this.splashFont = new BitmapFont(Gdx.files.internal("font/splash_font.fnt"), false);

        // Font scales
        gameFont.getData().setScale(2.0f);
        // Scales multiply the glyph sizes from the file: 0.75 shrinks a 20-unit glyph to 15, and
        // 2.0 doubles it to 40.
        smallFont.getData().setScale(0.75f);
        mediumFont.getData().setScale(1.0f);
        largeFont.getData().setScale(2.0f);
        splashFont.getData().setScale(1.0f);

        // Smoothen filtering
        gameFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        // Linear filtering blends texels when scaled text is drawn, so the 0.75 and 2.0 scales
        // look smooth instead of blocky.
        smallFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        mediumFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        largeFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        splashFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
    }

    @Override
    public BitmapFont smallFont() {
        return smallFont;
    }

    @Override
    public BitmapFont mediumFont() {
        return mediumFont;
    }

    /**
     * dispose() is called on every font, including largeFont, which no getter exposes.
     */
    @Override
    public void dispose() {
        largeFont.dispose();
        mediumFont.dispose();
        smallFont.dispose();
        splashFont.dispose();
        gameFont.dispose();
    }

    @Override
    public BitmapFont gameFont() {
        return gameFont;
    }

    @Override
    public BitmapFont splashFont() {
        return splashFont;
    }

}
