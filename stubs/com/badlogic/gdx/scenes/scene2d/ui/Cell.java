// Plain stand-in for libGDX's Cell (obfuscated setters): a(f) = size, a(i) = colspan, b/c = width/height,
// d = pad, e/f/g/h = padTop/Left/Bottom/Right; b()/c()/d() = fill/fillX/fillY, e()/f()/g()/h() = top/left/bottom/right,
// i()/j()/k() = expand/expandX/expandY.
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
        if (table != null) table.q_();
        return this;
    }

    float prefWidth() { return Float.isNaN(width) ? WidgetGroup.prefWidth(actor) : width; }

    float prefHeight() { return Float.isNaN(height) ? WidgetGroup.prefHeight(actor) : height; }

    public Cell a(float size) { return a(size, size); }

    public Cell a(float width, float height) {
        this.width = width;
        this.height = height;
        return changed();
    }

    /** colspan */
    public Cell a(int colspan) {
        this.colspan = colspan;
        return changed();
    }

    public Cell b(float width) {
        this.width = width;
        return changed();
    }

    public Cell c(float height) {
        this.height = height;
        return changed();
    }

    public Cell d(float pad) {
        padTop = padLeft = padBottom = padRight = pad;
        return changed();
    }

    public Cell e(float padTop) {
        this.padTop = padTop;
        return changed();
    }

    public Cell f(float padLeft) {
        this.padLeft = padLeft;
        return changed();
    }

    public Cell g(float padBottom) {
        this.padBottom = padBottom;
        return changed();
    }

    public Cell h(float padRight) {
        this.padRight = padRight;
        return changed();
    }

    public Cell b() {
        fillX = fillY = true;
        return changed();
    }

    public Cell c() {
        fillX = true;
        return changed();
    }

    public Cell d() {
        fillY = true;
        return changed();
    }

    private Cell align(int set, int clear) {
        align = (align | set) & ~clear & ~1;
        return changed();
    }

    public Cell e() { return align(2, 4); }

    public Cell f() { return align(8, 16); }

    public Cell g() { return align(4, 2); }

    public Cell h() { return align(16, 8); }

    public Cell i() {
        expandX = expandY = true;
        return changed();
    }

    public Cell j() {
        expandX = true;
        return changed();
    }

    public Cell k() {
        expandY = true;
        return changed();
    }
}
