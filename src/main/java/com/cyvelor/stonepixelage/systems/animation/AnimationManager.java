package com.cyvelor.stonepixelage.systems.animation;

import com.badlogic.gdx.graphics.g2d.a;
import com.badlogic.gdx.graphics.g2d.an;
import com.badlogic.gdx.graphics.g2d.c;
import com.badlogic.gdx.h;
import com.badlogic.gdx.utils.ab;
import com.badlogic.gdx.utils.y;
import com.badlogic.gdx.utils.z;
import com.cyvelor.stonepixelage.entities.bodies.chars.Hero;
import com.cyvelor.stonepixelage.entities.bodies.chars.enemies.Enemy;
import com.cyvelor.stonepixelage.managers.assets.GameAssets;

import java.util.HashMap;
import java.util.Map;

//    Caches all animations on creation
public class AnimationManager implements AnimationSelector {

    /**
     * Static, so every instance shares one cache and a second constructor call overwrites entries
     * with the same keys.
     */
    private static final Map animations = new HashMap();

    public AnimationManager(GameAssets gameAssets) {
        com.badlogic.gdx.c.a animationFile = h.e.b("animations/animations.json");
        y reader = new y();
        z rawAnimation = reader.a(animationFile.m());

        ab owningObjectsIterator = rawAnimation.u();
        while(owningObjectsIterator.hasNext()) {
            z owningObject = owningObjectsIterator.a();
            ab actionsIterator = owningObject.u();
            while(actionsIterator.hasNext()) {
                a animation;
                z action = actionsIterator.a();
                String actionName = "";
                if (action.b("type"))
                    actionName = action.e("type");
                an[] regions = (an[]) gameAssets.getRegionsWithPrefix(action.e("name")).toArray(new an[0]);
                // Default spreads one second across all frames, e.g. 4 regions give 0.25 s per
                // frame; with no regions the length is 0 and the division yields infinity.
                float frameDuration = 1f / regions.length;
                if (action.b("duration"))
                    frameDuration = action.f("duration");
                animation = new a(frameDuration, regions);
                animation.a(c.LOOP);
                // Key is the owner's JSON name plus the action type, e.g. "Hero" + "WALKING" gives
                // "HeroWALKING"; getters must build keys the same way.
                animations.put(owningObject.a + actionName, animation);
            }
        }
    }

    @Override
	public a getSmokeAnimation() {
		return (a)animations.get("Smoke");
	}

    @Override
    public void updateHeroAnimation(Hero hero) {
        a newAnimation;
        switch (hero.getCurrentState()) {
            case FALLING:
            case JUMP_FALLING:
            case JUMP_RISING:
                // All three airborne states share one jumping animation.
                newAnimation = (a)animations.get(hero.getClass().getSimpleName() + "JUMPING");
                break;
            case GROUNDED:
                // A grounded hero with zero horizontal speed idles; any movement switches to
                // walking.
                if (hero.getVelocity().d == 0)
                    newAnimation = (a)animations.get(hero.getClass().getSimpleName() + "IDLE");
                else
                    newAnimation = (a)animations.get(hero.getClass().getSimpleName() + "WALKING");
                break;
            default:
                newAnimation = (a)animations.get(hero.getClass().getSimpleName() + "IDLE");
                break;
        }
        // Throws if no animation exists for the computed key, since the lookup returns null.
        if (!newAnimation.equals(hero.getAnimation()))
            hero.setAnimation(newAnimation);

    }

    @Override
    public void updateEnemyAnimation(Enemy enemy) {
        a newAnimation;
        // The key is the enemy's class simple name plus its action state; a missing entry makes
        // the next line throw.
        newAnimation = (a)animations.get(enemy.getClass().getSimpleName() + enemy.getEntityActionState());
        if (!newAnimation.equals(enemy.getAnimation()))
            enemy.setAnimation(newAnimation);
    }
}
