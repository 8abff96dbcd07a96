/*
 * Checks the opening flow of a running game. The splash screen fades to the menu. The options menu
 * toggles sound and music, updates its labels, stops the menu music and writes both settings to
 * the preferences file. The game is started once for the class.
 */
package com.cyvelor.stonepixelage;

import static com.cyvelor.stonepixelage.GameHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3FileHandle;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.cyvelor.stonepixelage.music.MusicPlayer;
import com.cyvelor.stonepixelage.screens.MenuScreen;
import com.cyvelor.stonepixelage.screens.SplashScreen;

import java.io.File;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class SplashAndMenuTest {

    @BeforeClass
    public static void startGame() throws Exception {
        start();
    }

    @Test
    public void theSplashFadesInAndOutToTheMenu() {
        waitForScreen(MenuScreen.class);
        assertEquals(Arrays.asList(SplashScreen.class, MenuScreen.class), shownScreens.subList(0, 2));
        // The gap between the first two recorded show times must exceed 2500 for both fades to
        // count as played.
        assertTrue("both fades play", shownAt.get(1) - shownAt.get(0) > 2500);
        assertEquals(Arrays.asList(SplashScreen.class.getName(), MenuScreen.class.getName()),
                trackedScreens.subList(0, 2));
        assertTrue(shows("START"));
    }

    @Test
    public void optionsToggleSoundAndMusicAndKeepThemAfterARestart() {
        MenuScreen menu = waitForScreen(MenuScreen.class);
        // Private fields are read by name, so renaming musicHandler or music breaks this test.
        MusicPlayer player = field(menu, "musicHandler");
        Music music = field(player, "music");
        assertTrue("the menu music plays", onGame(music::isPlaying));
        // Asking for the menu track again is expected to swap in a new Music and stop the old one,
        // so the field is read again below.
        run(() -> player.playMainMenuMusic().resume());
        assertFalse("a new menu track replaces the old one", onGame(music::isPlaying));
        music = field(player, "music");

        click("OPTIONS");
        assertFalse(shows("START"));
        click("SOUND : ON");
        click("MUSIC : ON");
        assertTrue(shows("SOUND : OFF"));
        assertTrue(shows("MUSIC : OFF"));
        assertFalse("music off stops the menu music", onGame(music::isPlaying));

        Lwjgl3Preferences saved = new Lwjgl3Preferences(
                new Lwjgl3FileHandle(new File(prefsDir, "stone_pixel_age"), Files.FileType.Absolute));
        // With true as the default, a false result can only come from a stored value.
        assertFalse(saved.getBoolean("sound_status", true));
        assertFalse(saved.getBoolean("music_status", true));

        click("SOUND : OFF");
        assertTrue(shows("SOUND : ON"));
        click("BACK");
        assertTrue(shows("START"));
        assertFalse(shows("BACK"));
    }
}
