// Plain stand-in for libGDX's Table (g is its obfuscated name): e(actor)/add = add a cell, x() = row, K = cell
// defaults, L = skin, H = align; a(name)/a(drawable) = background, f/g/h/i/j = pad/padTop/Left/Bottom/Right,
// y()/k_()/A() = top/left/bottom, d() = clear, m() = clearChildren. A simple row/column layout sets child bounds.
// Touchable childrenOnly, as libGDX's Table (a Button or Window is enabled).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import java.util.ArrayList;
import java.util.List;

public class Table extends WidgetGroup {
    public e L;
    public int H = 1;
    public final Cell K = new Cell(this);
    private Cell rowDefaults = K;
    private final List<List<Cell>> rows = new ArrayList<>();
    private float padTop, padLeft, padBottom, padRight;
    private Drawable background;
    private float[] colWidth, rowHeight;

    {
        e_3 = com.badlogic.gdx.scenes.scene2d.i.c;
    }

    public Table() {}

    public Table(e skin) { L = skin; }

    /** add */
    public Cell e(Actor actor) {
        if (rows.isEmpty()) rows.add(new ArrayList<>());
        Cell cell = new Cell(rowDefaults);
        cell.actor = actor;
        rows.get(rows.size() - 1).add(cell);
        c(actor);
        return cell;
    }

    public Cell add(Actor actor) { return e(actor); }

    /** row */
    public Cell x() {
        if (!rows.isEmpty() && !rows.get(rows.size() - 1).isEmpty()) rows.add(new ArrayList<>());
        rowDefaults = new Cell(K);
        q_();
        return rowDefaults;
    }

    /** background(drawable) */
    public void a(Drawable background) {
        this.background = background;
        q_();
    }

    /** background(name): the drawable from the skin */
    public void a(String drawableName) { a(L.b(drawableName)); }

    public void setBackground(String drawableName) { a(drawableName); }

    private Table align(int set, int clear) {
        H = (H | set) & ~clear & ~1;
        q_();
        return this;
    }

    /** top */
    public Table y() { return align(2, 4); }

    /** left */
    public Table k_() { return align(8, 16); }

    /** bottom */
    public Table A() { return align(4, 2); }

    /** pad */
    public Table f(float pad) {
        padTop = padLeft = padBottom = padRight = pad;
        q_();
        return this;
    }

    public Table g(float pad) {
        padTop = pad;
        q_();
        return this;
    }

    public Table h(float pad) {
        padLeft = pad;
        q_();
        return this;
    }

    public Table i(float pad) {
        padBottom = pad;
        q_();
        return this;
    }

    public Table j(float pad) {
        padRight = pad;
        q_();
        return this;
    }

    /** clearChildren: removes every cell and child */
    public void m() { clearChildren(); }

    @Override protected void clearChildren() {
        rows.clear();
        rowDefaults = K;
        super.clearChildren();
    }

    /** removeActor: also drops its cell */
    @Override public boolean d(Actor actor) {
        for (List<Cell> row : rows) row.removeIf(c -> c.actor == actor);
        return super.d(actor);
    }

    private float padX() { return padLeft + padRight + (background == null ? 0 : background.a() + background.c()); }

    private float padY() { return padTop + padBottom + (background == null ? 0 : background.e() + background.f()); }

    @Override public void k() {
        super.k();
        colWidth = null;
    }

    /** Column widths and row heights from the cells' preferred sizes (kept until invalidated). */
    private void computeSize() {
        if (colWidth != null) return;
        int columns = 0;
        for (List<Cell> row : rows) {
            int n = 0;
            for (Cell c : row) n += c.colspan;
            columns = Math.max(columns, n);
        }
        colWidth = new float[columns];
        rowHeight = new float[rows.size()];
        for (int pass = 0; pass < 2; pass++) {
            for (int r = 0; r < rows.size(); r++) {
                int col = 0;
                for (Cell c : rows.get(r)) {
                    float w = c.prefWidth() + c.padLeft + c.padRight;
                    if (pass == 0 && c.colspan == 1) colWidth[col] = Math.max(colWidth[col], w);
                    if (pass == 1 && c.colspan > 1) {
                        float spanned = 0;
                        for (int i = col; i < col + c.colspan; i++) spanned += colWidth[i];
                        for (int i = col; i < col + c.colspan && w > spanned; i++) colWidth[i] += (w - spanned) / c.colspan;
                    }
                    rowHeight[r] = Math.max(rowHeight[r], c.prefHeight() + c.padTop + c.padBottom);
                    col += c.colspan;
                }
            }
        }
    }

    private static float sum(float[] values) {
        float s = 0;
        for (float v : values) s += v;
        return s;
    }

    @Override public float p() {
        computeSize();
        return Math.max(sum(colWidth) + padX(), background == null ? 0 : background.h());
    }

    @Override public float q() {
        computeSize();
        return Math.max(sum(rowHeight) + padY(), background == null ? 0 : background.j());
    }

    @Override public void l() {
        computeSize();
        float[] colWidth = this.colWidth.clone(), rowHeight = this.rowHeight.clone();
        boolean[] expandCol = new boolean[colWidth.length], expandRow = new boolean[rowHeight.length];
        int expandCols = 0, expandRows = 0;
        for (int r = 0; r < rows.size(); r++) {
            int col = 0;
            for (Cell c : rows.get(r)) {
                if (c.expandX && !expandCol[col]) { expandCol[col] = true; expandCols++; }
                if (c.expandY && !expandRow[r]) { expandRow[r] = true; expandRows++; }
                col += c.colspan;
            }
        }
        float left = padLeft + (background == null ? 0 : background.a()), top = padTop + (background == null ? 0 : background.e());
        float extraW = j_3 - padX() - sum(colWidth), extraH = k_3 - padY() - sum(rowHeight);
        for (int i = 0; i < colWidth.length && extraW > 0 && expandCols > 0; i++) if (expandCol[i]) colWidth[i] += extraW / expandCols;
        for (int i = 0; i < rowHeight.length && extraH > 0 && expandRows > 0; i++) if (expandRow[i]) rowHeight[i] += extraH / expandRows;
        extraW = Math.max(0, j_3 - padX() - sum(colWidth));
        extraH = Math.max(0, k_3 - padY() - sum(rowHeight));
        float x0 = left + ((H & 8) != 0 ? 0 : (H & 16) != 0 ? extraW : extraW / 2);
        float y = k_3 - top - ((H & 2) != 0 ? 0 : (H & 4) != 0 ? extraH : extraH / 2);
        for (int r = 0; r < rows.size(); r++) {
            y -= rowHeight[r];
            float x = x0;
            int col = 0;
            for (Cell c : rows.get(r)) {
                float cellW = 0;
                for (int i = col; i < col + c.colspan; i++) cellW += colWidth[i];
                float areaW = cellW - c.padLeft - c.padRight, areaH = rowHeight[r] - c.padTop - c.padBottom;
                float w = c.fillX ? areaW : c.prefWidth(), h = c.fillY ? areaH : c.prefHeight();
                float ax = x + c.padLeft + ((c.align & 8) != 0 ? 0 : (c.align & 16) != 0 ? areaW - w : (areaW - w) / 2);
                float ay = y + c.padBottom + ((c.align & 4) != 0 ? 0 : (c.align & 2) != 0 ? areaH - h : (areaH - h) / 2);
                c.actor.a(ax, ay, w, h);
                x += cellW;
                col += c.colspan;
            }
        }
    }
}
