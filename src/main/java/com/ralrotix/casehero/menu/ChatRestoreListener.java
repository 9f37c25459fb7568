/*
 * Undoes ChatExpandListener by writing the normal size and place onto the shared window and
 * showing again the icons that the expand click left in chat.hiddenIcons.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Puts the chat window back to its normal size and place (620x578 at 0,502) and hides the resize
 * button again.
 */
public final class ChatRestoreListener extends ClickListener {
    final ChatPanel chat;
    final Button resizeButton;

    public ChatRestoreListener(ChatPanel chat, Button resizeButton) {
        this.chat = chat;
        this.resizeButton = resizeButton;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // 502 plus 578 is 1080, so the window's top edge stays where the expanded window's top
        // was.
        chat.chatWindow.setSize(620f, 578f);
        chat.chatWindow.setPosition(0f, 502f);
        resizeButton.visible = false;
        // Null until the first expand, so a restore before that changes only size, position and
        // the button.
        if (chat.hiddenIcons != null) {
            for (Actor icon : chat.hiddenIcons) icon.visible = true;
        }
    }
}
