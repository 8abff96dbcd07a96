/*
 * Fixed relative paths of the texture atlas files used by the game.
 */
package com.cyvelor.stonepixelage.constants;

public class Assets {
    public static final String[] ATLAS_PATHS = new String[]{
            "atlas/chars_assets.atlas",
            "atlas/items_assets.atlas",
            "atlas/smoke_assets.atlas",
            "atlas/world_assets.atlas"
    };
}
