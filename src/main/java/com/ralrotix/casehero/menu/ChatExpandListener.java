/*
 * Shares state with ChatRestoreListener through the ChatPanel. The expanded size is written
 * straight onto chat.chatWindow, and the hidden icons are stored in chat.hiddenIcons for the
 * restore click to read back. Both listeners act on the same resize button.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Grows the chat window to the full stage height. The settings and emoji icons are hidden and the
 * resize button, which undoes this (ChatRestoreListener), is shown.
 */
public final class ChatExpandListener extends ClickListener {
    final ChatPanel chat;
    final Button resizeButton;
    final Image settingsButton;
    final Image emojiButton;

    public ChatExpandListener(ChatPanel chat, Button resizeButton, Image settingsButton, Image emojiButton) {
        this.chat = chat;
        this.resizeButton = resizeButton;
        this.settingsButton = settingsButton;
        this.emojiButton = emojiButton;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // The width stays at 620, as in ChatRestoreListener. The window moves to y 0 so that the
        // taller window starts at the bottom.
        chat.chatWindow.setSize(620f, 1080f);
        chat.chatWindow.setPosition(0f, 0f);
        settingsButton.visible = false;
        emojiButton.visible = false;
        // Each click stores a fresh array that replaces any earlier one, so repeated expands do
        // not pile up icons.
        chat.hiddenIcons = new Actor[]{settingsButton, emojiButton};
        resizeButton.visible = true;
    }
}
