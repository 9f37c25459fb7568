/*
 * Adds a per-platform version gate on top of ConnectedScreen's connection and sign-in checks. The
 * first check fetches a minimum version for this platform once and compares it with the platform's
 * sessionId. Until the answer arrives, the screen shows a connecting message. When the result
 * lands, status is updated on the render thread, onDisconnected is queued for an unavailable or
 * outdated client, and show() is queued again if this screen is current so the new status is
 * displayed.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.backend.DatabaseManager.ValueCallback;

public abstract class StatusGatedScreen extends ConnectedScreen {
    /**
     * 0 means not yet requested; otherwise one of the VersionStatus values.
     */
    public int status;

    public StatusGatedScreen(CaseHeroGame game, Table root, String path, String requirementName) {
        super(game, root, path, requirementName);
    }

    @Override
    protected final boolean checkRequirements() {
        // Connection and sign-in are checked first, so the version request is only made once both
        // pass.
        if (!super.checkRequirements()) {
            return false;
        }

        if (status == 0) {
            // Set before the request so further checks while it is pending show the connecting
            // message instead of starting another request.
            status = VersionStatus.connecting;

            game.backend.api.getWithTag(path + "/status/" + game.platform.type.label, Integer.class, new ValueCallback() {
                @Override
                public void onValue(final Object value, String tag) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            // No value at the path counts as the feature being unavailable on this
                            // platform.
                            if (value == null) {
                                status = VersionStatus.unavailable;
                            } else {
                                Integer minimumVersion = (Integer) value;
                                // Example: a minimum of 5 with sessionId 5 gives available, and
                                // with sessionId 4 gives updateRequired.
                                if (game.platform.sessionId.intValue() >= minimumVersion) {
                                    status = VersionStatus.available;
                                } else {
                                    status = VersionStatus.updateRequired;
                                }
                            }

                            if (status == VersionStatus.unavailable || status == VersionStatus.updateRequired) {
                                // Queued as a separate runnable, so onDisconnected runs only after
                                // this runnable has finished updating status.
                                Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        onDisconnected();
                                    }
                                });
                            }

                            // show() runs checkRequirements again, which now finds a settled
                            // status and either shows the matching message or builds the content.
                            if (isCurrent()) {
                                Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        show();
                                    }
                                });
                            }
                        }
                    });
                }

                @Override
                public void onFailure() {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            // Back to 0 so the next check listens again.
                            status = 0;
                        }
                    });
                }
            }, path + "Status");
        }

        // Status is never 0 here because the block above sets it to connecting, so only available
        // gets past these branches.
        if (status == VersionStatus.connecting) {
            showMessage(game.texts.translate("connecting"));
            return false;
        } else if (status == VersionStatus.updateRequired) {
            showMessage(game.texts.translateFormat("requirement_update", requirementName));
            return false;
        } else if (status == VersionStatus.unavailable) {
            showMessage(game.texts.translateFormat("error_not_available", requirementName));
            return false;
        }

        return true;
    }

    public final static class VersionStatus {
        public static final int connecting = 1;
        public static final int unavailable = 2;
        public static final int available = 3;
        public static final int updateRequired = 4;

        protected VersionStatus() {
        }
    }
}
