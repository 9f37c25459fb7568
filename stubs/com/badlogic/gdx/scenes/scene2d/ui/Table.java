// Plain stand-in for libGDX's Table: cells added in rows, with cell defaults, skin, alignment, background and
// padding. A simple row/column layout sets child bounds.
// Touchable childrenOnly, as libGDX's Table (a Button or Window is enabled).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import java.util.ArrayList;
import java.util.List;

public class Table extends WidgetGroup {
    public Skin skin;
    public int align = 1;
    public final Cell cellDefaults = new Cell(this);
    private Cell rowDefaults = cellDefaults;
    private final List<List<Cell>> rows = new ArrayList<>();
    private float padTop, padLeft, padBottom, padRight;
    private Drawable background;
    private float[] colWidth, rowHeight;

    {
        touchable = com.badlogic.gdx.scenes.scene2d.Touchable.childrenOnly;
    }

    public Table() {}

    public Table(Skin skin) { this.skin = skin; }

    public Cell add(Actor actor) {
        if (rows.isEmpty()) rows.add(new ArrayList<>());
        Cell cell = new Cell(rowDefaults);
        cell.actor = actor;
        rows.get(rows.size() - 1).add(cell);
        addActor(actor);
        return cell;
    }

    public Cell row() {
        if (!rows.isEmpty() && !rows.get(rows.size() - 1).isEmpty()) rows.add(new ArrayList<>());
        rowDefaults = new Cell(cellDefaults);
        invalidateHierarchy();
        return rowDefaults;
    }


    public void setBackground(Drawable background) {
        this.background = background;
        invalidateHierarchy();
    }

    /** The drawable of that name from the skin. */
    public void setBackground(String drawableName) { setBackground(skin.getDrawable(drawableName)); }

    private Table align(int set, int clear) {
        align = (align | set) & ~clear & ~1;
        invalidateHierarchy();
        return this;
    }

    public Table top() { return align(2, 4); }

    public Table left() { return align(8, 16); }

    public Table bottom() { return align(4, 2); }

    public Table pad(float pad) {
        padTop = padLeft = padBottom = padRight = pad;
        invalidateHierarchy();
        return this;
    }

    public Table padTop(float pad) {
        padTop = pad;
        invalidateHierarchy();
        return this;
    }

    public Table padLeft(float pad) {
        padLeft = pad;
        invalidateHierarchy();
        return this;
    }

    public Table padBottom(float pad) {
        padBottom = pad;
        invalidateHierarchy();
        return this;
    }

    public Table padRight(float pad) {
        padRight = pad;
        invalidateHierarchy();
        return this;
    }

    /** Removes every cell and child. */

    @Override public void clearChildren() {
        rows.clear();
        rowDefaults = cellDefaults;
        super.clearChildren();
    }

    /** Also drops its cell. */
    @Override public boolean removeActor(Actor actor) {
        // The cell is dropped, so later cells in its row move left; libGDX's Table keeps the cell
        // with no actor, and its column stays.
        for (List<Cell> row : rows) row.removeIf(c -> c.actor == actor);
        return super.removeActor(actor);
    }

    /**
     * The background's borders are added to the padding; in libGDX's Table they are only the
     * default padding, which pad calls replace.
     */
    private float padX() { return padLeft + padRight + (background == null ? 0 : background.getLeftWidth() + background.getRightWidth()); }

    private float padY() { return padTop + padBottom + (background == null ? 0 : background.getTopHeight() + background.getBottomHeight()); }

    @Override public void invalidate() {
        super.invalidate();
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

    @Override public float getPrefWidth() {
        computeSize();
        return Math.max(sum(colWidth) + padX(), background == null ? 0 : background.getMinWidth());
    }

    @Override public float getPrefHeight() {
        computeSize();
        return Math.max(sum(rowHeight) + padY(), background == null ? 0 : background.getMinHeight());
    }

    @Override public void layout() {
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
        float left = padLeft + (background == null ? 0 : background.getLeftWidth()), top = padTop + (background == null ? 0 : background.getTopHeight());
        // Columns and rows keep their preferred sizes even when the table is smaller; libGDX's
        // Table first shrinks them toward their minimum sizes.
        float extraW = width - padX() - sum(colWidth), extraH = height - padY() - sum(rowHeight);
        for (int i = 0; i < colWidth.length && extraW > 0 && expandCols > 0; i++) if (expandCol[i]) colWidth[i] += extraW / expandCols;
        for (int i = 0; i < rowHeight.length && extraH > 0 && expandRows > 0; i++) if (expandRow[i]) rowHeight[i] += extraH / expandRows;
        extraW = Math.max(0, width - padX() - sum(colWidth));
        extraH = Math.max(0, height - padY() - sum(rowHeight));
        float x0 = left + ((align & 8) != 0 ? 0 : (align & 16) != 0 ? extraW : extraW / 2);
        float y = height - top - ((align & 2) != 0 ? 0 : (align & 4) != 0 ? extraH : extraH / 2);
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
                // Bounds are not rounded; libGDX's Table rounds cell positions and sizes to whole
                // pixels by default.
                c.actor.setBounds(ax, ay, w, h);
                x += cellW;
                col += c.colspan;
            }
        }
    }
}
