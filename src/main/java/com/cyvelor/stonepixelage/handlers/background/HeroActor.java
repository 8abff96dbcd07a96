/*
 * An Image whose drawable region is swapped on each act call for the current frame of a looping
 * animation. The frame is chosen from the delta time accumulated so far.
 */
package com.cyvelor.stonepixelage.handlers.background;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

class HeroActor extends Image
{

	protected Animation animation;
	final BackgroundImpl owner;

	private float stateTime;

	public HeroActor(BackgroundImpl owner, Animation animation)
	{
		super((TextureRegion) animation.getKeyFrame(0));

		stateTime = 0;

		this.owner = owner;
		this.animation = animation;
	}

	@Override
	public void act(float delta)
	{
		stateTime += delta;

		// This cast holds because the Image(TextureRegion) constructor wraps the region in a
		// TextureRegionDrawable. Setting that drawable's region changes what is drawn without
		// creating a new drawable.
		TextureRegionDrawable drawable = (TextureRegionDrawable) getDrawable();
		drawable.setRegion((TextureRegion) animation.getKeyFrame(stateTime, true));

		super.act(delta);
	}

}
