/*
 * Holds at most one looping track at a time: each play method disposes the current track and loads
 * a new one, but playback only starts when resume is called and music is enabled in the saved
 * settings. The play methods return the player so resume can be chained.
 */
package com.cyvelor.stonepixelage.music;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.cyvelor.stonepixelage.level.Level;
import com.cyvelor.stonepixelage.persistence.SaveData;

/**
 * Manages/Plays the different music present in the game
 */
public class DefaultMusicPlayer implements MusicPlayer {
    /**
     * Null when no track is loaded, including after dispose or when no level file matches.
     */
    private Music music;
    private final SaveData progress;

    public DefaultMusicPlayer(SaveData progress) {
        this.progress = progress;
    }

    @Override
    public MusicPlayer playMainMenuMusic() {
        // Any earlier track is disposed before the menu track is loaded.
        dispose();
        music = Gdx.audio.newMusic(Gdx.files.internal("music/main_menu.mp3"));
        music.setLooping(true);
        return this;
    }

    @Override
    public MusicPlayer playLevelMusic(Level level) {
        dispose();
        FileHandle musicPathParent = Gdx.files.internal("music/");
        // Even levels play the first level track, odd levels the second
        int trackNumber = level.getNumber() % 2 == 0 ? 1 : 2;
        // The first file in the music folder whose name starts with level_1 or level_2 is used; if
        // none matches, music stays null and resume plays nothing.
        for (FileHandle levelMusicFileHandle : musicPathParent.list()) {
            if (levelMusicFileHandle.name().startsWith("level_" + trackNumber)) {
                music = Gdx.audio.newMusic(levelMusicFileHandle);
                music.setLooping(true);
                break;
            }
        }
        return this;
    }

    @Override
    public void resume() {
        if (this.music != null && progress.isMusicEnabled()) {
            this.music.play();
        }
    }

    @Override
    public void dispose() {
        if (this.music != null) {
            stop();
            this.music.dispose();
            this.music = null;
        }
    }

    @Override
    public void pause() {
        if (this.music != null) {
            this.music.pause();
        }
    }

    @Override
    public void stop() {
        if (this.music != null && this.music.isPlaying()) {
            this.music.stop();
        }
    }
}
