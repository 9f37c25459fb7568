/*
 * Shows a once-a-day reward overlay with a seven-day streak of cash and hero-coin rewards. On each
 * sign-in the constructor fetches server time and reads the player's Daily record. From the last
 * claim time it decides whether to show the overlay and whether the streak restarts. showRewards
 * builds the overlay on the stage; its confirm button advances the day, writes day and timestamp
 * back, then credits the rewards through the main screen's rank panel. The rewardPending flag,
 * shared by all these steps, lets only one check run at a time.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.backend.entities.Daily;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class DailyRewardMenu
{
    Daily daily;
    /**
     * True means a check may start. It is cleared while a check or overlay is in progress, and set
     * back on every path that ends without showing the overlay and after confirm.
     */
    boolean rewardPending = true;
    Table contentTable;

    CaseHeroGame game;
    Stage stage;

    /**
     * Indexed by day minus one, so day 1 pays 10 cash and 3 hero coins and day 7 pays 250 and 30.
     * Both arrays need seven entries to match the loop in showRewards.
     */
    final int[] cashRewards = new int[] { 10, 30, 60, 100, 150, 200, 250 };
    final int[] heroCoinRewards = new int[] { 3, 5, 8, 12, 15, 20, 30 };

    public DailyRewardMenu(CaseHeroGame game, Stage stage)
    {
        this.game = game;
        this.stage = stage;

        game.backend.api.addOnSignedIn(new DatabaseManager.Action()
        { @Override
        public final void run()
        {
            if(rewardPending)
            {
                // Cleared before the async calls so a second sign-in event cannot start an
                // overlapping check.
                rewardPending = false;
                game.backend.api.syncServerTime(new DatabaseManager.TimeCallback()
                { @Override
                public final void onTime(long serverTime)
                {
                    // Server time, not the device clock, is what gets compared against the stored
                    // claim time.
                    final Date nowDate = new Date(serverTime);

                    if(game.backend.userPaths == null)
                    {
                        // With no user paths yet, the flag is restored so the next sign-in can
                        // retry.
                        rewardPending = true;
                        return;
                    }

                    game.backend.api.readOnce(game.backend.userPaths.dailyPath(), Daily.class, new DatabaseManager.ValueCallback()
                    { @Override
                    public final void onValue(Object value, String tag)
                    {
                        daily = (Daily) value;

                        // A missing record is replaced by a fresh Daily so the date checks below
                        // still have a day and a timestamp to read.
                        if(daily == null)
                            daily = new Daily();

                        final Date prevDate = new Date(daily.getTimestamp());

                        Calendar cal = Calendar.getInstance();
                        cal.setTime(prevDate);
                        cal.add(Calendar.DATE, 2);
                        Date prevDatePlus2 = cal.getTime();

                        // More than two days since the last claim restarts the streak
                        if(nowDate.after(prevDatePlus2))
                        {
                            // Streak resets: the overlay highlights day 1, and confirm pays the
                            // day-1 reward and stores day 2.
                            daily.setDay(1);
                            Gdx.app.postRunnable(new Runnable()
                            { @Override
                            public final void run()
                            {
                                showRewards(DailyRewardMenu.this);
                            }});
                            return;
                        }
                        else
                        {
                            cal.setTime(prevDate);
                            cal.add(Calendar.DATE, 1);
                            Date prevDatePlus1 = cal.getTime();

                            // Between one and two days after the last claim the stored day is
                            // kept. For example, a claim at noon becomes eligible again after noon
                            // the next day, and the streak holds until noon the day after.
                            if(nowDate.after(prevDatePlus1))
                            {
                                Gdx.app.postRunnable(new Runnable()
                                { @Override
                                public final void run()
                                {
                                    showRewards(DailyRewardMenu.this);
                                }});
                                return;
                            }
                        }

                        // Less than a day has passed, so nothing is shown and the next sign-in
                        // checks again.
                        rewardPending = true;
                    }

                    @Override
                    public final void onFailure()
                    {
                        // A failed read also re-arms the check.
                        rewardPending = true;
                    }});
                }});
            }
        }});
    }

    private static void showRewards(final DailyRewardMenu menu)
    {
        // The overlay is kept in contentTable so the confirm handler can remove it later.
        // fillParent and a touchable background cover the stage beneath it.
        final Table contentTable = menu.contentTable = new Table(menu.game.skin);
        menu.contentTable.touchable = Touchable.enabled;
        menu.contentTable.setBackground("transpGreyBg");
        menu.contentTable.fillParent = true;
        menu.stage.addActor(contentTable);

        Label title = new Label(menu.game.texts.translate("daily_rewards_title"), menu.game.skin, "large");
        contentTable.add(title).padTop(80).padBottom(50);

        contentTable.row();

        final Table rewardsTable = new Table();

        // Builds seven cards, days 1 to 7. The card whose number equals the stored day gets the
        // pressed background.
        for(int i = 1; i < 8; i++)
        {
            Table rewardTable = new Table(menu.game.skin);
            rewardTable.setBackground("main_container");

            Table topContainer = new Table(menu.game.skin);
            topContainer.setBackground((menu.daily.getDay() == i) ? "white_bordered_btn_down" : "white_bordered_btn");

            Table dayTable = new Table(menu.game.skin);
            Label dayLabel = new Label(menu.game.texts.translateFormat("daily_rewards_day", i), menu.game.skin, "large");
            dayTable.add(dayLabel);

            topContainer.add(dayTable).padTop(20);
            topContainer.row();

            Table subRewardTable = new Table();

            Table rewardBox = new Table();
            rewardBox.add(new Label(RankProgress.formatCash(menu.cashRewards[i - 1]), menu.game.skin, "large")).padBottom(40);
            rewardBox.row();
            Table heroCoinRow = new Table();
            heroCoinRow.add(new Label("[#ff8f00]x[]" + menu.heroCoinRewards[i - 1], menu.game.skin));
            heroCoinRow.add(new Image(contentTable.skin.getDrawable("hero_coin"))).padLeft(10);
            rewardBox.add(heroCoinRow);
            subRewardTable.add(rewardBox);

            topContainer.add(subRewardTable).expand().fill().padBottom(45);

            rewardTable.add(topContainer).expand().fill();

            Cell cell = rewardsTable.add(rewardTable).expandY().fillY().width(400);
            // Wide outer padding on the first and last card (440 beside a 400-wide card) lets
            // either end scroll toward the middle; the inner cards are 70 apart.
            float leftPad = (i == 1) ? 440 : 70;
            float rightPad = (i == 7) ? 440 : 0;
            cell.padLeft(leftPad).padRight(rightPad);
        }

        ScrollPane pane = new ScrollPane(rewardsTable);
        // Vertical scrolling is disabled, leaving horizontal scrolling only.
        pane.setScrollingDisabled(false, true);
        contentTable.add(pane).height(700).expand();
        contentTable.row();
        // Captured before confirm changes the day, so the scroll animation below uses the day that
        // was shown.
        final float shownDay = menu.daily.getDay();

        final TextButton confirmButton = new TextButton(menu.game.texts.translate("confirm"), menu.game.skin, "image");
        confirmButton.setPosition((menu.stage.viewport.worldWidth / 2f)-(confirmButton.width/2f), 30);
        confirmButton.addListener(new ClickListener()
        { @Override
        public final void clicked(InputEvent event, float x, float y)
        {
            // Removal is posted to the render thread and happens even when the daily record is
            // already gone.
            Gdx.app.postRunnable(new Runnable()
            { @Override
            public final void run()
            {
                menu.contentTable.remove();
                menu.contentTable = null;
            }});

            // daily is cleared once a save answers, so a confirm after that returns without
            // writing or paying again.
            if(menu.daily == null)
                return;

            int currentDay = menu.daily.getDay();
            // Advances the streak, wrapping 7 back to 1. For example, day 3 stores 4 but still
            // pays cashRewards[2] = 60 and heroCoinRewards[2] = 8, because currentDay is read
            // before the change.
            menu.daily.setDay((currentDay < 7) ? (currentDay + 1) : 1);

            Map<String, Object> data = new HashMap<>();
            data.put("day", menu.daily.getDay());
            // The timestamp written is DatabaseManager.serverValues rather than nowDate; the next
            // check reads it back through getTimestamp.
            data.put("timestamp", DatabaseManager.serverValues);

            menu.game.backend.api.setValue(menu.game.backend.userPaths.dailyPath(), data, new DatabaseManager.SnapshotCallback()
            { @Override
            public final void onSnapshot(DatabaseManager.Snapshot snapshot)
            {
                menu.daily = null;

                // A non-null snapshot is treated as a failed write: no rewards are credited, and
                // daily stays null.
                if(snapshot != null)
                    return;
                else
                {
                    Gdx.app.postRunnable(new Runnable()
                    { @Override
                    public final void run()
                    {
                        // Credited on the render thread, and only after the write succeeds.
                        menu.game.mainScreen.rankPanel.addCash(menu.cashRewards[currentDay-1], false);
                        menu.game.mainScreen.rankPanel.addHeroCoins(menu.heroCoinRewards[currentDay-1], true);
                    }});
                }
            }});

            // Re-armed straight away, before the write answers, so a later sign-in can run a new
            // check.
            menu.rewardPending = true;
        }});

        contentTable.row();

        contentTable.add(confirmButton).padBottom(50).padTop(30);

        // Scroll the list towards the current day
        if(shownDay != 1 && shownDay != 2)
        {
            // Days 1 and 2 leave the pane at its start. Otherwise the scroll percent grows to
            // (shownDay - 1) * 0.1675 over 3 seconds: day 5 ends at 0.67 and day 7 at about 1.0.
            TemporalAction scrollToDay = new TemporalAction()
            { @Override
            public final void update(float percent)
            {
               float x = (shownDay - 1) * 0.1675f * percent;
               pane.setScrollPercentX(x);
            }};
            scrollToDay.interpolation = Interpolation.pow5;
            scrollToDay.duration = 3;
            pane.addAction(scrollToDay);
        }
    }
}
