package com.ralrotix.casehero.widgets;

import com.badlogic.gdx.scenes.scene2d.a.p;
import com.badlogic.gdx.utils.x;

final class PulsingTextButtonActionPool extends x<p> {
    @Override
    public p a() {
        // Each action keeps a reference to the pool that created it.
        return new PulsingTextButtonAction(this);
    }
}
