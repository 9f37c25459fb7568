package com.ralrotix.casehero.widgets;

import com.badlogic.gdx.scenes.scene2d.a.p;

final class PulsingTextButtonAction extends p {
    private float startWidth;
    final PulsingTextButtonActionPool pool;

    PulsingTextButtonAction(PulsingTextButtonActionPool pool) {
        this.pool = pool;
    }

    @Override
    public void d() {
        // b() casts a to PulsingTextButton, so this action works only when a holds one.
        // The sweep begins at half the button width, where the collapsed bar rests.
        startWidth = a.j_3 / 2;
    }

    @Override
    public void b(float percent) {
        ((PulsingTextButton) a).animatedWidth = startWidth + (a.j_3 - startWidth) * percent;
    }
}
