/*
 * Declares loading menu and level tracks, returned for chaining, and controlling playback.
 */
package com.cyvelor.stonepixelage.music;

import com.badlogic.gdx.utils.Disposable;
import com.cyvelor.stonepixelage.level.Level;

/**
 * Plays music
 */
public interface MusicPlayer extends Disposable {
    MusicPlayer playMainMenuMusic();

    MusicPlayer playLevelMusic(Level level);

    void resume();

    void pause();

    void stop();
}
