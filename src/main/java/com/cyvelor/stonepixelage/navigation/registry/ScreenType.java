/*
 * Names the screen situations passed to the factory's next and previous lookups.
 */
package com.cyvelor.stonepixelage.navigation.registry;

public enum ScreenType {
    HERO_DEATH, LEVEL_COMPLETED, GAME_OVER
}
