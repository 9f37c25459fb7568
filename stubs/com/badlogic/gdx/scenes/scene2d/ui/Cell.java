// Plain stand-in for libGDX's Cell: size, colspan, padding, fill, alignment and expansion of one table cell.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Cell {
    Actor actor;
    Table table;
    float width = Float.NaN, height = Float.NaN, padTop, padLeft, padBottom, padRight;
    boolean fillX, fillY, expandX, expandY;
    int colspan = 1, align = 1;

    Cell(Table table) { this.table = table; }

    Cell(Cell defaults) {
        table = defaults.table;
        width = defaults.width;
        height = defaults.height;
        padTop = defaults.padTop;
        padLeft = defaults.padLeft;
        padBottom = defaults.padBottom;
        padRight = defaults.padRight;
        fillX = defaults.fillX;
        fillY = defaults.fillY;
        expandX = defaults.expandX;
        expandY = defaults.expandY;
        align = defaults.align;
    }

    private Cell changed() {
        // Every setter here invalidates the table, which libGDX's Cell setters do not.
        if (table != null) table.invalidateHierarchy();
        return this;
    }

    float prefWidth() { return Float.isNaN(width) ? WidgetGroup.prefWidth(actor) : width; }

    float prefHeight() { return Float.isNaN(height) ? WidgetGroup.prefHeight(actor) : height; }

    public Cell size(float size) { return size(size, size); }

    public Cell size(float width, float height) {
        this.width = width;
        this.height = height;
        return changed();
    }

    public Cell colspan(int colspan) {
        this.colspan = colspan;
        return changed();
    }

    public Cell width(float width) {
        this.width = width;
        return changed();
    }

    public Cell height(float height) {
        this.height = height;
        return changed();
    }

    public Cell pad(float pad) {
        padTop = padLeft = padBottom = padRight = pad;
        return changed();
    }

    public Cell padTop(float padTop) {
        this.padTop = padTop;
        return changed();
    }

    public Cell padLeft(float padLeft) {
        this.padLeft = padLeft;
        return changed();
    }

    public Cell padBottom(float padBottom) {
        this.padBottom = padBottom;
        return changed();
    }

    public Cell padRight(float padRight) {
        this.padRight = padRight;
        return changed();
    }

    public Cell fill() {
        fillX = fillY = true;
        return changed();
    }

    public Cell fillX() {
        fillX = true;
        return changed();
    }

    public Cell fillY() {
        fillY = true;
        return changed();
    }

    private Cell align(int set, int clear) {
        align = (align | set) & ~clear & ~1;
        return changed();
    }

    public Cell top() { return align(2, 4); }

    public Cell left() { return align(8, 16); }

    public Cell bottom() { return align(4, 2); }

    public Cell right() { return align(16, 8); }

    public Cell expand() {
        expandX = expandY = true;
        return changed();
    }

    public Cell expandX() {
        expandX = true;
        return changed();
    }

    public Cell expandY() {
        expandY = true;
        return changed();
    }
}
