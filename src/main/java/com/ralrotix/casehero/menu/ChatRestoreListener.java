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
        chat.chatWindow.c(620f, 578f);
        chat.chatWindow.a(0f, 502f);
        resizeButton.f_3 = false;
        if (chat.hiddenIcons != null) {
            for (Actor icon : chat.hiddenIcons) icon.f_3 = true;
        }
    }
}
