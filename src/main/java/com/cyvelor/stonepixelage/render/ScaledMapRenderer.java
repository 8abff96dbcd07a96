/*
 * Draws orthogonal tile-map layers by building one textured quad per visible tile and passing it
 * straight to the batch. For each tile layer it finds the rows and columns the view bounds touch,
 * walks them from the top row down, and for each cell with a tile writes four vertices tinted by
 * the layer opacity, then applies the cell's flips and quarter turns to the texture coordinates.
 * The first time a region is used, its texture coordinates are pulled a hundredth of a pixel
 * inward, and a map shared across layers and frames remembers which regions are done.
 */
package com.cyvelor.stonepixelage.render;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer.Cell;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.graphics.Color;

import java.util.HashMap;
import java.util.Map;

import static com.badlogic.gdx.graphics.g2d.Batch.*;

/**
 * A map renderer which allows scaling, honors tile offsets and insets each tile's
 * texture region by a small margin.
 */
public class ScaledMapRenderer extends OrthogonalTiledMapRenderer {

    /**
     * Remembers every region already inset, keyed by the region object itself. It lives as long as
     * the renderer, so a region shared by many cells or tiles is inset only once.
     */
    Map paddedRegions = new HashMap();

    public ScaledMapRenderer(TiledMap map, float unitScale) {
        super(map, unitScale);
    }

    // Insets the region's texture coordinates once per region.
    private void padRegion(TextureRegion region) {
        // The check matters because setRegion changes the region in place; insetting on every draw
        // would shrink it by another 0.01 each frame. The pixel width and height that setRegion
        // derives round back to the original sizes, 15.98 to 16 for example, so quad sizes are
        // unchanged.
        if (paddedRegions.get(region) == null) {
            float x = region.getRegionX();
            float y = region.getRegionY();
            float width = region.getRegionWidth();
            float height = region.getRegionHeight();

            float invTexWidth = 1.0F / region.getTexture().getWidth();
            float invTexHeight = 1.0F / region.getTexture().getHeight();
            // Moves each edge 0.01 inward before dividing by the texture sizes. For example, x=32,
            // width=16 and a divisor of 256 give 32.01/256 ≈ 0.12504 and 47.99/256 ≈ 0.18746.
            region.setRegion((x+0.01f)*invTexWidth, (y+0.01f)*invTexHeight, (x+width-0.01f)*invTexWidth, (y+height-0.01f)*invTexHeight);

            paddedRegions.put(region, region);
        }
    }

    @Override
    public void renderTileLayer(TiledMapTileLayer layer) {

        Color batchColor = this.batch.getColor();
        // Only the fourth component is scaled by the opacity. The packed float is shared by every
        // vertex of every tile in this layer.
        float color = Color.toFloatBits(batchColor.r, batchColor.g, batchColor.b, batchColor.a * layer.getOpacity());

        // Tile size in world units, the same units as the view bounds: a 16-pixel tile with
        // unitScale 1/16 spans one unit.
        float tileWidth = layer.getTileWidth() * unitScale;
        float tileHeight = layer.getTileHeight() * unitScale;

        final int layerWidth = layer.getWidth();
        final int layerHeight = layer.getHeight();

        // Truncation and the clamp at 0 keep the first column inside the layer even when the view
        // starts left of it.
        final int col1 = Math.max(0, (int) (viewBounds.x / tileWidth));
        // Columns run from col1 up to, but not including, col2. The added tileWidth keeps a partly
        // covered last column: view x=10, width=20 and tileWidth=8 give col1=1 and col2=4.
        final int col2 = Math.min(layerWidth, (int) ((viewBounds.x + viewBounds.width + tileWidth) / tileWidth));

        final int row1 = Math.max(0, (int) (viewBounds.y / tileHeight));
        // Like col2 but used inclusively by the row loop, so row2 may equal the layer height;
        // getCell returns null there and the cell is skipped. With view y=0, height=20 and
        // tileHeight=8, row1 is 0, row2 is 3, and rows 3, 2, 1, 0 are drawn at y = 24, 16, 8, 0.
        final int row2 = Math.min(layerHeight, (int) ((viewBounds.y + viewBounds.height + tileHeight) / tileHeight));

        // y and x track the lower-left corner of the current cell; y starts at the top row and
        // drops one tile height per row.
        float y = row2 * tileHeight;
        float xStart = col1 * tileWidth;
        // Scratch array inherited from the renderer, holding one quad of four vertices with
        // position, color and texture coordinates; it is rewritten for every tile because the
        // batch copies it on each draw.
        float[] vertices = this.vertices;
        for (int row = row2; row >= row1; row--) {
            float x = xStart;
            for (int col = col1; col < col2; col++) {
                Cell cell = layer.getCell(col, row);
                // Empty cells still advance x so the later columns stay aligned; a cell without a
                // tile advances it further down.
                if (cell == null) {
                    x += tileWidth;
                    continue;
                }

                TiledMapTile tile = cell.getTile();
                if (tile != null) {
                    boolean flipX = cell.getFlipHorizontally();
                    boolean flipY = cell.getFlipVertically();
                    int rotations = cell.getRotation();

                    TextureRegion region = tile.getTextureRegion();
                    padRegion(region);

                    // Shifted by the tile offsets, scaled by unitScale like the tile size. The quad
                    // size comes from the region, so it may differ from the cell.
                    float x1 = x + tile.getOffsetX() * unitScale;
                    float y1 = y + tile.getOffsetY() * unitScale;
                    float x2 = x1 + region.getRegionWidth() * unitScale;
                    float y2 = y1 + region.getRegionHeight() * unitScale;

                    // v runs downward in the texture, so the bottom vertices take V2 and the top
                    // ones V; the vertices go bottom-left, top-left, top-right, bottom-right.
                    float u1 = region.getU();
                    float v1 = region.getV2();
                    float u2 = region.getU2();
                    float v2 = region.getV();

                    vertices[X1] = x1;
                    vertices[Y1] = y1;
                    vertices[C1] = color;
                    vertices[U1] = u1;
                    vertices[V1] = v1;

                    vertices[X2] = x1;
                    vertices[Y2] = y2;
                    vertices[C2] = color;
                    vertices[U2] = u1;
                    vertices[V2] = v2;

                    vertices[X3] = x2;
                    vertices[Y3] = y2;
                    vertices[C3] = color;
                    vertices[U3] = u2;
                    vertices[V3] = v2;

                    vertices[X4] = x2;
                    vertices[Y4] = y1;
                    vertices[C4] = color;
                    vertices[U4] = u2;
                    vertices[V4] = v1;

                    // U1 and U2 hold the left u and U3 and U4 the right one, so swapping the
                    // diagonal pairs mirrors the tile horizontally; the flipY block does the same
                    // with v for a vertical mirror.
                    if (flipX) {
                        float temp = vertices[U1];
                        vertices[U1] = vertices[U3];
                        vertices[U3] = temp;
                        temp = vertices[U2];
                        vertices[U2] = vertices[U4];
                        vertices[U4] = temp;
                    }
                    if (flipY) {
                        float temp = vertices[V1];
                        vertices[V1] = vertices[V3];
                        vertices[V3] = temp;
                        temp = vertices[V2];
                        vertices[V2] = vertices[V4];
                        vertices[V4] = temp;
                    }

                    // rotate the texture coordinates by the cell's number of quarter turns
                    if (rotations != 0) {
                        switch (rotations) {
                            case Cell.ROTATE_90: {
                                // Each vertex takes the texture coordinates of the next one in
                                // vertex order, a quarter turn. ROTATE_270 runs the same cycle
                                // backwards.
                                float tempV = vertices[V1];
                                vertices[V1] = vertices[V2];
                                vertices[V2] = vertices[V3];
                                vertices[V3] = vertices[V4];
                                vertices[V4] = tempV;

                                float tempU = vertices[U1];
                                vertices[U1] = vertices[U2];
                                vertices[U2] = vertices[U3];
                                vertices[U3] = vertices[U4];
                                vertices[U4] = tempU;
                                break;
                            }
                            // Swapping both diagonal pairs in u and v turns the tile by half a
                            // turn, the same as applying both flips.
                            case Cell.ROTATE_180: {
                                float tempU = vertices[U1];
                                vertices[U1] = vertices[U3];
                                vertices[U3] = tempU;
                                tempU = vertices[U2];
                                vertices[U2] = vertices[U4];
                                vertices[U4] = tempU;
                                float tempV = vertices[V1];
                                vertices[V1] = vertices[V3];
                                vertices[V3] = tempV;
                                tempV = vertices[V2];
                                vertices[V2] = vertices[V4];
                                vertices[V4] = tempV;
                                break;
                            }
                            case Cell.ROTATE_270: {
                                float tempV = vertices[V1];
                                vertices[V1] = vertices[V4];
                                vertices[V4] = vertices[V3];
                                vertices[V3] = vertices[V2];
                                vertices[V2] = tempV;

                                float tempU = vertices[U1];
                                vertices[U1] = vertices[U4];
                                vertices[U4] = vertices[U3];
                                vertices[U3] = vertices[U2];
                                vertices[U2] = tempU;
                                break;
                            }
                        }
                    }

                    // The texture comes from the region, so tiles from different textures make the
                    // batch switch textures between quads.
                    this.batch.draw(region.getTexture(), vertices, 0, NUM_VERTICES);
                }
                x += tileWidth;
            }
            y -= tileHeight;
        }
    }
}
