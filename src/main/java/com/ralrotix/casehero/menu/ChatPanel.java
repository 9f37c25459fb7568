/*
 * Builds and runs the chat UI on the libGDX stage. buildMessages lays the message list into
 * rootTable and subscribes to the current room through game.backend.api; the callbacks hop to the
 * render thread with Gdx.app.postRunnable before addMessage appends a row. buildLanguageButtons,
 * buildEmojiPane, buildInput and buildSettings add the other pieces. buildEmojiPane and buildInput
 * need chatWindow to be set, and buildInput must run before any emoji tap or send, since both read
 * input. Language choices are read from game.gameState and saved back to it.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.widgets.EmojiLabel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Chat window: the last 50 messages of one language room (chat/<code>) and an input for signed-in
 * players. MainScreen builds the window on the first chat pick and calls showWindow afterwards.
 */
public final class ChatPanel {
    public CaseHeroGame game;
    public Stage stage;
    public Window chatWindow;
    /** While true, showWindow only adds the window and never takes it away. */
    public boolean suppressClose;
    /**
     * When true, addMessage scrolls to the bottom after each new row. Room switches and send set
     * it, and nothing in this class clears it.
     */
    public boolean autoScroll;
    /**
     * Must be set before buildMessages or send, because both build the room path from its code.
     */
    public Language language;
    public Table rootTable;
    /**
     * Supplied from outside. buildLanguageButtons clears and refills it, and buildSettings skips
     * the rebuild while it is null.
     */
    public Table languageTable;
    /** The emoji picker; its parent is the ScrollPane shown and hidden by ChatEmojiToggleListener. */
    public Table emojiPane;
    Table messages;
    ScrollPane messagesPane;
    /**
     * Created by buildInput; emoji taps and send both read it.
     */
    TextField input;
    /** Icons hidden by ChatExpandListener and shown again by ChatRestoreListener. */
    Actor[] hiddenIcons;

    /**
     * Ordinals double as the stored language indices, so reordering or inserting constants changes
     * which room a saved index opens.
     */
    public enum Language {
        EN("en"), DE("de"), HU("hu"), PL("pl"), RU("ru");

        public final String code;

        Language(String code) {
            this.code = code;
        }
    }

    public ChatPanel(CaseHeroGame game, Table rootTable) {
        this.game = game;
        this.rootTable = rootTable;
        // Reads the stage from mainScreen, so game.mainScreen must already exist when the panel is
        // made.
        this.stage = game.mainScreen.stage;
    }

    /** The device language, or EN when it has no room. */
    public static int defaultLanguageIndex() {
        // Only the language part of the locale is compared, so German in Austria still yields DE's
        // index 1.
        String code = Locale.getDefault().getLanguage();
        for (Language l : Language.values()) {
            if (l.code.equals(code)) return l.ordinal();
        }
        return 0;
    }

    /** Fills rootTable with the message list and listens to the current room (one room at a time). */
    public final void buildMessages() {
        // Every call makes a new table and pane. The room switch clears rootTable first so the old
        // list does not stay beside the new one.
        messages = new Table();
        messages.top().left();
        messagesPane = new ScrollPane(messages);
        // The list scrolls up and down only.
        messagesPane.setScrollingDisabled(true, false);
        rootTable.add(messagesPane).expand().fill();

        game.backend.api.listenWithFilter("chat/" + language.code, Message.class, "limitToLast:50", new DatabaseManager.QueryCallback() {
            @Override
            public void onValue(final Object value, String key) {
                // postRunnable moves addMessage onto the libGDX render thread, where scene2d
                // actors may be changed.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        addMessage((Message) value);
                    }
                });
            }

            // Removals and edits are ignored, so a deleted or edited message stays on screen as it
            // was first shown.
            @Override
            public void onRemoved(String key) {
            }

            @Override
            public void onChanged(Object value, String key) {
            }
        }, "chat");
    }

    final void addMessage(Message message) {
        // Drops null messages, messages without text and messages whose uid is a key in the
        // blocked-players map; a missing map blocks no one.
        Map<String, String> blocked = game.gameState.gameData.getBlockedPlayers();
        if (message == null || message.getText() == null || (blocked != null && blocked.containsKey(message.getUid()))) return;

        // The name goes through String.valueOf, so a message with no name shows the text null
        // instead of failing.
        messages.add(new EmojiLabel(message.getText(), String.valueOf(message.getName()), "#ff8f00", game.skin)).expandX().fillX().pad(5f);
        messages.row();
        if (autoScroll) {
            // validate lays out the new row first so the scroll range includes it; otherwise the
            // pane would scroll only to the old bottom.
            messagesPane.validate();
            messagesPane.setScrollPercentY(1f);
        }
    }

    /** One button per chosen language; the current one is highlighted. */
    public final void buildLanguageButtons() {
        languageTable.clear();
        // getLanguages must not return null here. buildSettings is the method that falls back to
        // the device language.
        for (Integer index : game.gameState.gameData.getLanguages()) {
            final Language l = Language.values()[index];
            // The libGDX colour markup takes effect only when the font has markup enabled.
            TextButton button = new TextButton(l == language ? "[#ff8f00]" + l.name() + "[]" : l.name(), game.skin, "default");
            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Tapping the current room does nothing, which keeps its subscription and list
                    // as they are.
                    if (l == language) return;
                    language = l;
                    // Clearing rootTable drops the old list before buildMessages adds the new one.
                    // autoScroll opens the new room at its newest message, and the rebuild moves
                    // the highlight.
                    rootTable.clear();
                    autoScroll = true;
                    buildMessages();
                    buildLanguageButtons();
                }
            });
            languageTable.add(button).padLeft(10f);
        }
    }

    /** A hidden strip of emoji icons; a tap appends the emoji's character to the input. */
    public final void buildEmojiPane() {
        emojiPane = new Table();
        for (final EmojiLabel.EmojiSpec spec : EmojiLabel.emojis) {
            Image emoji = new Image(game.skin.getDrawable(spec.name));
            emoji.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The emoji's code is appended at the end of the text, not at the cursor.
                    input.setText(input.getText() + spec.code);
                }
            });
            emojiPane.add(emoji).size(60f, 60f).pad(5f);
        }

        ScrollPane scroll = new ScrollPane(emojiPane);
        // Each cell is 60 plus 5 padding on each side, 70 in all, so the 80-high strip holds a
        // single row that scrolls sideways.
        scroll.setScrollingDisabled(false, true);
        // Uses the window's width at build time; a later resize of chatWindow does not change the
        // strip.
        scroll.setSize(chatWindow.width, 80f);
        scroll.setPosition(0f, 120f);
        // Starts hidden; ChatEmojiToggleListener flips this flag through emojiPane.parent.
        scroll.visible = false;
        chatWindow.addActor(scroll);
    }

    /** Input row: text field and send button, spanning the window's three columns. */
    public final void buildInput() {
        Table inputRow = new Table();
        input = new TextField("", game.skin);
        inputRow.add(input).expandX().fillX();

        TextButton send = new TextButton(game.texts.translate("confirm"), game.skin, "imageSmall");
        send.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                send();
            }
        });
        inputRow.add(send).padLeft(10f);

        chatWindow.add(inputRow).expandX().fillX().colspan(3);
        // Ends the row so anything added later starts below the input.
        chatWindow.row();
    }

    final void send() {
        // Input that is only whitespace counts as empty. In that case, and when userPaths is null,
        // nothing is sent and the text stays in the field.
        String text = input.getText().trim();
        if (text.length() == 0 || game.backend.userPaths == null) return;

        Map<String, Object> message = new HashMap<>();
        message.put("uid", game.backend.userPaths.userId);
        message.put("name", game.backend.userPaths.userData.getName());
        message.put("text", text);
        // newKey supplies a fresh child key, so every message becomes a separate entry under
        // chat/<code>; for EN the path is chat/en/<key>.
        game.backend.api.setValue("chat/" + language.code + "/" + game.backend.api.newKey(), message, null);
        input.setText("");
        // The next message that addMessage shows will scroll the list to the bottom.
        autoScroll = true;
    }

    /** Puts the window back on the stage, or takes it away when it is showing. */
    public final void showWindow() {
        if (chatWindow.stage == null) {
            stage.addActor(chatWindow);
        } else if (!suppressClose) {
            chatWindow.remove();
        }
    }

    /** Chat settings: which language rooms get a button. At least one stays chosen. */
    public final void buildSettings() {
        // Works on a copy, so ticking and unticking change nothing saved until the confirm button
        // is pressed.
        final List<Integer> languages = new ArrayList<>();
        if (game.gameState.gameData.getLanguages() != null) {
            languages.addAll(game.gameState.gameData.getLanguages());
        } else {
            // With no saved list the device language starts ticked, for example index 0 on an
            // English device.
            languages.add(defaultLanguageIndex());
        }

        final Table dialog = new Table(game.skin);
        // The full-screen background takes touches, so taps do not reach the screen beneath the
        // dialog.
        dialog.touchable = Touchable.enabled;
        dialog.setBackground("transpDarkBg");
        dialog.fillParent = true;

        Table panel = new Table(game.skin);
        panel.setBackground("main_container");
        panel.add(new Label(game.texts.translate("menu_chat"), game.skin, "large")).padTop(20f).padBottom(20f);
        panel.row();

        for (final Language l : Language.values()) {
            final CheckBox box = new CheckBox(l.name(), game.skin);
            box.setChecked(languages.contains(l.ordinal()));
            box.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The button's own click handling has already toggled isChecked when this
                    // listener runs, so the field holds the new state.
                    if (box.isChecked) {
                        if (!languages.contains(l.ordinal())) languages.add(l.ordinal());
                    } else if (languages.size() > 1) {
                        // The cast makes remove drop the value, not a position. For RU, remove(4)
                        // as an int would take the fifth entry or throw.
                        languages.remove((Integer) l.ordinal());
                    } else {
                        box.setChecked(true);
                    }
                }
            });
            panel.add(box).pad(10f);
            panel.row();
        }

        TextButton close = new TextButton(game.texts.translate("confirm"), game.skin, "image");
        close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The only way the dialog closes: it saves the list, rebuilds the room buttons if
                // they exist, then removes itself.
                game.gameState.setLanguages(languages);
                if (languageTable != null) buildLanguageButtons();
                dialog.remove();
            }
        });
        panel.add(close).padTop(20f).padBottom(20f);

        dialog.add(panel);
        stage.addActor(dialog);
    }

    /** A message under chat/<code>/<key>. */
    public static final class Message {
        private String uid;
        private String name;
        private String text;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
