package com.cyvelor.stonepixelage.level;

import com.badlogic.gdx.d.b.l;
import com.badlogic.gdx.d.g;
import com.badlogic.gdx.d.i;
import com.badlogic.gdx.h;
import com.badlogic.gdx.math.ak;
import com.badlogic.gdx.math.al;
import com.cyvelor.stonepixelage.managers.camera.GameCamera;
import com.cyvelor.stonepixelage.managers.world.EntityWorld;
import com.cyvelor.stonepixelage.rendering.ScaledMapRenderer;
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
    private com.badlogic.gdx.d.b.a.b mapRenderer;
    private com.badlogic.gdx.d.b.c tiledMap;

    public TiledLevelLoader(final GameCamera cameraHolder, final Environment environment,
                            final ItemManager itemManager, final EntityWorld entityManager) {
        this.cameraHolder = cameraHolder;
        this.environment = environment;
        this.itemManager = itemManager;
        this.entityManager = entityManager;
    }

    @Override
    public com.badlogic.gdx.d.b.e loadLevel(final Level level) {
        h.a.c(logTag, "Loading level : " + level.getMapPath());
        // Each call replaces the map and renderer without disposing the earlier ones.
        tiledMap = new l().b(level.getMapPath());
        // 0.025 converts map units to world units; a 40-unit tile becomes 1 world unit.
        mapRenderer = new ScaledMapRenderer(tiledMap, 0.025F);

        tiledMap.d();

        // Load object layers in tiled map to game level; map units are scaled by 0.025
        for (com.badlogic.gdx.d.e layer : tiledMap.a()) {
            if (layer == null || !layer.d() || layer.a() == null) {
                // Skip missing, hidden or unnamed layers
                continue;
            }
            for (g mapO : layer.c()) {
                // Only visible rectangle objects take part; every other object kind is skipped.
                if (!mapO.a() || !(mapO instanceof com.badlogic.gdx.d.a.d)) {
                    continue;
                }
                ak bounds = ((com.badlogic.gdx.d.a.d) mapO).c();
                // The layer name must match an EntityType constant ignoring case; any other name
                // makes valueOf throw and aborts the load.
                EntityType type = EntityType.valueOf(layer.a().toUpperCase());
                float x = bounds.a() * 0.025F;
                float y = bounds.b() * 0.025F;
                float w = bounds.c() * 0.025F;
                float h = bounds.d() * 0.025F;
                al pos = new al(x, y);
                i properties = mapO.b();
                String spawn = properties.a("type", String.class);
                switch (type) {
                    case BOX:
                        // Absent flags give null, which Boolean.valueOf turns into false.
                        boolean isDeathBox = Boolean.valueOf(properties.a("isDeathBox", String.class));
                        boolean isEndLevel = Boolean.valueOf(properties.a("isEndLevel", String.class));
                        environment.addBoxArea(new BoxArea(x, y, w, h, isDeathBox, isEndLevel));
                        break;
                    case ITEMS:
                        itemManager.spawnItem(spawn, pos);
                        break;
                    case CHARS:
                        // Its x is the object's right edge, x + w, at the same height.
                        al patrolStart = new al(x + w, y);
                        entityManager.spawn(spawn, pos, patrolStart);
                        break;
                    case SPINES:
                        // Missing values fall back to speed 1, zero wait and direction 0; a value
                        // that is not numeric makes the parse throw.
                        String speed = properties.a("speed", "1", String.class);
                        String secondsToWait = properties.a("numSecondsToWait", "0", String.class);
                        String direction = properties.a("direction", "0", String.class);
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
        mapRenderer.a(cameraHolder.getCamera());
    }

    @Override
    public void c() {
        h.a.c(logTag, "Disposing LevelHandler");
        mapRenderer.c();
        // The renderer is disposed before the map it draws.
        tiledMap.c();

    }
}
