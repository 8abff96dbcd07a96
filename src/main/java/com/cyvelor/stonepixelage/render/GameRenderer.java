package com.cyvelor.stonepixelage.render;

import com.badlogic.gdx.d.b.e;
import com.badlogic.gdx.f.a.j;
import com.badlogic.gdx.graphics.g2d.ac;
import com.badlogic.gdx.graphics.glutils.o;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.h;
import com.badlogic.gdx.math.am;
import com.badlogic.gdx.utils.i;
import com.cyvelor.stonepixelage.entities.Entity;
import com.cyvelor.stonepixelage.managers.camera.GameCamera;
import com.cyvelor.stonepixelage.managers.effects.EffectsManager;
import com.cyvelor.stonepixelage.environment.Environment;
import com.cyvelor.stonepixelage.managers.hud.Hud;
import com.cyvelor.stonepixelage.items.ItemManager;
import com.cyvelor.stonepixelage.managers.world.EntityWorld;

import java.util.LinkedList;
import java.util.List;

/**
 * Renders the effects, the tile map, all entities and the HUD stage.
 */
public class GameRenderer implements i {

    private ac spriteBatch;
    private final l camera;
    private final e hud;
    private final Hud overlay;
    private final o immediateRenderer;
    private final EffectsManager effectsModel;
    private final am scratchVector1;
    private final am scratchVector2;

    private final EntityWorld heroModel;
    private final ItemManager enemyModel;
    private final Environment levelModel;

    public GameRenderer(GameCamera camera, ItemManager itemManager, EntityWorld entityWorld, Environment environment, Hud overlay, e defaultSystem, EffectsManager effects) {
        spriteBatch = new ac();
        enemyModel = itemManager;
        heroModel = entityWorld;
        levelModel = environment;
        this.camera = camera.getCamera();
        this.hud = defaultSystem;
        this.overlay = overlay;
        immediateRenderer = new o();
        scratchVector1 = new am();
        scratchVector2 = new am();
        effectsModel = effects;
    }

    private void drawEntity(Entity entity) {
        // While blinking, the entity is drawn only on even counter values, every other render
        // call: 0 drawn, 1 skipped, 2 drawn. Resetting to 0 when not blinking makes the next blink
        // start visible. The counter advances even for invisible entities.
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

        if (!entity.isVisible() || entity.getTextureRegion() == null) {
            return;
        }

        spriteBatch.a(
                entity.getTextureRegion().k(),
                entity.getPosition().d,
                entity.getPosition().e,
                entity.getOrigin().d,
                entity.getOrigin().e,
                entity.getDimension().d,
                entity.getDimension().e,
                entity.getScale().d,
                entity.getScale().e,
                entity.getRotation(),
                entity.getTextureRegion().p(),
                entity.getTextureRegion().q(),
                entity.getRegionWidth(),
                entity.getRegionHeight(),
                entity.getViewDirection() == Entity.Direction.LEFT,
                false
        );
    }

    public void render() {
        h.g.glClearColor(0, 0, 0, 0);
        // color buffer bit
        h.g.glClear(16384);

        // After c() the batch is null, so later calls only clear the screen.
        if (spriteBatch == null) {
            return;
        }
        spriteBatch.a(camera.f);

        // draw effect model behind sprites
        effectsModel.draw(spriteBatch);

        // render the tile map
        hud.a();

        // List order is draw order, later entries on top. The hero sits above items and enemies
        // and below the front entities. The list is rebuilt each call.
        List entities = new LinkedList();
        entities.addAll(levelModel.getEntities());
        entities.addAll(heroModel.getBackEntities());
        entities.addAll(enemyModel.getItems());
        entities.addAll(enemyModel.getEnemies());
        entities.add(heroModel.getHero());
        entities.addAll(heroModel.getFrontEntities());

        spriteBatch.a();
        for (Object entity : entities) {
            drawEntity((Entity) entity);
        }
        spriteBatch.b();

        // The HUD stage is handled last so it lands over everything else.
        j hudStage = overlay.getStage();
        hudStage.b();
        hudStage.a();
    }

    @Override
    public void c() {
        // Nulling the batch turns render into a no-op. A second call to c() throws on the null
        // batch.
        spriteBatch.c();
        spriteBatch = null;
    }
}
