package com.ralrotix.casehero.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class RefreshListener extends ClickListener {
    final MainMenu menu;

    public RefreshListener(MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // listener must be set. The current selection is reported as deselected before the play
        // request.
        menu.listener.onDeselected(menu.selectedItem);
        menu.listener.onPlay();
    }
}
