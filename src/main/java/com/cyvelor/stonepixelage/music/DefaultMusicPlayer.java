package com.cyvelor.stonepixelage.music;

import com.badlogic.gdx.h;
import com.cyvelor.stonepixelage.level.Level;
import com.cyvelor.stonepixelage.persistence.SaveData;

/**
 * Manages/Plays the different music present in the game
 */
public class DefaultMusicPlayer implements MusicPlayer {
    private com.badlogic.gdx.b.a music;
    private final SaveData progress;

    public DefaultMusicPlayer(SaveData progress) {
        this.progress = progress;
    }

    @Override
    public MusicPlayer playMainMenuMusic() {
        com.badlogic.gdx.c.a musicPath = h.e.b("music/main_menu.mp3");
        music = h.c.b(musicPath);
        music.a(true);
        return this;
    }

    @Override
    public MusicPlayer playLevelMusic(Level level) {
        // Any earlier track is disposed before a new one is chosen.
        c();
        com.badlogic.gdx.c.a musicPathParent = h.e.b("music/");
        // Even levels play the first level track, odd levels the second
        int randomInt = level.getNumber() % 2 == 0 ? 1 : 2;
        // Takes the first matching file; if none matches, music stays null and the other methods
        // do nothing.
        for (com.badlogic.gdx.c.a levelMusicFileHandle : musicPathParent.c()) {
            if (levelMusicFileHandle.h().startsWith("level_" + randomInt)) {
                music = h.c.b(levelMusicFileHandle);
                music.a(true);
                break;
            }
        }
        return this;
    }

    @Override
    public void resume() {
        // Playback only starts here and only when music is enabled in the saved settings.
        if (this.music != null && progress.isMusicEnabled()) {
            this.music.a();
        }
    }

    @Override
    public void c() {
        // Stops, disposes and clears, so calling it again is harmless.
        if (this.music != null) {
            stop();
            this.music.c();
            this.music = null;
        }
    }

    @Override
    public void pause() {
        if (this.music != null) {
            this.music.b();
        }
    }

    @Override
    public void stop() {
        if (this.music != null && this.music.e()) {
            this.music.d();
        }
    }
}
