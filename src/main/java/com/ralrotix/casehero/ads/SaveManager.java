package com.ralrotix.casehero.ads;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.ralrotix.casehero.entities.GameData;
import com.ralrotix.casehero.entities.InventoryData;
import com.ralrotix.casehero.widgets2.SaveFileReader;
import com.ralrotix.casehero.widgets2.StoredFloat;
import com.ralrotix.casehero.widgets2.StoredInt;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * All file writes go through one single-thread executor, so saves run in the order they were
 * queued and never overlap.
 */
public final class SaveManager {
    public GameData gameData;
    public StoredFloat cash = new StoredFloat(0);
    public StoredInt exp = new StoredInt(0);
    public StoredInt heroCoins = new StoredInt(0);
    public InventoryData inventory;
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public volatile boolean readyForSignIn = false;

    public final void saveInventory() {
        executor.execute(new Runnable() {
            @Override public void run() {
                // The inventory is serialized when the task runs, not when it is queued, under
                // its lock, as the game thread changes it under the same lock.
                String json;
                synchronized (inventory) { json = new Json().toJson(inventory, InventoryData.class); }
                FileHandle handle = Gdx.files.local("cc.json");
                try {
                    // The encoded JSON is written to cc.json before the second step targets
                    // c.json. Any exception is printed, and that save is dropped.
                    handle.writeString(SaveFileReader.encode(json));
                    handle.moveTo(Gdx.files.local("c.json"));
                } catch (Exception e) { e.printStackTrace(); }
            }
        });
    }

    /**
     * Reads back what saveGame and saveInventory wrote; a missing file gives fresh data. Sign-in
     * waits for this and the main screen (readyForSignIn, set by CaseHeroGame), so a restore or
     * first upload never works on unloaded data.
     */
    public final void load() {
        gameData = read("s.json", GameData.class, new GameData());
        inventory = read("c.json", InventoryData.class, new InventoryData());
        cash.setValue(gameData.getCash());
        exp.setValue(gameData.getExp());
        heroCoins.setValue(gameData.getHeroCoins());
    }

    private static <T> T read(String name, Class<T> type, T fresh) {
        FileHandle handle = Gdx.files.local(name);
        if (!handle.exists()) return fresh;
        return new Json().fromJson(type, SaveFileReader.decode(handle.readString()));
    }

    public final void saveAll() {
        saveGame();
        saveInventory();
    }

    public final void saveGame() {
        // The stored values are copied into gameData and it is serialized on the calling thread
        // before the write is queued, so later changes there never meet the writing thread.
        gameData.setCash(cash.getValue());
        gameData.setExp(exp.getValue());
        gameData.setHeroCoins(heroCoins.getValue());
        final String json = new Json().toJson(gameData, GameData.class);
        executor.execute(new Runnable() {
            @Override public void run() {
                FileHandle handle = Gdx.files.local("sc.json");
                try {
                    handle.writeString(SaveFileReader.encode(json));
                    handle.moveTo(Gdx.files.local("s.json"));
                } catch (Exception e) { e.printStackTrace(); }
            }
        });
    }

    public final void setLanguages(List<Integer> languages) {
        // This setter saves right away. The other setters only change gameData until the next
        // saveGame.
        gameData.setLanguages(languages);
        saveGame();
    }

    public final void setCloudSaving(boolean cloud) {
        gameData.setCloudSaving(cloud);
    }

    public final void setCash(float amount) {
        cash.setValue(amount);
    }

    public final void setExp(int amount) {
        exp.setValue(amount);
    }

    public final void setMusicPlaying(boolean playing) {
        gameData.setMusicPlaying(playing);
    }

    public final void setHeroCoins(int amount) {
        heroCoins.setValue(amount);
    }

    public final void setAdConsent(boolean consent) {
        gameData.setAdConsent(consent);
    }

    public final void setMusicId(int id) {
        gameData.setMusicId(id);
    }
}
