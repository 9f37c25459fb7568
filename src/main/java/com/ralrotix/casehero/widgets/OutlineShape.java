/*
 * Draws a texture region as a rectangle with a wedge cut out. The wedge opens from straight down
 * (startAngle 270) and widens counterclockwise by angleOffset degrees, which setAngle,
 * OutlineShapeAngleAction and OutlineShapeSpinAction change. draw caches up to three quads in
 * vertices, maps each corner to texture coordinates by where it falls in the drawn rectangle, and
 * rebuilds them only when the angle or the placement changes. A negative width or height mirrors
 * the shape.
 */
package com.ralrotix.casehero.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class OutlineShape implements Drawable {
    /**
     * 12 vertices of 5 floats each (x, y, packed color, u, v), enough for three quads.
     */
    private final float[] vertices;
    private float flipY, flipX;
    private float drawX, drawY;
    private float regionWidth, regionHeight;
    private boolean dirty;
    private float startAngle;

    /**
     * Package-private so OutlineShapeAngleAction can read the current angle; changes go through
     * setAngle so the cache is marked dirty.
     */
    float angleOffset;
    private Texture texture;

    /**
     * UV bounds copied from the region; width and height here are spans in UV, not pixels.
     */
    private float minX, minY, maxX, maxY, width, height;

    private float topHeight, bottomHeight, minWidth, minHeight;
    private float offsetX, offsetY;
    private float leftWidth, rightWidth;
    /**
     * Number of quads filled by the last rebuild, from 1 to 3.
     */
    private int segmentCount;

    public OutlineShape(TextureRegion region) {
        vertices = new float[60];
        dirty = true;
        segmentCount = 0;
        startAngle = 270f;
        flipY = flipX = 1f;
        leftWidth = rightWidth = topHeight = bottomHeight = minWidth = minHeight = 0f;
        texture = region.texture;
        minX = region.u;
        minY = region.v;
        maxX = region.u2;
        maxY = region.v2;
        width = maxX - minX;
        height = maxY - minY;
        // Pixel size of the region at first; draw overwrites these with the drawn size.
        regionWidth = region.regionWidth;
        regionHeight = region.regionHeight;

        // The color is written once here; setVertex only writes x, y, u and v.
        setVertexColor(Color.WHITE.toFloatBits());
    }

    private void setVertexColor(float color) {
        for (int i = 0; i < 12; i++) {
            vertices[i * 5 + 2] = color;
        }
    }

    /**
     * Must run after draw has stored drawX, drawY, regionWidth and regionHeight, which both the UV
     * and the mirroring use. Example: drawn at x 10 with width 100, a point at x 60 gets u halfway
     * between minX and maxX. v is inverted, so a point on the top edge gets minY. With flipX at -1
     * the point is reflected about drawX + offsetX.
     */
    private final void setVertex(float[] target, int offset, float x, float y) {
        float u = minX + width * ((x - drawX) / regionWidth);
        float v = minY + height * (1.0F - (y - drawY) / regionHeight);

        target[offset] = drawX + offsetX + (x - drawX - offsetX) * flipX;
        target[(offset + 1)] = (drawY + offsetY + (y - drawY - offsetY) * flipY);
        target[(offset + 3)] = u;
        target[(offset + 4)] = v;
    }

    @Override
    public void draw(Batch batch, float x, float y, float drawWidth, float drawHeight) {
        float angle = angleOffset;
        float mirrorX = 1.0F, mirrorY = 1.0F;
        // A negative size is turned positive and kept as a mirror factor for setVertex.
        if (drawWidth < 0.0F) {
            drawWidth = -drawWidth;
            mirrorX = -1.0F;
        }
        if (drawHeight < 0.0F) {
            drawHeight = -drawHeight;
            mirrorY = -1.0F;
        }

        float curMinX = minX;
        float curMinY = minY;
        float curMaxX = maxX;
        float curMaxY = maxY;

        // Vertices are rebuilt only when marked dirty or when position, size or mirroring changed.
        if ((dirty) || (flipX != mirrorX) || (flipY != mirrorY) || (drawX != x) || (drawY != y) || (angleOffset != angle) || (regionWidth != drawWidth) || (regionHeight != drawHeight) || (minX != curMinX) || (maxY != curMaxY) || (maxX != curMaxX) || (maxY != curMaxY)) {
            flipX = mirrorX;
            flipY = mirrorY;
            drawX = x;
            drawY = y;
            regionWidth = drawWidth;
            regionHeight = drawHeight;
            angleOffset = angle;
            minX = curMinX;
            minY = curMinY;
            maxX = curMaxX;
            maxY = curMaxY;

            float halfWidth = drawWidth * 0.5F;
            float halfHeight = drawHeight * 0.5F;
            float right = x + drawWidth;
            float top = y + drawHeight;
            float centerX = x + halfWidth;
            float centerY = y + halfHeight;
            // The ray starts straight down and turns counterclockwise as the angle grows.
            float dirX = MathUtils.cosDeg(startAngle + angle);
            float dirY = MathUtils.sinDeg(angle + startAngle);
            // 1e8 stands in for no crossing when the ray runs parallel to that pair of edges.
            float distX = 1.0E+8F;
            float distY = 1.0E+8F;

            if (dirX != 0.0F) {
                distX = Math.abs(halfWidth / dirX);
            }
            if (dirY != 0.0F) {
                distY = Math.abs(halfHeight / dirY);
            }

            // The nearer crossing is where the ray leaves the rectangle. Example: 100 by 50 at
            // angle 45 gives direction 315, dirX about 0.707 and dirY about -0.707, so distX is
            // about 70.7 and distY about 35.4; dist 35.4 gives edge (25, -25), the bottom edge 25
            // right of centre, which is the three-quad case.
            float dist = Math.min(distX, distY);

            float edgeX = dist * dirX;
            float edgeY = dist * dirY;

            // Bottom centre, where the cut starts, is shared by every case.
            setVertex(vertices, 5, centerX, y);

            // Ray in the right half: quad 0 is the whole left half, and the right half shows only
            // what lies past the ray.
            if (dirX >= 0.0F) {
                setVertex(vertices, 15, x, top);
                setVertex(vertices, 0, centerX, top);
                setVertex(vertices, 10, x, y);
                setVertex(vertices, 30, centerX, centerY);
                setVertex(vertices, 35, centerX, top);
                // Ray leaves through the right edge: quad 1 covers the top right down to the
                // crossing.
                if (distX < distY) { // 20, 25
                    setVertex(vertices, 20, right, top);
                    setVertex(vertices, 25, right, centerY + edgeY);
                    segmentCount = 2;
                } else {
                    // Ray leaves through the top: quad 1 is the triangle from the centre to the
                    // top edge, with a midpoint on that edge as its fourth corner.
                    if (dirY > 0.0F) { // 25 , 20
                        setVertex(vertices, 25, centerX + edgeX, top);
                        setVertex(vertices, 20, centerX + edgeX * 0.5F, top);
                        segmentCount = 2;
                    } else {
                        // Ray leaves through the bottom: the whole top right quad plus a triangle
                        // from the centre over the bottom edge between the crossing and the right
                        // corner.
                        setVertex(vertices, 20, right, top);
                        setVertex(vertices, 25, right, y);
                        setVertex(vertices, 55, centerX, centerY);
                        setVertex(vertices, 40, right, y);
                        setVertex(vertices, 50, centerX + edgeX, y);
                        setVertex(vertices, 45, centerX + edgeX * 0.5F, y);
                        segmentCount = 3;
                    }
                }
            } else {
                // Ray in the left half: only part of the left half remains, so the quads fan from
                // the centre.
                setVertex(vertices, 0, centerX, centerY);
                if (distX < distY) { // 10, 15
                    setVertex(vertices, 10, x, y);
                    setVertex(vertices, 15, x, centerY + edgeY);
                    segmentCount = 1;
                } else {
                    // Ray leaves through the bottom: only a thin triangle between bottom centre
                    // and the crossing remains.
                    if (dirY < 0.0F) { // 15, 10
                        setVertex(vertices, 15, centerX + edgeX, y);
                        setVertex(vertices, 10, centerX + edgeX * 0.5F, y);
                        segmentCount = 1;
                    } else {
                        // Ray leaves through the top: quad 0 runs from the centre round the
                        // bottom-left to the top-left corner, and quad 1 is the triangle from the
                        // centre over the top edge between that corner and the crossing.
                        setVertex(vertices, 15, x, top);
                        setVertex(vertices, 10, x, y);
                        setVertex(vertices, 25, centerX, centerY);
                        setVertex(vertices, 30, x, top);
                        setVertex(vertices, 35, centerX + edgeX * 0.5F, top);
                        setVertex(vertices, 20, centerX + edgeX, top);
                        segmentCount = 2;
                    }
                }
            }
            dirty = false;
        }
        // Each quad takes four vertices of five floats, hence 20 floats per segment.
        batch.draw(texture, vertices, 0, segmentCount * 20);
    }

    public void setAngle(float angle) {
        // An unchanged angle returns early, so the cached vertices are kept.
        if (angleOffset == angle)
            return;
        angleOffset = angle;
        dirty = true;
    }

    @Override
    public float getLeftWidth() {
        return leftWidth;
    }

    /**
     * These no-arg setters assign fixed values: 30, 30, 10 and 4. minHeight stays 0.
     */
    @Override
    public void setLeftWidth() {
        leftWidth = 30.0F;
    }

    @Override
    public float getRightWidth() {
        return rightWidth;
    }

    @Override
    public void setRightWidth() {
        rightWidth = 30.0F;
    }

    @Override
    public float getTopHeight() {
        return topHeight;
    }

    @Override
    public void setTopHeight(float value) {
        topHeight = value;
    }

    @Override
    public float getBottomHeight() {
        return bottomHeight;
    }

    @Override
    public void setBottomHeight() {
        bottomHeight = 10.0F;
    }

    @Override
    public float getMinWidth() {
        return minWidth;
    }

    @Override
    public void setMinWidth() {
        minWidth = 4.0F;
    }

    @Override
    public float getMinHeight() {
        return minHeight;
    }
}
