package com.cyvelor.stonepixelage.font;

import com.badlogic.gdx.graphics.g2d.e;
import com.badlogic.gdx.graphics.t;
import com.badlogic.gdx.h;

/**
 * The small, medium and large fonts load the same file as separate objects, so each can keep its
 * own scale.
 */
public class FontsImpl implements Fonts {

    private final e smallFont;
    private final e mediumFont;
    private final e largeFont;
    private final e gameFont;
    private final e splashFont;

    public FontsImpl() {
        this.smallFont = new e(h.e.b("font/main_font.fnt"), false);
        this.mediumFont = new e(h.e.b("font/main_font.fnt"), false);
        this.largeFont = new e(h.e.b("font/main_font.fnt"), false);
        this.gameFont = new e(h.e.b("font/game_font.fnt"), false);
        this.splashFont = new e(h.e.b("font/splash_font.fnt"), false);

        // Font scales
        gameFont.a(2.0f);
        smallFont.a(0.75f);
        mediumFont.a(1.0f);
        largeFont.a(2.0f);
        splashFont.a(1.0f);

        // Smoothen filtering
        gameFont.d().k().a(t.Linear, t.Linear);
        smallFont.d().k().a(t.Linear, t.Linear);
        mediumFont.d().k().a(t.Linear, t.Linear);
        largeFont.d().k().a(t.Linear, t.Linear);
        splashFont.d().k().a(t.Linear, t.Linear);
    }

    @Override
    public e smallFont() {
        return smallFont;
    }

    @Override
    public e mediumFont() {
        return mediumFont;
    }

    /**
     * c() is called on every font, including largeFont, which no getter exposes.
     */
    @Override
    public void c() {
        largeFont.c();
        mediumFont.c();
        smallFont.c();
        splashFont.c();
        gameFont.c();
    }

    @Override
    public e gameFont() {
        return gameFont;
    }

    @Override
    public e splashFont() {
        return splashFont;
    }

}
