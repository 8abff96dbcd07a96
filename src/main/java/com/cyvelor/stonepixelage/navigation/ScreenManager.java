/*
 * Declares navigation between game screens: switching by type, stepping forward or back, resizing,
 * and drawing each frame of the active or changing screen.
 */
package com.cyvelor.stonepixelage.navigation;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.cyvelor.stonepixelage.navigation.registry.ScreenType;

public interface ScreenManager {

    Game getGame();

    void resize(int width, int height);

    void showScreen(ScreenType screenType);

    void showNextScreen();

    void showPreviousScreen();

    Screen getCurrentScreen();

    void renderFrame();

}
