/*
 * Animates a record player and drives playback of each kit's track. play and startSpin spin the
 * disc forever, swing the nail onto it over 1.5 s, then play a sound and start the track 1.8 s
 * later; fadeOut and StopAction swing the nail back. setItem and setItemStopped stop and unload
 * the old track, load the new one, slide the disc out and back with flipDisc, then either restart
 * the spin or settle in STOPPED. The music id and playing flag go into game state and are saved
 * after each change.
 */
package com.ralrotix.casehero.widgets;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Pools;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.item.LockableItem;

/**
 * Record-player widget: a disc spins, a nail swings on and off it, and the track for kit is
 * loaded from "music/" + itemId + ".mp3". playState holds one of the PlayState ints.
 */
public final class MusicPlayerItem extends RarityItemWidget {
    /**
     * 53 is the lifted nail angle; startSpin lowers it to -14 and fadeOut or StopAction raise it
     * back. spinStartAngle is overwritten whenever the spin stops, so the next spin resumes from
     * the disc's last angle.
     */
    private float nailAngle = 53f, spinStartAngle = 53f;
    private TextureRegion nailTexture, discTexture;
    private Vector2 discOffset;
    private Action spinAction;
    /**
     * Declared after spinStartAngle, so it also starts at 53.
     */
    private float discAngle = spinStartAngle;
    /**
     * Once flipDisc sets this, draw clips the disc to the widget bounds.
     */
    private boolean isFlipping;
    public CaseHeroGame game;
    public LockableItem kit;
    public int playState;

    public MusicPlayerItem(LockableItem item, CaseHeroGame game) {
        super(game.assets.get(Assets.mainAtlas).findRegion("music_player"), 4, 0, 0, game.assets, InventoryItem.Rarity.BROWN, game.assets.get(Assets.languageBundle).get("item_music_player"), "");

        kit = item;
        this.game = game;
        nailTexture = assets.get(Assets.mainAtlas).findRegion("music_player_nail");
        discTexture = item.texture;

        // Lower-left corner of the disc relative to the widget; flipDisc moves x between 90 and
        // 300.
        discOffset = new Vector2(90, 121);

        // loadMusic reads kit, so kit must be assigned before this call.
        loadMusic();

        // Set play state
        if (game.gameState.gameData.isMusicPlaying()) {
            // play also writes the saved flag back as true and saves.
            play();
        } else {
            playState = PlayState.IDLE;
        }
    }

    /**
     * With the 1.5 s nail swing and the 1.8 s delay in startSpin, the track starts about 3.3 s
     * after this call.
     */
    public void play() {
        playState = PlayState.SPINNING;

        startSpin();

        game.gameState.setMusicPlaying(true);
        game.gameState.saveGame();
    }

    private void startSpin() {
        // One turn per 5 s (72 degrees per second), measured from spinStartAngle so a resumed spin
        // continues from where it stopped.
        TemporalAction spin = new TemporalAction() {
            @Override
            public void update(float percent) {
                discAngle = spinStartAngle + percent * 360f;
            }
        };
        spin.duration = 5f;
        // Kept in a field because fadeOut hands this same instance to removeAction().
        spinAction = Actions.sequence(Actions.forever(spin));
        addAction(spinAction);

        TemporalAction action = new TemporalAction() {
            @Override
            public void update(float percent) {
                // At the end 53 - 67 = -14, the nail resting on the disc.
                nailAngle = 53 - percent * 67;
            }

            @Override
            public void end() {
                // Title and subtitle change only once the nail has landed.
                title = game.texts.translate("item_music_player_playing");
                subtitle = kit.description;

                // Play SFX & 1.8s Music
                assets.get(Assets.vinylNailSound).play();
                MusicPlayerItem.this.addAction(Actions.sequence(Actions.delay(1.8f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // kit is read when this runs, not when it is scheduled. If setItem
                        // replaced kit within the 1.8s, the newer item's track is used.
                        assets.get("music/" + kit.itemId + ".mp3", Music.class).play();

                        // LOADING marks that the track has been started; setItem and
                        // setItemStopped check it to decide whether the nail must lift first.
                        playState = PlayState.LOADING;
                    }
                })));
            }
        };
        action.duration = 1.5f;
        addAction(action);
    }

    public void fadeOut(final Runnable onDone) {
        // Removing the stored sequence halts the disc, and copying discAngle keeps its angle for
        // the next spin.
        removeAction(spinAction);
        spinStartAngle = discAngle;

        title = game.texts.translate("item_music_player");
        subtitle = kit.description;

        TemporalAction action = new TemporalAction() {
            @Override
            public void update(float percent) {
                // Reverse of startSpin's sweep: -14 back to 53 over 1.5 s.
                nailAngle = -14 + percent * 67;
            }

            @Override
            public void end() {
                // onDone runs only after the nail is fully lifted; null is allowed.
                if (onDone != null) {
                    onDone.run();
                }
            }
        };
        action.duration = 1.5f;
        addAction(action);
    }

    /**
     * Stops and unloads the current track, loads the new kit's track and swaps the disc. If a
     * track had started (LOADING), the nail lifts first: 1.5 s lift, 3 s flip, 1.5 s drop and the
     * 1.8 s delay put the new track 7.8 s out; otherwise it is 3 + 1.5 + 1.8 = 6.3 s.
     */
    public void setItem(LockableItem item) {
        unloadMusic();
        // This runs before kit is reassigned, so the path still names the previous item's track.
        if (assets.isLoaded("music/" + kit.itemId + ".mp3", Music.class)) {
            assets.unload("music/" + kit.itemId + ".mp3");
        }
        // Must come after the old track is handled and before loadMusic, which reads the new
        // kit.
        kit = item;
        loadMusic();

        if (playState == PlayState.LOADING) {
            // playState is SPINNING while the animations run, so a second call before they finish
            // takes the direct flipDisc path.
            playState = PlayState.SPINNING;

            fadeOut(new Runnable() {
                @Override
                public void run() {
                    flipDisc(kit.texture, new Runnable() {
                        @Override
                        public void run() {
                            startSpin();
                        }
                    });
                }
            });
        } else {
            playState = PlayState.SPINNING;

            flipDisc(kit.texture, new Runnable() {
                @Override
                public void run() {
                    startSpin();
                }
            });
        }

        // Saved as playing at once, although the new track only starts after the animations.
        game.gameState.setMusicId(kit.itemId);
        game.gameState.setMusicPlaying(true);
        game.gameState.saveGame();
    }

    /**
     * Same swap as setItem, but the chain ends in STOPPED without restarting the spin or the
     * track, and only the music id is saved; the playing flag is left unchanged.
     */
    public void setItemStopped(LockableItem item) {
        unloadMusic();
        if (assets.isLoaded("music/" + kit.itemId + ".mp3", Music.class)) {
            assets.unload("music/" + kit.itemId + ".mp3");
        }
        kit = item;
        loadMusic();

        if (playState == PlayState.LOADING) {
            playState = PlayState.SPINNING;

            fadeOut(new Runnable() {
                @Override
                public void run() {
                    flipDisc(kit.texture, new Runnable() {
                        @Override
                        public void run() {
                            playState = PlayState.STOPPED;
                        }
                    });
                }
            });
        } else {
            playState = PlayState.SPINNING;

            flipDisc(kit.texture, new Runnable() {
                @Override
                public void run() {
                    playState = PlayState.STOPPED;
                }
            });
        }

        game.gameState.setMusicId(kit.itemId);
        game.gameState.saveGame();
    }

    /**
     * Slides the disc right for 1.5 s, swaps its texture, slides it back for 1.5 s, then runs
     * runnable if it is not null, 3 s in all.
     */
    private void flipDisc(final TextureRegion newDisc, final Runnable runnable) {
        isFlipping = true;

        TemporalAction slideOut = new TemporalAction() {
            @Override
            public void update(float percent) {
                // The disc slides 90 → 300 (210 units); slideIn slides it 300 → 90. The texture
                // changes at the 300 end, between the two sweeps.
                discOffset.x = 90 + percent * 210;
            }

            @Override
            public void end() {
                discTexture = newDisc;
            }
        };
        slideOut.duration = 1.5f;

        TemporalAction slideIn = new TemporalAction() {
            @Override
            public void update(float percent) {
                discOffset.x = 300 - percent * 210;
            }

            @Override
            public void end() {
                if (runnable != null) {
                    runnable.run();
                }
            }
        };
        slideIn.duration = 1.5f;
        // slideIn starts at 300, where slideOut leaves the disc, so the two are chained rather than
        // added separately.
        addAction(Actions.sequence(slideOut, slideIn));
    }

    /**
     * finishLoading blocks until the asset manager's queue is empty, so the track can be fetched
     * right after. Pausing leaves it loaded and silent until startSpin plays it.
     */
    private void loadMusic() {
        String path = "music/" + kit.itemId + ".mp3";
        if (this.assets.isLoaded(path)) {
            this.assets.get(path, Music.class).pause();
        } else {
            this.assets.load(path, Music.class);
            this.assets.finishLoading();
            this.assets.get(path, Music.class).pause();
        }
    }

    /**
     * Stops the current kit's track only if it is playing; the asset stays loaded, and setItem and
     * setItemStopped unload it afterwards.
     */
    public void unloadMusic() {
        Music music = assets.get("music/" + kit.itemId + ".mp3", Music.class);
        if (music.isPlaying()) {
            music.stop();
        }
    }

    /**
     * Stops the disc where it is and swings the nail back over 1.5 s like fadeOut, then the player
     * is IDLE and the playing flag is saved as off.
     */
    public static final class StopAction extends TemporalAction {
        private final MusicPlayerItem player;

        public StopAction(MusicPlayerItem player) {
            this.player = player;
            duration = 1.5f;
        }

        /**
         * begin runs on the first act, so the disc freezes when the action starts running on an
         * actor, not when it is built.
         */
        @Override
        public void begin() {
            player.removeAction(player.spinAction);
            player.spinStartAngle = player.discAngle;
            player.title = player.game.texts.translate("item_music_player");
        }

        @Override
        public void update(float percent) {
            player.nailAngle = -14 + percent * 67;
        }

        @Override
        public void end() {
            new MusicPlayerIdleRunnable(player).run();
            player.game.gameState.setMusicPlaying(false);
            player.game.gameState.saveGame();
        }
    }

    /**
     * Distinct int codes stored in playState; the code only compares them for equality.
     */
    public static final class PlayState {
        public static final int LOADING = 1;
        public static final int IDLE = 2;
        public static final int STOPPED = 3;
        public static final int SPINNING = 4;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The disc is drawn over the widget and the nail last, over the disc.
        super.draw(batch, parentAlpha);

        if (isFlipping) {
            // Flushing first keeps what is already batched from being cut by the scissor; flushing
            // again before the pop makes the disc draw under it, and the popped rectangle goes
            // back to its pool.
            batch.flush();
            if (clipBegin()) {
                // Origin 60,60 is the centre of the 120 by 120 disc, so it rotates in place by
                // discAngle.
                batch.draw(discTexture, x + discOffset.x, y + discOffset.y, 60, 60, 120, 120, 1f, 1f, discAngle);
                batch.flush();
                Pools.free(ScissorStack.popScissors());
            }
        } else {
            batch.draw(discTexture, x + discOffset.x, y + discOffset.y, 60, 60, 120, 120, 1f, 1f, discAngle);
        }

        // The nail turns about point 16,111 of its region, placed 201,137 from the widget corner.
        batch.draw(nailTexture, x + 201, y + 137, 16, 111, nailTexture.regionWidth, nailTexture.regionHeight, 1f, 1f, nailAngle);
    }
}
