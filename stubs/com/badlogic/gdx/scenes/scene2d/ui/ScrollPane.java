// Plain stand-in for libGDX's ScrollPane: amountY = scroll y (0 = top), areaHeight = visible height. Scroll bars and
// fading are not drawn.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ScrollPane extends WidgetGroup {
    public static class ScrollPaneStyle {
        public Drawable background, vScroll, vScrollKnob;
    }

    public final ScrollPaneStyle style = new ScrollPaneStyle();
    public float amountY, areaHeight, Y;
    private final Actor widget;
    private float scrollX;
    private boolean disableX, disableY;

    public ScrollPane(Actor widget) {
        this.widget = widget;
        // No drag, fling or wheel listener is added, so input never scrolls here, unlike libGDX's
        // ScrollPane.
        addActor(widget);
    }

    public void setScrollingDisabled(boolean x, boolean y) {
        disableX = x;
        disableY = y;
        invalidate();
    }

    /** A scroll-bar display option (not drawn here). */
    public void b(boolean value) {}

    /** A scroll-bar display option (not drawn here). */
    public void c(boolean value) {}

    /** A scroll option whose constant argument was compiled away (not drawn here). */
    public void y() {}

    private float maxX() { return Math.max(0, widget.width - width); }

    private float maxY() { return Math.max(0, widget.height - height); }

    public void setScrollY(float y) {
        amountY = Math.max(0, Math.min(maxY(), y));
        place();
    }

    public void setScrollPercentX(float percent) {
        scrollX = maxX() * Math.max(0, Math.min(1, percent));
        place();
    }

    public void setScrollPercentY(float percent) { setScrollY(maxY() * Math.max(0, Math.min(1, percent))); }

    private void place() { widget.setPosition(-scrollX, height - widget.height + amountY); }

    @Override public float getPrefWidth() { return prefWidth(widget); }

    @Override public float getPrefHeight() { return prefHeight(widget); }

    @Override public void layout() {
        // Background padding and scroll bar sizes are not taken off here, unlike libGDX, so the
        // widget gets the pane's full size.
        widget.setSize(disableX ? width : Math.max(width, prefWidth(widget)), disableY ? height : Math.max(height, prefHeight(widget)));
        areaHeight = height;
        scrollX = Math.min(scrollX, maxX());
        amountY = Math.min(amountY, maxY());
        place();
    }

    @Override public Actor hit(float x, float y, boolean touchable) {
        return x < 0 || y < 0 || x >= width || y >= height ? null : super.hit(x, y, touchable);
    }
}
