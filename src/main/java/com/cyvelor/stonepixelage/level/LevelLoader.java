package com.cyvelor.stonepixelage.level;

import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.maps.tiled.TiledMapRenderer;

/**
 * Handles level loading.
 */
public interface LevelLoader extends Disposable {
    /**
     * Loads the map of the given level and the objects placed on it.
     *
     * @param level the level to load
     * @return the renderer of the loaded map
     */
    TiledMapRenderer loadLevel(Level level);

    /**
     * Draws the map loaded by the last loadLevel call, so loadLevel must run first.
     */
    void render();
}
