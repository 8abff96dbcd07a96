/*
 * Builds every looping animation from animations/animations.json at construction time, then hands
 * out the one that fits an entity's state. Each top-level JSON entry names an owner and lists
 * actions, and each action's frames come from GameAssets by its name prefix. The cache is static,
 * so all instances share it and a second construction overwrites matching keys.
 */
package com.cyvelor.stonepixelage.systems.animation;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonValue.JsonIterator;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.files.FileHandle;
import com.cyvelor.stonepixelage.entities.bodies.chars.Hero;
import com.cyvelor.stonepixelage.entities.bodies.chars.enemies.Enemy;
import com.cyvelor.stonepixelage.managers.assets.GameAssets;

import java.util.HashMap;
import java.util.Map;

//    Caches all animations on creation
public class AnimationManager implements AnimationSelector {

    /**
     * Each key is the owner name plus the action type, so "Hero" with type "IDLE" gives
     * "HeroIDLE".
     */
    private static final Map animations = new HashMap();

    public AnimationManager(GameAssets gameAssets) {
        FileHandle animationFile = Gdx.files.internal("animations/animations.json");
        JsonReader reader = new JsonReader();
        JsonValue rawAnimation = reader.parse(animationFile.readString());

        JsonIterator owningObjectsIterator = rawAnimation.iterator();
        while(owningObjectsIterator.hasNext()) {
            JsonValue owningObject = owningObjectsIterator.next();
            JsonIterator actionsIterator = owningObject.iterator();
            while(actionsIterator.hasNext()) {
                Animation animation;
                JsonValue action = actionsIterator.next();
                // An action with no type is keyed by the owner name alone, which is how the
                // "Smoke" entry gets its key.
                String actionName = "";
                if (action.has("type"))
                    actionName = action.getString("type");
                TextureRegion[] regions = (TextureRegion[]) gameAssets.getRegionsWithPrefix(action.getString("name")).toArray(new TextureRegion[0]);
                // By default the whole cycle lasts one second, so 4 regions give 0.25 s per frame.
                // With no regions this is a float division by zero, which gives Infinity rather
                // than an exception.
                float frameDuration = 1f / regions.length;
                if (action.has("duration"))
                    frameDuration = action.getFloat("duration");
                animation = new Animation(frameDuration, regions);
                animation.setPlayMode(PlayMode.LOOP);
                animations.put(owningObject.name + actionName, animation);
            }
        }
    }

    @Override
	public Animation getSmokeAnimation() {
		return (Animation)animations.get("Smoke");
	}

    @Override
    public void updateHeroAnimation(Hero hero) {
        Animation newAnimation;
        // The key is the class's simple name plus a state word. All airborne states share JUMPING
        // and unlisted states fall back to IDLE, so each of these keys must exist for the hero's
        // class or the equals check below throws on null.
        switch (hero.getCurrentState()) {
            case FALLING:
            case JUMP_FALLING:
            case JUMP_RISING:
                newAnimation = (Animation)animations.get(hero.getClass().getSimpleName() + "JUMPING");
                break;
            case GROUNDED:
                // Only a horizontal velocity of exactly zero counts as idle.
                if (hero.getVelocity().x == 0)
                    newAnimation = (Animation)animations.get(hero.getClass().getSimpleName() + "IDLE");
                else
                    newAnimation = (Animation)animations.get(hero.getClass().getSimpleName() + "WALKING");
                break;
            default:
                newAnimation = (Animation)animations.get(hero.getClass().getSimpleName() + "IDLE");
                break;
        }
        if (!newAnimation.equals(hero.getAnimation()))
            hero.setAnimation(newAnimation);

    }

    @Override
    public void updateEnemyAnimation(Enemy enemy) {
        Animation newAnimation;
        // The key is the enemy's class name followed by the string form of its action state, so
        // the JSON needs one typed entry for each state.
        newAnimation = (Animation)animations.get(enemy.getClass().getSimpleName() + enemy.getEntityActionState());
        if (!newAnimation.equals(enemy.getAnimation()))
            enemy.setAnimation(newAnimation);
    }
}
