/*
 * Loads texture atlases through a libGDX AssetManager, applies linear filtering to their textures,
 * and keeps them in a list whose order decides lookups. The background image is loaded separately
 * from the manager. Region lookups either return the first atlas region with an exact name or
 * gather every region whose name starts with a prefix. Class lookups first translate the class
 * through AssetNameMap. Load failures go to error, which logs them, and dispose releases the
 * manager, the atlases and the background.
 */
package com.cyvelor.stonepixelage.managers.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cyvelor.stonepixelage.constants.Assets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Implementation of the {@link GameAssets} interface.
 */
public class GameAssetManager implements GameAssets
{

	public static final String TAG = GameAssetManager.class.getName();

	private static final Map CLASS_NAMES = new AssetNameMap();
	/**
	 * Static, so all instances share it, and each construction fills it again.
	 */
	private static final Map atlasesByPath = new HashMap<>();

	/**
	 * Kept in loading order, so getRegion returns the region from the earliest atlas that has a
	 * match.
	 */
	private final List atlases = new LinkedList<>();
	private final AssetManager loader = new AssetManager();
	private final Texture background;

	public GameAssetManager()
	{
		// With this listener set, load failures are passed to error and logged.
		loader.setErrorListener(this);

		loadAtlases();

		for (String path : Assets.ATLAS_PATHS)
		{
			loader.load(path, TextureAtlas.class);
			TextureAtlas atlas = loader.get(path);

			atlasesByPath.put(path, atlas);

			for (Texture texture : atlas.getTextures())
			{
				// Linear filtering smooths textures that are drawn at a scale other than one.
				texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}

			atlases.add(atlas);
		}

		Gdx.app.log(TAG, "# of assets loaded: " + loader.getAssetNames().size);

		loader.finishLoading();

		background = new Texture(Gdx.files.internal("background.png"));
		background.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}

	private void loadAtlases()
	{
		loader.setErrorListener(this);

		loader.load("atlas/items_assets.atlas", TextureAtlas.class);
		loader.load("atlas/chars_assets.atlas", TextureAtlas.class);
		loader.load("atlas/smoke_assets.atlas", TextureAtlas.class);
		loader.load("atlas/world_assets.atlas", TextureAtlas.class);

		// Blocks until all four queued atlases have loaded.
		loader.finishLoading();

		Gdx.app.log(TAG, "# of assets loaded: " + loader.getAssetNames().size);

		for (String name : loader.getAssetNames())
		{
			Gdx.app.log(TAG, "asset: " + name);
		}
	}

	@Override
	public TextureRegion getRegionOf(Class type)
	{
		// This is an exact lookup; for example, ScoreItem finds the region named "score_item".
		return getRegion((String) CLASS_NAMES.get(type));
	}

	@Override
	public Texture getBackground()
	{
		return background;
	}

	@Override
	public List getRegionsWithPrefix(String prefix)
	{
		List regions = new ArrayList<>();

		for (Object atlasObject : atlases)
		{
			TextureAtlas atlas = (TextureAtlas) atlasObject;

			// Results follow the atlas order, then each atlas's own region order. An empty prefix
			// matches every region.
			for (AtlasRegion region : atlas.getRegions())
			{
				if (region.name.startsWith(prefix))
				{
					regions.add(region);
				}
			}
		}

		return regions;
	}

	@Override
	public void error(AssetDescriptor asset, Throwable throwable)
	{
		Gdx.app.error(TAG, "Couldn't load asset '" + asset.file + "'", throwable);
	}

	@Override
	public TextureRegion getRegion(String name)
	{
		for (Object atlasObject : atlases)
		{
			TextureAtlas atlas = (TextureAtlas) atlasObject;

			TextureRegion region = atlas.findRegion(name);

			if (region != null)
			{
				return region;
			}
		}

		return null;
	}

	@Override
	public List getRegions(Class type)
	{
		// type must be mapped in AssetNameMap. Otherwise the prefix is null, and startsWith throws
		// NullPointerException as soon as any region is checked.
		return getRegionsWithPrefix((String) CLASS_NAMES.get(type));
	}

	@Override
	public void dispose()
	{
		loader.dispose();

		for (Object atlasObject : atlases)
		{
			TextureAtlas atlas = (TextureAtlas) atlasObject;
			atlas.dispose();
		}

		// The background was created directly rather than through the loader, so it needs its own
		// dispose call.
		background.dispose();
	}

}
