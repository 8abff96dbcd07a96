/*
 * Draws one game frame in layers: it clears the screen, draws the background and the tile map,
 * draws the entities from the environment, item manager and entity world in one sprite batch pass,
 * and then updates and draws the HUD stage on top. The sprite batch and shape renderer are created
 * here and released by dispose, after which render only clears the screen. drawEntity also steps
 * each blinking entity's counter, so the blink rate follows the render rate.
 */
package com.cyvelor.stonepixelage.render;

import com.badlogic.gdx.maps.tiled.TiledMapRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Disposable;
import com.cyvelor.stonepixelage.entities.Entity;
import com.cyvelor.stonepixelage.managers.camera.GameCamera;
import com.cyvelor.stonepixelage.handlers.background.Background;
import com.cyvelor.stonepixelage.environment.Environment;
import com.cyvelor.stonepixelage.hud.Hud;
import com.cyvelor.stonepixelage.items.ItemManager;
import com.cyvelor.stonepixelage.managers.world.EntityWorld;

import java.util.LinkedList;
import java.util.List;

/**
 * Renders the effects, the tile map, all entities and the HUD stage.
 */
public class GameRenderer implements Disposable {

    /**
     * Not final because dispose clears it; render checks it for null.
     */
    private SpriteBatch spriteBatch;
    private final OrthographicCamera camera;
    private final TiledMapRenderer mapRenderer;
    private final Hud hud;
    private final ShapeRenderer immediateRenderer;
    private final Background background;
    private final Vector3 scratchVector1;
    private final Vector3 scratchVector2;

    private final EntityWorld entityWorld;
    private final ItemManager itemManager;
    private final Environment environment;

    public GameRenderer(GameCamera camera, ItemManager itemManager, EntityWorld entityWorld, Environment environment, Hud hud, TiledMapRenderer mapRenderer, Background background) {
        spriteBatch = new SpriteBatch();
        this.itemManager = itemManager;
        this.entityWorld = entityWorld;
        this.environment = environment;
        this.camera = camera.getCamera();
        this.mapRenderer = mapRenderer;
        this.hud = hud;
        immediateRenderer = new ShapeRenderer();
        scratchVector1 = new Vector3();
        scratchVector2 = new Vector3();
        this.background = background;
    }

    private void drawEntity(Entity entity) {
        // While blinking, the entity is drawn only on even counter values, so counts 0, 1, 2, 3
        // give draw, skip, draw, skip. Leaving the blinking state resets the count to 0, so the
        // next blink starts with a visible frame.
        boolean blink = true;
        if (entity.isBlinking()) {

            blink = (entity.getBlinkFrameCounter() % 2 == 0);
            entity.setBlinkFrameCounter(entity.getBlinkFrameCounter() + 1);
        } else {
            entity.setBlinkFrameCounter(0);
        }

        if (!blink) {
            return;
        }

        // Checked after the blink step, so hidden entities and those without a texture still
        // advance their counter.
        if (!entity.isVisible() || entity.getTextureRegion() == null) {
            return;
        }

        // Draws the region's own pixel rectangle on its texture, stretched to the entity's
        // dimension and scaled and rotated about its origin, mirrored horizontally when the entity
        // faces LEFT; a null direction draws it unmirrored.
        spriteBatch.draw(
                entity.getTextureRegion().getTexture(),
                entity.getPosition().x,
                entity.getPosition().y,
                entity.getOrigin().x,
                entity.getOrigin().y,
                entity.getDimension().x,
                entity.getDimension().y,
                entity.getScale().x,
                entity.getScale().y,
                entity.getRotation(),
                entity.getTextureRegion().getRegionX(),
                entity.getTextureRegion().getRegionY(),
                entity.getRegionWidth(),
                entity.getRegionHeight(),
                entity.getViewDirection() == Entity.Direction.LEFT,
                false
        );
    }

    public void render() {
        Gdx.gl.glClearColor(0, 0, 0, 0);
        // color buffer bit
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // After dispose() the batch is null, so later calls only clear the screen.
        if (spriteBatch == null) {
            return;
        }
        // The camera's combined matrix applies to the background and the entities drawn with this
        // batch.
        spriteBatch.setProjectionMatrix(camera.combined);

        // draw effect model behind sprites
        background.draw(spriteBatch);

        // render the tile map
        mapRenderer.render();

        // Insertion order is draw order, so later groups cover earlier ones: bullets over the
        // hero, the hero over enemies, and so on down to the spines. Every element must be an
        // Entity because each is cast, and the hero must be non-null because drawEntity calls
        // methods on it.
        List entities = new LinkedList();
        entities.addAll(environment.getSpines());
        entities.addAll(itemManager.getScoreItems());
        entities.addAll(itemManager.getLifeItems());
        entities.addAll(entityWorld.getEnemies());
        entities.add(entityWorld.getHero());
        entities.addAll(entityWorld.getBullets());

        spriteBatch.begin();
        for (Object entity : entities) {
            drawEntity((Entity) entity);
        }
        spriteBatch.end();

        // The stage is acted and drawn after the batch has ended, so the HUD lies over all
        // entities; act() with no argument advances it by the frame's delta time.
        Stage hudStage = hud.getStage();
        hudStage.act();
        hudStage.draw();
    }

    @Override
    public void dispose() {
        // Nulling the batch turns render into a no-op. A second call to dispose() throws on the null
        // batch.
        spriteBatch.dispose();
        spriteBatch = null;
        immediateRenderer.dispose();
    }
}
