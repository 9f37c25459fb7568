/*
 * Keeps three active quests drawn at random from a fixed table and advances them as game events
 * are reported. The constructor builds the table and then either draws three fresh quests into an
 * empty slot array and saves them, or adopts the saved quests and takes their ids out of the draw
 * pool. progress receives an event type and, for some types, a value, and each matching active
 * quest gains one step. A quest that reaches its target pays out and frees its slot, and a new
 * draw fills that slot before the finished id goes back to the pool. The pool questIds holds the
 * table indexes not currently in a slot, so the same quest is not drawn into two slots at once.
 */
package com.ralrotix.casehero.menu;

import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.entities.QuestData;
import com.ralrotix.casehero.widgets2.StoredInt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class QuestManager {

    private CaseHeroGame game;
    /**
     * Indexed by the ids stored in QuestData, so the order of entries must stay fixed once ids are
     * saved; reordering or inserting entries would make saved quests point at different table
     * rows.
     */
    Quest[] questTable;

    /**
     * One table entry: target is the number of counted events needed, and threshold is the value
     * an event must reach (CRASH, MINIGAME) or match exactly (CASE, PACKAGE, STICKER) to count;
     * other types ignore it.
     */
    public static final class Quest {

        String description;
        int target;
        float threshold;
        QuestType type;
        StoredInt reward;

        /**
         * Used for quests whose events always count; threshold defaults to 0.
         */
        private Quest(String description, int reward, int target, QuestType type) {
            this(description, reward, target, 0, type);
        }

        private Quest(String description, int reward, int target, float threshold, QuestType type) {
            this.description = description;
            this.target = target;
            this.threshold = threshold;
            this.type = type;
            // The reward is read back through getValue both for the full hero coin payout and for
            // the one-fifth cash payout.
            this.reward = new StoredInt(reward);
        }
    }

    /**
     * label, not the constant name, is what QuestScreen prints as the card heading.
     */
    public enum QuestType {
        JACKPOT("JACKPOT"),
        COINFLIP("COINFLIP"),
        DOUBLE("DOUBLE"),
        CRASH("CRASH"),
        CASE("CASE"),
        PACKAGE("PACKAGE"),
        STICKER("STICKER"),
        KNIFE("KNIFE"),
        RED("RARE"),
        MINIGAME("MINIGAME");

        String label;

        QuestType(String label) {
            this.label = label;
        }
    }

    /**
     * Three slots, which fillQuestSlots and QuestScreen both index directly as 0 to 2.
     */
    QuestData[] activeQuests;
    /**
     * Draw pool of table indexes; each draw shuffles it and takes the head.
     */
    private List<Integer> questIds = new ArrayList<Integer>();

    public QuestManager(CaseHeroGame game) {
        this.game = game;
        questTable = new Quest[]{
                /* JACKPOT */
                new Quest(game.texts.translateFormat("quests_quest_win_times_jackpot", 3), 1000, 3, QuestType.JACKPOT),
                new Quest(game.texts.translateFormat("quests_quest_win_times_jackpot", 5), 3000, 5, QuestType.JACKPOT),
                new Quest(game.texts.translateFormat("quests_quest_win_times_jackpot", 10), 6000, 10, QuestType.JACKPOT),
                /* COINFLIP */
                new Quest(game.texts.translateFormat("quests_quest_win_times_coinflip", 3), 500, 3, QuestType.COINFLIP),
                new Quest(game.texts.translateFormat("quests_quest_win_times_coinflip", 5), 1500, 5, QuestType.COINFLIP),
                new Quest(game.texts.translateFormat("quests_quest_win_times_coinflip", 10), 3000, 10, QuestType.COINFLIP),
                /* DOUBLE */
                new Quest(game.texts.translateFormat("quests_quest_win_times_double", 3), 250, 3, QuestType.DOUBLE),
                new Quest(game.texts.translateFormat("quests_quest_win_times_double", 5), 500, 5, QuestType.DOUBLE),
                new Quest(game.texts.translateFormat("quests_quest_win_times_double", 10), 800, 10, QuestType.DOUBLE),
                /* CRASH */
                new Quest(game.texts.translateFormat("quests_quest_win_times_above_crash", 2, "2x"), 250, 2, 2, QuestType.CRASH),
                new Quest(game.texts.translateFormat("quests_quest_win_times_above_crash", 1, "3x"), 400, 1, 3, QuestType.CRASH),
                new Quest(game.texts.translateFormat("quests_quest_win_times_above_crash", 1, "5x"), 1000, 1, 5, QuestType.CRASH),
                /* MINIGAME */
                new Quest(game.texts.translateFormat("quests_quest_win_times_above_minigames", 5, "170"), 300, 5, 170, QuestType.MINIGAME),
                new Quest(game.texts.translateFormat("quests_quest_win_times_above_minigames", 10, "130"), 600, 10, 130, QuestType.MINIGAME),
                /* Cases */
                new Quest(game.texts.translateFormat("quests_quest_open", 10, "Gamma Cases"), 100, 10, 364, QuestType.CASE),
                new Quest(game.texts.translateFormat("quests_quest_open", 50, "Chroma3 Cases"), 250, 50, 199, QuestType.CASE),
                new Quest(game.texts.translateFormat("quests_quest_open", 300, "Gamma2 Cases"), 1000, 300, 514, QuestType.CASE),
                new Quest(game.texts.translateFormat("quests_quest_open", 100, "Phoenix Cases"), 500, 100, 166, QuestType.CASE),
                new Quest(game.texts.translateFormat("quests_quest_open", 100, "Revolver Cases"), 550, 100, 95, QuestType.CASE),
                /* Packages */
                new Quest(game.texts.translateFormat("quests_quest_open", 50, "Cobblestone Packages"), 300, 50, 301, QuestType.PACKAGE),
                new Quest(game.texts.translateFormat("quests_quest_open", 100, "Cobblestone Packages"), 700, 100, 301, QuestType.PACKAGE),
                new Quest(game.texts.translateFormat("quests_quest_open", 500, "Cobblestone Packages"), 2000, 500, 301, QuestType.PACKAGE),
                /* Knife */
                new Quest(game.texts.translateFormat("quests_quest_unbox_knives", 3), 300, 3, QuestType.KNIFE),
                new Quest(game.texts.translateFormat("quests_quest_unbox_knives", 5), 800, 5, QuestType.KNIFE),
                new Quest(game.texts.translateFormat("quests_quest_unbox_knives", 10), 2500, 10, QuestType.KNIFE),
        };

        // Start with every table index available; the branch below removes the ones already in a
        // slot.
        for (int i = 0; i < questTable.length; ++i) {
            questIds.add(i);
        }

        // No saved quests means a fresh start: each fillQuestSlots call fills the next empty slot
        // with the head of a freshly shuffled pool and removes that id, so the three quests are
        // distinct.
        if (game.gameState.gameData.getQuests() == null) {
            activeQuests = new QuestData[3];
            fillQuestSlots();
            fillQuestSlots();
            fillQuestSlots();
            game.gameState.gameData.setQuests(activeQuests);
            // Saved right away so the drawn quests survive a restart instead of being drawn again.
            game.gameState.saveGame();
        } else {
            activeQuests = game.gameState.gameData.getQuests();
            for (QuestData questData : activeQuests) {
                // The Integer cast selects List.remove(Object), which removes the id value;
                // without it remove(int) would treat the id as a list position and drop a
                // different entry.
                questIds.remove((Integer) questData.getId());
            }
        }
    }

    /**
     * Shorthand for events without a value: passes 0 and saves. With 0, a CRASH or MINIGAME quest
     * counts only if its threshold is 0 or below, and a CASE, PACKAGE or STICKER quest only if its
     * threshold is exactly 0.
     */
    public final void progress(QuestType type) {
        progress(type, 0, true);
    }

    /**
     * Scans every slot, so one event can advance several active quests of the same type. Passing
     * save as false lets callers batch several calls and save later; a save happens only when a
     * quest of this type was found.
     */
    public final void progress(QuestType type, float value, boolean save) {
        boolean dirty = false;
        for (int i = 0; i < activeQuests.length; ++i) {
            QuestData questData = activeQuests[i];
            if (questData == null) {
                continue;
            }
            Quest quest = questTable[questData.getId()];
            if (quest.type != type) {
                continue;
            }
            if (type == QuestType.CRASH || type == QuestType.MINIGAME) {
                // Example: a CRASH quest with threshold 3 counts a value of 3 or 3.5, but not 2.9.
                if (value >= quest.threshold) {
                    questData.incrProgress(1);
                }
            } else if (type == QuestType.CASE || type == QuestType.PACKAGE || type == QuestType.STICKER) {

                // Exact float match: a CASE quest with threshold 364 counts only the value 364, so
                // callers must pass the same number the table holds.
                if (value == quest.threshold) {
                    questData.incrProgress(1);
                }
            } else {
                questData.incrProgress(1);
            }
            dirty = true;
            // Progress rises by at most one per call, so equality fires once at the target; a
            // quest with target 3 pays on its third counted event.
            if (questData.getProgress() == quest.target) {
                game.mainScreen.rankPanel.addHeroCoins(quest.reward.getValue(), false);
                // Cash is one fifth of the reward by integer division: 1000 gives 200 and 250
                // gives 50.
                game.mainScreen.rankPanel.addCash(quest.reward.getValue() / 5, false);
                game.popupManager.showQuestComplete(quest.reward.getValue());
                int finishedId = questData.getId();
                // Clearing the slot gives fillQuestSlots an empty slot for the replacement.
                activeQuests[i] = null;
                fillQuestSlots();
                // The finished id returns to the pool only after the draw, so the replacement is
                // never the quest just completed.
                questIds.add(finishedId);
            }
        }
        if (save && dirty) {
            game.gameState.saveGame();
        }
    }

    /**
     * Shuffles the pool, puts its head into the first null slot, then drops that head from the
     * pool. The pool must not be empty, or get(0) throws.
     */
    private void fillQuestSlots() {
        Collections.shuffle(questIds);
        for (int i = 0; i < 3; ++i) {
            if (activeQuests[i] == null) {
                activeQuests[i] = new QuestData(questIds.get(0));
                break;
            }
        }
        // No shuffle happens between the get and this remove, so it takes out the same id that was
        // just placed.
        questIds.remove(questIds.get(0));
    }
}
