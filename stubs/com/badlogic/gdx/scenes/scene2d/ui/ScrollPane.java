// Plain stand-in for libGDX's ScrollPane: u = style, F = scroll y (0 = top), O = visible height; a(x, y) =
// setScrollingDisabled, g(px) = setScrollY, h(%)/i(%) = setScrollPercentX/Y. Scroll bars and fading are not drawn.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.b.g;

public class ScrollPane extends WidgetGroup {
    public static class ScrollPaneStyle {
        public g background, vScroll, vScrollKnob;
    }

    public final ScrollPaneStyle u = new ScrollPaneStyle();
    public float F, O, Y;
    private final Actor widget;
    private float scrollX;
    private boolean disableX, disableY;

    public ScrollPane(Actor widget) {
        this.widget = widget;
        c(widget);
    }

    /** setScrollingDisabled */
    public void a(boolean x, boolean y) {
        disableX = x;
        disableY = y;
        k();
    }

    /** A scroll-bar display option (not drawn here). */
    public void b(boolean value) {}

    /** A scroll-bar display option (not drawn here). */
    public void c(boolean value) {}

    /** A scroll option whose constant argument was compiled away (not drawn here). */
    public void y() {}

    private float maxX() { return Math.max(0, widget.j_3 - j_3); }

    private float maxY() { return Math.max(0, widget.k_3 - k_3); }

    /** setScrollY */
    public void g(float y) {
        F = Math.max(0, Math.min(maxY(), y));
        place();
    }

    /** setScrollPercentX */
    public void h(float percent) {
        scrollX = maxX() * Math.max(0, Math.min(1, percent));
        place();
    }

    /** setScrollPercentY */
    public void i(float percent) { g(maxY() * Math.max(0, Math.min(1, percent))); }

    private void place() { widget.a(-scrollX, k_3 - widget.k_3 + F); }

    @Override public float p() { return prefWidth(widget); }

    @Override public float q() { return prefHeight(widget); }

    @Override public void l() {
        widget.c(disableX ? j_3 : Math.max(j_3, prefWidth(widget)), disableY ? k_3 : Math.max(k_3, prefHeight(widget)));
        O = k_3;
        scrollX = Math.min(scrollX, maxX());
        F = Math.min(F, maxY());
        place();
    }

    @Override public Actor hit(float x, float y, boolean touchable) {
        return x < 0 || y < 0 || x >= j_3 || y >= k_3 ? null : super.hit(x, y, touchable);
    }
}
