/*
 * Asset access by exact region name, name prefix or entity class, plus the background texture.
 * Implementations also receive load errors and release resources on dispose.
 */
package com.cyvelor.stonepixelage.managers.assets;

import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;

import java.util.List;

/**
 * Facilitates asset management.
 */
public interface GameAssets extends AssetErrorListener, Disposable
{

	TextureRegion getRegionOf(Class type);

	Texture getBackground();

	List getRegionsWithPrefix(String name);

	TextureRegion getRegion(String name);

	List getRegions(Class type);

}
