package com.ralrotix.casehero.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.entities.QuestData;
import com.ralrotix.casehero.marketplace.MarketplaceScreen;

public final class QuestScreen extends ManagedScreen {

    public QuestManager questManager;

    public QuestScreen(CaseHeroGame game, com.badlogic.gdx.scenes.scene2d.ui.Table parent) {
        super(game, parent);
        questManager = new QuestManager(game);
    }

    @Override
    public final void show() {
        super.show();
        root.a("main_container");
        // centered alignment
        root.H = 1;
        {
            root.y();
            root.e(new Label(game.styleStore.translate("quests_title"), game.skin, "large")).a(3).e(45.0F).g(75.0F);
        }
        root.x();
        {
            if (questManager.activeQuests[1] != null) {
                root.e(buildQuestWidget(questManager.activeQuests[1])).a(370.0F, 600.0F);
            }
            if (questManager.activeQuests[0] != null) {
                root.e(buildQuestWidget(questManager.activeQuests[0])).a(400.0F, 700.0F).f(50.0F).h(50.0F);
            }
            if (questManager.activeQuests[2] != null) {
                root.e(buildQuestWidget(questManager.activeQuests[2])).a(370.0F, 600.0F);
            }
        }
    }

    private com.badlogic.gdx.scenes.scene2d.ui.g buildQuestWidget(QuestData qd) {
        com.badlogic.gdx.scenes.scene2d.ui.g questWidget = new com.badlogic.gdx.scenes.scene2d.ui.g(game.skin);
        questWidget.a("bordered_container");
        questWidget.y();
        QuestManager.Quest data = questManager.questTable[qd.getId()];
        {
            questWidget.e(new Label("[#14b2a0]" + data.type.label + "[]", game.skin, "large")).e(20.0F);
        }
        questWidget.x();
        {
            Label lbl = new Label(data.description, game.skin);
            lbl.n();
            lbl.m();
            questWidget.e(lbl).i().b().d(10.0F);
        }
        questWidget.x();
        {
            questWidget.e(new Label(RankProgress.formatXp(data.reward.getValue() / 5), game.skin)).g(5.0F);
        }
        questWidget.x();
        {
            questWidget.e(MarketplaceScreen.createPriceLabel(data.reward.getValue(), false, false, game)).g(20.0F);
        }
        questWidget.x();
        {
            questWidget.e(new Label("[#ff8f00]" + qd.getProgress() + "[]/" + data.target, game.skin, "large")).g(20.0F);
        }
        return questWidget;
    }
}
