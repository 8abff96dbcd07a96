/*
 * Keeps a level's box areas and spines in two lists that callers fill and read directly; only
 * spines get a texture and a per-step update.
 */
package com.cyvelor.stonepixelage.environment;

import com.cyvelor.stonepixelage.managers.assets.GameAssets;
import com.cyvelor.stonepixelage.entities.environment.BoxArea;
import com.cyvelor.stonepixelage.entities.environment.Spine;

import java.util.ArrayList;
import java.util.List;

public class EnvironmentImpl implements Environment {

    private final GameAssets assets;
    private final List spines;

    private final List boxAreas;

    public EnvironmentImpl(GameAssets assets) {
        this.assets = assets;
        this.spines = new ArrayList();
        this.boxAreas = new ArrayList();
    }


    @Override
    public List getBoxAreas() {
        // The live list is returned, so callers see later additions.
        return boxAreas;
    }

    @Override
    public void update(float delta) {
        // Update spines
        for (Spine spine : (List<Spine>) this.spines) {
            spine.update(delta);
        }
    }

    @Override
    public void addBoxArea(BoxArea area) {
        this.boxAreas.add(area);
    }

    @Override
    public void addSpine(Spine spine) {
        // The texture is looked up from the shared assets by class, so every spine gets the same
        // region before it is stored.
        spine.setTexture(assets.getRegionOf(Spine.class));
        this.spines.add(spine);
    }

    @Override
    public List getSpines() {
        return this.spines;
    }
}
