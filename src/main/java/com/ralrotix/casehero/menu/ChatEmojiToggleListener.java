/*
 * Each click flips the visibility of the emoji pane's parent, so taps alternate between showing
 * and hiding the strip. buildEmojiPane must have run first.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Shows or hides the chat's emoji picker.
 */
public final class ChatEmojiToggleListener extends ClickListener {
    final ChatPanel chat;

    public ChatEmojiToggleListener(ChatPanel chat) {
        this.chat = chat;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        chat.emojiPane.parent.visible = !chat.emojiPane.parent.visible;
    }
}
