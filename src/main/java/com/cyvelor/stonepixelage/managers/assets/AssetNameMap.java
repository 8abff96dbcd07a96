/*
 * Maps entity classes to atlas region names. GameAssetManager uses each value either as an exact
 * region name or as a prefix for a set of frames. A class that is not mapped gives null.
 */
package com.cyvelor.stonepixelage.managers.assets;

import com.cyvelor.stonepixelage.entities.bodies.weapons.bullets.RockBullet;
import com.cyvelor.stonepixelage.entities.bodies.weapons.bullets.SpearBullet;
import com.cyvelor.stonepixelage.entities.environment.Spine;
import com.cyvelor.stonepixelage.entities.items.LifeItem;
import com.cyvelor.stonepixelage.entities.items.ScoreItem;

import java.util.HashMap;

final class AssetNameMap extends HashMap
{

	AssetNameMap()
	{
		put(LifeItem.class, "heart2");
		put(ScoreItem.class, "score_item");
		put(SpearBullet.class, "spear");
		put(RockBullet.class, "rock");
		put(Spine.class, "spines");
	}

}
