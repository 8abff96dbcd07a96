package com.cyvelor.stonepixelage.collision;

import com.badlogic.gdx.math.Rectangle;
import com.cyvelor.stonepixelage.managers.world.EntityWorld;
import com.cyvelor.stonepixelage.entities.Entity;
import com.cyvelor.stonepixelage.entities.bodies.chars.Hero;
import com.cyvelor.stonepixelage.entities.bodies.weapons.bullets.Bullet;
import com.cyvelor.stonepixelage.entities.environment.BoxArea;
import com.cyvelor.stonepixelage.entities.environment.Spine;
import com.cyvelor.stonepixelage.entities.items.LifeItem;
import com.cyvelor.stonepixelage.entities.items.ScoreItem;
import com.cyvelor.stonepixelage.environment.Environment;
import com.cyvelor.stonepixelage.items.ItemManager;

import java.util.Iterator;
import java.util.List;

/**
 * Resolves hero collisions with boxes, enemies, spines, bullets and items once per frame. hitTimer
 * is -1 while no hit is active, and counts up from 0 during the blink window after a hit.
 */
public class CollisionHandler implements LevelLogic {

    private final Environment environment;
    private final EntityWorld entityWorld;
    private final ItemManager items;
    private BoxArea currentPlatform;
    private Hero hero;
    private boolean levelEnded;
    private float hitTimer;

    public CollisionHandler(Environment environment, ItemManager items, EntityWorld entityWorld) {
        this.environment = environment;
        this.entityWorld = entityWorld;
        // The hero is fetched again on every update, so this first value is only used until then.
        this.hero = entityWorld.getHero();
        this.items = items;
        // -1 means no hit is active. Any other value means a hit happened and its blink window is
        // running.
        this.hitTimer = -1;
    }

    /**
     * Resolves a hero-box collision by placing him on top, below the bottom or right beside one edge of the box. It
     * basicly looks where the hero is currently located and if a collision checker tells that he is standing on the box
     * it places him on top of it.
     */
    private void resolveBoxCollision(BoxArea box) {
        Rectangle hBounds = hero.getBounds();
        Rectangle bBounds = box.getBounds();

        // isStandingOn also stores this box as currentPlatform as a side effect.
        if (isStandingOn(box)) {
            switch (hero.getCurrentState()) {
                case GROUNDED:
                case FALLING:
                case JUMP_FALLING: {
                    // Places the hero's y on the box's top edge. The hero only moves when the
                    // state is GROUNDED, FALLING or JUMP_FALLING.
                    hBounds.y = bBounds.y + bBounds.getHeight();
                    hero.setGroundedState();

                    break;
                }
                case JUMP_RISING: {
                    // The 0.4 tolerance here is tighter than the 0.5 in the branch below.
                    boolean collidesOnBottom = (hBounds.y + hBounds.height) <= (bBounds.y + 0.4f) &&
                            hBounds.x < (bBounds.x + bBounds.width) &&
                            (hBounds.x + hBounds.width) > bBounds.x;
                    if (collidesOnBottom) {
                        hBounds.y = bBounds.y - hBounds.getHeight();
                        hero.setFallingState();
                    } else {
                        // If he is rising but not under the box, he is placed on top and his state
                        // is left unchanged.
                        hBounds.y = bBounds.y + bBounds.getHeight();
                    }

                    break;
                }
            }
        } else {
            // Only a quarter of the hero's width hangs off one side and three quarters off the
            // other, so grazing a corner does not count as a bottom hit. It also requires a
            // positive velocity y.
            boolean isBottom = hBounds.y + hBounds.height <= (bBounds.y + 0.5f) &&
                    (hBounds.x - (hBounds.width / 4.0f)) < (bBounds.x + bBounds.width) &&
                    (hBounds.x + (hBounds.width / 4.f) * 3.f > bBounds.x) &&
                    hero.getVelocity().y > 0;

            boolean isLeftSide = hBounds.x + hBounds.width <= (bBounds.x + 0.5f);
            boolean isRightSide = hBounds.x >= (bBounds.x + bBounds.width - 0.5f);

            if (isBottom) {
                hBounds.y = bBounds.y - hBounds.getHeight();
                // Clears the velocity so he does not stay pressed against the underside on the
                // next frame.
                hero.getVelocity().y = 0;
            } else if (isLeftSide) {
                hBounds.x = bBounds.x - hBounds.width;
            } else if (isRightSide) {
                hBounds.x = bBounds.x + bBounds.width;
            }
        }
    }

    /**
     * Only the first bullet that overlaps while no hit is active counts. Other bullets that
     * overlap in the same frame are ignored until the timer resets.
     */
    private void checkBulletHits() {
        Iterator<Bullet> bulletIterator = entityWorld.getBullets().iterator();
        while (bulletIterator.hasNext()) {
            Rectangle bBounds = bulletIterator.next().getBounds();
            Rectangle hBounds = hero.getBounds();

            if (hBounds.overlaps(bBounds) && hitTimer == -1) {
                hero.setBlink(true);
                hitTimer = 0;

                // Passes the iterator so the level can act on the current bullet while the loop is
                // still iterating.
                entityWorld.bounceSideways(bulletIterator, bBounds.x < hBounds.x);
            }
        }
    }

    /**
     * Updates the state flags which are used for hit-detection and resolving. Basicly checks if the hero is currently
     * under blinking and updates the timer. Other then that it checks for hits on enemies or spines and changes the
     * hero-state accordingly.
     */
    private void updateHitState(float delta) {
        Iterator enemyIterator = entityWorld.getEnemies().iterator();
        while (enemyIterator.hasNext()) {
            Rectangle eBounds = ((Entity) enemyIterator.next()).getBounds();
            Rectangle hBounds = hero.getBounds();

            // A stomp is checked before hitTimer, so stomping still works while the hero is
            // blinking.
            if (hBounds.overlaps(eBounds)) {
                // On top means the hero's y is in the upper quarter of the enemy. For example,
                // eBounds.y 10 and getHeight() 8 give a threshold of 16.
                boolean isOnTop = hBounds.y >= (eBounds.y + (eBounds.getHeight() / 4.0f) * 3.0f);
                if (isOnTop && hero.getVelocity().y < 0) {
                    entityWorld.bounceOnHead(enemyIterator);
                } else if (hitTimer == -1) {
                    hero.setBlink(true);
                    hitTimer = 0;

                    entityWorld.launchHero(eBounds.x < hBounds.x);
                }
            }
        }

        for (Spine spine : (List<Spine>) environment.getSpines()) {
            Rectangle sBounds = spine.getBounds();
            Rectangle hBounds = hero.getBounds();

            if (hBounds.overlaps(sBounds) && hitTimer == -1) {
                hero.setBlink(true);
                hitTimer = 0;

                entityWorld.launchHero(sBounds.x < hBounds.x);
            }
        }

        // The timer starts counting in the same frame the hit happened, so it reaches 0 + delta
        // right away.
        if (hitTimer != -1) {
            // 1.75s of blinking
            hitTimer += delta;
            // After 1.75s, hitTimer returns to -1 so new hits can register again.
            if (hitTimer >= 1.75f) {
                hitTimer = -1;
                hero.setBlink(false);
            }
        }
    }

    private boolean isStandingOn(BoxArea box) {
        // A null box, such as when there is no current platform, never counts as standing.
        if (box != null) {
            Rectangle hBounds = hero.getBounds();
            Rectangle bBounds = box.getBounds();

            if (hBounds.y <= (bBounds.y + bBounds.height) &&
                    hBounds.y > (bBounds.y + (bBounds.height / 4.0f) * 3.0f) &&
                    hero.getVelocity().y < 0 &&
                    (bBounds.x - (hBounds.width / 4.0f) * 3.0f) <= hBounds.x &&
                    (bBounds.x + bBounds.width + (hBounds.width / 4.0f) * 3.0f) >= (hBounds.x + hBounds.width)) {
                currentPlatform = box;
                return true;
            }
        }
        return false;
    }

    private void checkBoxAreas() {
        // This is cleared every frame, so the level is only complete while the hero overlaps an
        // end box.
        this.levelEnded = false;
        for (BoxArea box : (List<BoxArea>) environment.getBoxAreas()) {
            Rectangle bBounds = box.getBounds();

            if (hero.getBounds().overlaps(bBounds)) {
                if (box.isDeathBox()) {
                    // After a reset the loop keeps going over the remaining boxes in the same
                    // frame.
                    entityWorld.reset();
                } else if (box.isEndLevel()) {
                    levelEnded = true;
                } else {
                    resolveBoxCollision(box);
                }
            }

            // Remove all bullets which touch the box area
            Iterator<Bullet> bulletIterator = entityWorld.getBullets().iterator();
            while (bulletIterator.hasNext()) {
                Bullet bullet = bulletIterator.next();
                Rectangle bulletBounds = bullet.getBounds();
                if (bulletBounds.overlaps(bBounds)) {
                    entityWorld.removeEntity(bulletIterator);
                }
            }
        }
    }

    private void collectItems() {
        for (LifeItem item : (List<LifeItem>) items.getLifeItems()) {
            // Items already collected are skipped, so each one is collected at most once.
            if (!item.isCollected()) {
                Rectangle bounds = item.getBounds();

                if (hero.getBounds().overlaps(bounds)) {
                    items.collectLifeItem(item);
                }
            }
        }
        for (ScoreItem item : (List<ScoreItem>) items.getScoreItems()) {
            if (!item.isCollected()) {
                Rectangle bounds = item.getBounds();

                if (hero.getBounds().overlaps(bounds)) {
                    items.collectScoreItem(item);
                }
            }
        }
    }

    @Override
    public void update(float delta) {
        // The hero is fetched again in case the level replaced it.
        this.hero = entityWorld.getHero();

        // This runs before the box checks, so leaving the platform sets the falling state first.
        // Any box the hero overlaps this frame can then put him back on the ground.
        if (!isStandingOn(currentPlatform)) {
            currentPlatform = null;
            hero.setFallingState();
        }

        // Boxes are handled before hits and bullets, so hit tests use the position after it was
        // corrected.
        checkBoxAreas();
        collectItems();
        updateHitState(delta);
        checkBulletHits();
    }

    @Override
    public boolean isLevelComplete() {
        return levelEnded;
    }
}
