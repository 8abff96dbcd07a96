/*
 * Builds a level from a Tiled map file: loadLevel loads the map, wraps it in a renderer scaled by
 * 0.025, then walks the visible rectangle objects of each visible named layer and passes them,
 * scaled to world units, to the environment, item manager or entity world according to the layer
 * name. The renderer is returned for drawing, render points it at the game camera's view, and
 * dispose frees the current map and renderer.
 */
package com.cyvelor.stonepixelage.level;

import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapRenderer;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.cyvelor.stonepixelage.managers.camera.GameCamera;
import com.cyvelor.stonepixelage.managers.world.EntityWorld;
import com.cyvelor.stonepixelage.render.ScaledMapRenderer;
import com.cyvelor.stonepixelage.entities.environment.BoxArea;
import com.cyvelor.stonepixelage.entities.environment.Spine;
import com.cyvelor.stonepixelage.environment.Environment;
import com.cyvelor.stonepixelage.items.ItemManager;

/**
 * Handles level loading and disposing.
 */
public class TiledLevelLoader implements LevelLoader {

    private static final String logTag = TiledLevelLoader.class.getName();
    private final GameCamera cameraHolder;
    private final Environment environment;
    private final ItemManager itemManager;
    private final EntityWorld entityManager;
    /**
     * Together with the map, set by loadLevel to the most recently loaded level; both are null
     * before the first call.
     */
    private OrthogonalTiledMapRenderer mapRenderer;
    private TiledMap tiledMap;

    public TiledLevelLoader(final GameCamera cameraHolder, final Environment environment,
                            final ItemManager itemManager, final EntityWorld entityManager) {
        this.cameraHolder = cameraHolder;
        this.environment = environment;
        this.itemManager = itemManager;
        this.entityManager = entityManager;
    }

    @Override
    public TiledMapRenderer loadLevel(final Level level) {
        Gdx.app.log(logTag, "Loading level : " + level.getMapPath());
        // Each call first disposes the map and renderer of the call before it.
        if (tiledMap != null) {
            dispose();
        }
        tiledMap = new TmxMapLoader().load(level.getMapPath());
        // 0.025 is world units per map pixel, the same factor applied to object bounds below, so
        // tiles and objects line up.
        mapRenderer = new ScaledMapRenderer(tiledMap, 0.025F);

        tiledMap.getTileSets();

        // Load object layers in tiled map to game level; map units are scaled by 0.025
        for (MapLayer layer : tiledMap.getLayers()) {
            if (layer == null || !layer.isVisible() || layer.getName() == null) {
                // Skip missing, hidden or unnamed layers
                continue;
            }
            for (MapObject mapObject : layer.getObjects()) {
                if (!mapObject.isVisible() || !(mapObject instanceof RectangleMapObject)) {
                    continue;
                }
                Rectangle bounds = ((RectangleMapObject) mapObject).getRectangle();
                // The upper-cased layer name must match an EntityType constant, so a layer named
                // items becomes ITEMS; any other name makes valueOf throw
                // IllegalArgumentException.
                EntityType type = EntityType.valueOf(layer.getName().toUpperCase());
                // A 40 by 80 pixel object at (400, 200) becomes a 1 by 2 area at (10, 5).
                float x = bounds.getX() * 0.025F;
                float y = bounds.getY() * 0.025F;
                float w = bounds.getWidth() * 0.025F;
                float h = bounds.getHeight() * 0.025F;
                Vector2 pos = new Vector2(x, y);
                MapProperties properties = mapObject.getProperties();
                // Names the item or character class to create; only the ITEMS and CHARS cases use
                // it.
                String spawn = properties.get("type", String.class);
                switch (type) {
                    case BOX:
                        // Flags are stored as strings; Boolean.valueOf yields true only for "true"
                        // in any case, and false when the property is missing.
                        boolean isDeathBox = Boolean.valueOf(properties.get("isDeathBox", String.class));
                        boolean isEndLevel = Boolean.valueOf(properties.get("isEndLevel", String.class));
                        environment.addBoxArea(new BoxArea(x, y, w, h, isDeathBox, isEndLevel));
                        break;
                    case ITEMS:
                        itemManager.spawnItem(spawn, pos);
                        break;
                    case CHARS:
                        // The object's bottom-right corner, passed to spawn with its bottom-left
                        // corner, so the rectangle's width sets the span between the two points.
                        Vector2 patrolEnd = new Vector2(x + w, y);
                        entityManager.spawn(spawn, pos, patrolEnd);
                        break;
                    case SPINES:
                        // Missing properties default to speed 1, no wait and direction 0; a
                        // non-numeric value makes parseInt or parseFloat throw
                        // NumberFormatException.
                        String speed = properties.get("speed", "1", String.class);
                        String secondsToWait = properties.get("numSecondsToWait", "0", String.class);
                        String direction = properties.get("direction", "0", String.class);
                        Spine spine = new Spine(pos, Integer.parseInt(speed), Float.parseFloat(secondsToWait), Integer.parseInt(direction));
                        environment.addSpine(spine);
                        break;
                }
            }
        }





        return mapRenderer;
    }

    @Override
    public void render() {
        // Needs loadLevel to have run first, since the renderer is created there.
        mapRenderer.setView(cameraHolder.getCamera());
    }

    @Override
    public void dispose() {
        Gdx.app.log(logTag, "Disposing LevelHandler");
        mapRenderer.dispose();
        tiledMap.dispose();

    }
}
