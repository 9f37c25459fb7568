/*
 * Draws a texture region as a rectangle with a wedge cut from its centre, so the covered area
 * shrinks as the angle rises from 0 towards 360. setAngle marks the shape stale. draw() passes the
 * stored size and angle through drawScaled to updateShape, then hands the first segmentCount quads
 * to the batch. setVertex gives each corner UVs from its place in the rectangle, so each quad
 * shows its own part of the region.
 */
package com.ralrotix.casehero.widgets2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

/**
 * Builds up to three four-vertex segments in a fixed array and passes them with the texture to the
 * batch. The geometry is rebuilt only when inputs change or dirty is set.
 */
public final class RoundedRectDrawer{
    private Texture texture;
    private float u, v, u2, v2;
    private float regionWidth, regionHeight;
    private float originX, originY;
    private float textureWidth, textureHeight;
    private float angle;
    // room for up to three segments of 20 floats each
    private final float[] vertices = new float[60];
    private boolean dirty = true;
    private int segmentCount;
    /**
     * This is the direction for angle 0: 270 degrees points straight down, so the cut starts at
     * the bottom middle.
     */
    private float startAngle =270f;
    private float paddingX;
    private float paddingY;
    private float flipX;
    private float flipY;
    public RoundedRectDrawer(TextureRegion region) {
        segmentCount = 0;
        flipY =flipX = 1f;
        this.texture = region.texture;
        this.u =region.u;
        this.v = region.v;
        u2 = region.u2;
        v2 = region.v2;

        regionWidth = u2-u;
        regionHeight = v2-v;
        textureWidth = region.regionWidth;
        textureHeight = region.regionHeight;
        // Writes only slot 2 of each five-float vertex (x, y, colour, u, v), so every vertex is
        // white; setVertex never touches the colour.
        setVertexColor(Color.WHITE.toFloatBits());
    }
    private void setVertexColor(float color) {
        for (int i = 0; i < vertices.length; i += 5) {
            vertices[i + 2] = color;
        }
    }
    private final void setVertex(float[] vertices, int idx, float x, float y) {
        // UVs follow the unflipped position: originX maps to u and the right edge to u2. v is
        // inverted, so the bottom edge gets v2 and the top gets v.
        float u = this.u+this.regionWidth*((x-this.originX)/this.textureWidth);
        float v = this.v+this.regionHeight*(1-((y-this.originY)/this .textureHeight));
        // With flipX -1 this mirrors the point around originX+paddingX after the UVs are set; e.g.
        // width 100 at x 50 with paddingX 0 spans 50 to -50.
        float x2 = originX+paddingX+(x-originX-paddingX)*flipX;
        float y2 = originY+paddingY+(y-originY-paddingY)*flipY;
        vertices[idx] = x2;
        vertices[idx + 1] = y2;
        vertices[idx + 3] = u;
        vertices[idx + 4] = v;
    }
    private void updateShape(float originX, float originY, float textureWidth, float textureHeight, float angle, float u, float v, float u2, float v2) {
        if (dirty || this.originX != originX || this.originY != originY || this.angle != angle || this.textureWidth != textureWidth || this.textureHeight != textureHeight || this.u != u || this.v2 != v2 || this.u2 != u2 || this.v2 != v2) {
            this.originX = originX;
            this.originY = originY;
            this.textureWidth = textureWidth;
            this.textureHeight = textureHeight;
            this.angle = angle;
            this.u = u;
            this.v = v;
            this.u2 =u2;
            this.v2=v2;
            float halfWidth = textureWidth*0.5f;
            float halfHeight = textureHeight*0.5f;
            float rightX = originX+textureWidth;
            float topY = originY+textureHeight;
            float centerX = originX+halfWidth;
            float centerY = originY+halfHeight;
            float normCos = MathUtils.cosDeg(startAngle+angle);
            float normSin = MathUtils.sinDeg(startAngle+angle);
            // widthDiv and heightDiv are the distances from the centre, along the direction, to a
            // side edge and to the top or bottom edge. The smaller one, scale, reaches the exit
            // point (centerX+normCos*scale, centerY+normSin*scale). A zero component gets a large
            // value, so Math.min never picks that axis.
            float widthDiv, heightDiv;
            if (normCos!=0f){
                widthDiv = Math.abs(halfWidth/normCos);
            }else widthDiv = 100000000f;
            if (normSin!=0f){
                heightDiv = Math.abs(halfHeight/normSin);
            }else heightDiv = 100000000f;
            float scale = Math.min(widthDiv, heightDiv);
            setVertex(vertices, 5, centerX, originY);
            // Direction right of centre or vertical: the first quad (0 to 15) covers the whole
            // left half.
            if (normCos>=0f){
                setVertex(vertices,15, originX, topY);
                setVertex(vertices,0, centerX, topY);
                // Bot left
                setVertex(vertices,10, originX, originY);
                // Cen middle
                setVertex(vertices,30, centerX, centerY);
                // Top middle
                setVertex(vertices,35, centerX, topY);
                // Exit through the right edge; e.g. normCos 1 and normSin 0 add the top-right
                // quarter, making three quarters of the area in all.
                if (widthDiv<heightDiv){
                    // Top right
                    setVertex(vertices, 20, rightX, topY);
                    // Mid Right
                    setVertex(vertices, 25, rightX, centerY+normSin*scale);
                    segmentCount = 2;
                }else if (normSin>0f){
                    // Top right
                    setVertex(vertices, 25, centerX+normCos*scale, topY);
                    // Top right
                    setVertex(vertices, 20, centerX+normCos*scale*0.5f, topY);
                    // Exit through the top: the second quad runs from top middle to the exit
                    // point. At normCos 0 and normSin 1 it has no width, leaving only the left
                    // half.
                    segmentCount = 2;
                }else{
                    // Top right
                    setVertex(vertices, 20, rightX, topY);
                    // Bot right
                    setVertex(vertices, 25, rightX,originY);
                    // Cen middle
                    setVertex(vertices, 55, centerX,centerY);
                    // Exit through the bottom: the second quad takes the right half down to the
                    // bottom-right corner and the centre. A third quad fills the bottom-right
                    // triangle back to the exit point. At normCos 0 and normSin -1 the whole
                    // rectangle is drawn.
                    setVertex(vertices, 40, rightX,originY);
                    setVertex(vertices, 50, centerX+normCos*scale,originY);
                    setVertex(vertices, 45, centerX+normCos*scale*0.5f,originY);
                    segmentCount = 3;
                }
            }else{
                setVertex(vertices, 0, centerX,centerY);
                // Exit through the left edge; e.g. normCos -1 and normSin 0 draw just the
                // bottom-left quarter, fanned from the centre.
                if (widthDiv<heightDiv){
                    // Bot left
                    setVertex(vertices, 10, originX, originY);
                    // Mid left
                    setVertex(vertices, 15, originX, centerY+normSin*scale);
                    segmentCount = 1;
                }else if (normSin<0f){
                    // Bot left
                    setVertex(vertices, 15, centerX+normCos*scale, originY);
                    // Bot left
                    setVertex(vertices, 10, centerX+normCos*scale*0.5f, originY);
                    segmentCount = 1;
                }else{
                    // Exit through the top: the first quad covers the left half except the
                    // triangle above the centre. The second quad adds the part of that triangle
                    // from the top-left corner to the exit point.
                    setVertex(vertices, 15, originX, topY);
                    // Bot left
                    setVertex(vertices, 10, originX, originY);
                    // Cen middle
                    setVertex(vertices, 25, centerX,centerY);
                    setVertex(vertices, 30, originX,topY);
                    // Top middle
                    setVertex(vertices, 35, centerX+normCos*scale*0.5f,topY);
                    // Top left
                    setVertex(vertices, 20, centerX+normCos*scale,topY);
                    segmentCount = 2;
                }
            }
            dirty = false;
        }
    }
    public final void draw(Batch batch, float x, float y){
        drawScaled(batch,x,y,textureWidth, textureHeight,angle);
    }
    private void drawScaled(Batch batch, float x,float y,float width, float height, float angle) {
        // A negative size becomes a flip factor of -1 and is drawn at its magnitude.
        if (width <0f){
            flipX = -1f;
            width = Math.abs(width);
        }
        if (height <0f){
            flipY = -1f;
            height = Math.abs(height);
        }
        updateShape(x,y,width, height,angle,u,v, u2,v2);
        // Each quad is 20 floats, so only segmentCount quads are sent; values left in the array by
        // an earlier case past that point are ignored.
        batch.draw(texture, vertices, 0, segmentCount*20);
    }

    public final void setAngle(float angle) {
        if (this.angle == angle)return;
        this.angle = angle;
        // this.angle is already updated here, so the angle check in updateShape would see no
        // change; setting dirty is what forces the rebuild.
        dirty = true;

    }
}
