/*
 * Holds the player's saved values and settings as plain fields, each read and written through a
 * getter and setter with no checks or side effects. Defaults come from the field initializers:
 * cash starts at 5.0, sound, music and video start enabled, and the music id starts at 165.
 */
package com.ralrotix.casehero.entities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameData
{
    private float cash = 5.0f;
    private int exp;
    private boolean soundEnabled = true;
    private boolean musicPlaying = true;
    /**
     * languages and quests stay null until their setters are called, so code that reads them first
     * must handle null.
     */
    private List<Integer> languages;
    private int heroCoins;
    private boolean cloudSaving;
    private boolean showedOnce;
    private long nextVideoReadyMillis;
    private boolean videoEnabled = true;
    private QuestData[] quests;
    /**
     * Starts as an empty HashMap, unlike the other collections, so it is non-null until replaced
     * through setBlockedPlayers.
     */
    private Map<String, String> blockedPlayers = new HashMap<>();
    private int musicId = 165;
    private int signInCount;
    /**
     * Boxed Boolean that stays null until setAdConsent is called; the setter takes a primitive, so
     * once set it cannot go back to null.
     */
    private Boolean adConsent;

    public float getCash()
    {
        return cash;
    }

    public void setCash(float value)
    {
        cash = value;
    }

    public int getExp()
    {
        return exp;
    }

    public void setExp(int value)
    {
        exp = value;
    }

    public boolean isSoundEnabled()
    {
        return soundEnabled;
    }

    public void setSoundEnabled(boolean value)
    {
        soundEnabled = value;
    }

    public boolean isMusicPlaying()
    {
        return musicPlaying;
    }

    public void setMusicPlaying(boolean value)
    {
        musicPlaying = value;
    }

    /**
     * The getters for languages, quests and blocked players hand back the stored reference itself,
     * so changes made through it alter this object's state.
     */
    public List<Integer> getLanguages()
    {
        return languages;
    }

    public void setLanguages(List<Integer> value)
    {
        languages = value;
    }

    public int getHeroCoins()
    {
        return heroCoins;
    }

    public void setHeroCoins(int value)
    {
        heroCoins = value;
    }

    public boolean isCloudSaving()
    {
        return cloudSaving;
    }

    public void setCloudSaving(boolean cloudSaving)
    {
        this.cloudSaving = cloudSaving;
    }

    public boolean isShowedOnce()
    {
        return showedOnce;
    }

    public void setShowedOnce(boolean showedOnce)
    {
        this.showedOnce = showedOnce;
    }

    public long getNextVideoReadyMillis()
    {
        return nextVideoReadyMillis;
    }

    public void setNextVideoReadyMillis(long nextVideoReadyMillis)
    {
        this.nextVideoReadyMillis = nextVideoReadyMillis;
    }

    public boolean isVideoEnabled()
    {
        return videoEnabled;
    }

    public void setVideoEnabled(boolean videoEnabled)
    {
        this.videoEnabled = videoEnabled;
    }

    public QuestData[] getQuests()
    {
        return quests;
    }

    public void setQuests(QuestData[] quests)
    {
        this.quests = quests;
    }

    public Map<String, String> getBlockedPlayers()
    {
        return blockedPlayers;
    }

    public void setBlockedPlayers(Map<String, String> value)
    {
        blockedPlayers = value;
    }

    public int getMusicId()
    {
        return musicId;
    }

    public void setMusicId(int musicId)
    {
        this.musicId = musicId;
    }

    public int getSignInCount()
    {
        return signInCount;
    }

    public void setSignInCount(int signInCount)
    {
        this.signInCount = signInCount;
    }

    /**
     * Returns null before any consent is stored, so assigning the result to a primitive boolean at
     * that point throws a NullPointerException.
     */
    public Boolean isAdConsent()
    {
        return adConsent;
    }

    public void setAdConsent(boolean adConsent)
    {
        this.adConsent = adConsent;
    }
}
