package com.cyvelor.stonepixelage.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.cyvelor.stonepixelage.StoneGame;

/**
 * Desktop start: runs the game in an 800x480 window; its tracker prints each screen name.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Stone Pixel Age");
        config.setWindowedMode(800, 480);
        // StoneGame calls the tracker with each screen name. Here it only prints the name to
        // standard output.
        new Lwjgl3Application(new StoneGame(screenName -> System.out.println("Screen: " + screenName)), config);
    }
}
