/*
 * Shows the three active quests of its QuestManager as cards under a title, rebuilding the layout
 * from current progress each time the screen is shown. The manager is created together with the
 * screen, so loading or first drawing quests happens once per screen instance.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.entities.QuestData;
import com.ralrotix.casehero.marketplace.MarketplaceScreen;

public final class QuestScreen extends ManagedScreen {

    public QuestManager questManager;

    public QuestScreen(CaseHeroGame game, Table parent) {
        super(game, parent);
        questManager = new QuestManager(game);
    }

    @Override
    public final void show() {
        super.show();
        root.setBackground("main_container");
        // centered alignment
        root.align = 1;
        {
            root.top();
            // colspan(3) lets the title span the three card columns of the next row.
            root.add(new Label(game.texts.translate("quests_title"), game.skin, "large")).colspan(3).padTop(45.0F).padBottom(75.0F);
        }
        root.row();
        {
            // Slot 1 goes on the left, slot 0 in the middle at a larger size with side padding,
            // and slot 2 on the right; empty slots are skipped and leave fewer cells in the row.
            if (questManager.activeQuests[1] != null) {
                root.add(buildQuestWidget(questManager.activeQuests[1])).size(370.0F, 600.0F);
            }
            if (questManager.activeQuests[0] != null) {
                root.add(buildQuestWidget(questManager.activeQuests[0])).size(400.0F, 700.0F).padLeft(50.0F).padRight(50.0F);
            }
            if (questManager.activeQuests[2] != null) {
                root.add(buildQuestWidget(questManager.activeQuests[2])).size(370.0F, 600.0F);
            }
        }
    }

    /**
     * Builds one card from top to bottom: type label as a colored heading, wrapped description,
     * cash reward, hero coin reward, and progress such as 2/5.
     */
    private Table buildQuestWidget(QuestData questData) {
        Table questWidget = new Table(game.skin);
        questWidget.setBackground("bordered_container");
        questWidget.top();
        QuestManager.Quest quest = questManager.questTable[questData.getId()];
        {
            questWidget.add(new Label("[#14b2a0]" + quest.type.label + "[]", game.skin, "large")).padTop(20.0F);
        }
        questWidget.row();
        {
            Label descriptionLabel = new Label(quest.description, game.skin);
            descriptionLabel.setWrap();
            descriptionLabel.setAlignment();
            questWidget.add(descriptionLabel).expand().fill().pad(10.0F);
        }
        questWidget.row();
        {
            // reward / 5 is the same cash amount that progress pays out on completion.
            questWidget.add(new Label(RankProgress.formatCash(quest.reward.getValue() / 5), game.skin)).padBottom(5.0F);
        }
        questWidget.row();
        {
            // The hero coin amount is the full reward, matching what addHeroCoins receives on
            // completion.
            questWidget.add(MarketplaceScreen.createPriceLabel(quest.reward.getValue(), false, false, game)).padBottom(20.0F);
        }
        questWidget.row();
        {
            // Only the progress number carries the color markup; a quest at 2 of 5 renders as 2/5.
            questWidget.add(new Label("[#ff8f00]" + questData.getProgress() + "[]/" + quest.target, game.skin, "large")).padBottom(20.0F);
        }
        return questWidget;
    }
}
