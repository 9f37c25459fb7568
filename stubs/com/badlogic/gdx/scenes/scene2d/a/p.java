// Plain stand-in for libGDX's TemporalAction under its obfuscated name p.
package com.badlogic.gdx.scenes.scene2d.a;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class p extends TemporalAction {
}
