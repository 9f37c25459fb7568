/*
 * Pool that creates a PulsingTextButtonAction, handing it this pool, whenever no freed instance is
 * available.
 */
package com.ralrotix.casehero.widgets;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.utils.Pool;

final class PulsingTextButtonActionPool extends Pool<TemporalAction> {
    @Override
    public TemporalAction newObject() {
        return new PulsingTextButtonAction(this);
    }
}
