/*
 * Asset catalogue and loader for the game, built on the libGDX asset manager. The static
 * descriptors name every atlas, texture, sound, language bundle and font. Font descriptors are
 * built once, during class initialization, by helper methods that set up FreeType loader
 * parameters. The descriptors only name assets, so each must be queued and loaded through a
 * manager instance before `get` can return it, as `playSound` does. `createColorDrawable` is a
 * separate static helper that makes solid-colour drawables.
 */
package com.ralrotix.casehero.ads;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.I18NBundle;
import com.ralrotix.casehero.widgets2.Settings;

import java.util.Locale;

/**
 * Each instance holds its own loaded assets. The static descriptors are shared keys, used both to
 * queue an asset and to fetch it later.
 */
public final class Assets extends AssetManager {
    //Images
    public final static AssetDescriptor<TextureAtlas> mainAtlas = new AssetDescriptor<>("images/main_atlas.pack", TextureAtlas.class);
    public final static AssetDescriptor<TextureAtlas> itemsAtlas = new AssetDescriptor<>("images/items_atlas.pack", TextureAtlas.class);
    public final static AssetDescriptor<TextureAtlas> playAtlas = new AssetDescriptor<>("images/play_atlas.pack", TextureAtlas.class);
    public final static AssetDescriptor<TextureAtlas> flappyAtlas = new AssetDescriptor<>("images/flappy_atlas.pack", TextureAtlas.class);
    public final static AssetDescriptor<TextureAtlas> bunnyhopAtlas = new AssetDescriptor<>("images/bunnyhop_atlas.pack", TextureAtlas.class);
    public final static AssetDescriptor<Texture> loadingBackground = new AssetDescriptor<>("images/loading_bg.jpg", Texture.class);

    //Sounds
    public final static AssetDescriptor<Sound> clickSound = new AssetDescriptor<>("sounds/click.mp3", Sound.class);
    public final static AssetDescriptor<Sound> clipSound = new AssetDescriptor<>("sounds/clip.mp3", Sound.class);
    public final static AssetDescriptor<Sound> acceptSound = new AssetDescriptor<>("sounds/accept.mp3", Sound.class);
    public final static AssetDescriptor<Sound> knifeHitSound = new AssetDescriptor<>("sounds/knife_hit.mp3", Sound.class);
    public final static AssetDescriptor<Sound> knifeDeploySound = new AssetDescriptor<>("sounds/knife_deploy.mp3", Sound.class);
    public final static AssetDescriptor<Sound> popSound = new AssetDescriptor<>("sounds/pop.wav", Sound.class);
    public final static AssetDescriptor<Sound> receiveSound = new AssetDescriptor<>("sounds/receive.mp3", Sound.class);
    public final static AssetDescriptor<Sound> chickenSound = new AssetDescriptor<>("sounds/chicken.mp3", Sound.class);
    public final static AssetDescriptor<Sound> jumpLandingSound = new AssetDescriptor<>("sounds/jumplanding.wav", Sound.class);
    public final static AssetDescriptor<Sound> vinylNailSound = new AssetDescriptor<>("sounds/vinyl_nail.mp3", Sound.class);

    //Languages
    public static final AssetDescriptor<I18NBundle> languageBundle = new AssetDescriptor<>("languages/lang", I18NBundle.class);

    //Fonts
    public static final AssetDescriptor<BitmapFont> smallFont = new AssetDescriptor<>("roboto-small.ttf", BitmapFont.class, getSmallFontParams());
    /**
     * The `.ttf` names here are only unique keys for the manager. The file actually rasterized
     * comes from `fontFileName`, which is `fonts/roboto_reg.ttf` for all five fonts, so each key
     * yields one size and glyph set of the same typeface.
     */
    public static final AssetDescriptor<BitmapFont> smallShadowFont = new AssetDescriptor<>("roboto-small-shadow.ttf", BitmapFont.class, getSmallShadowFontParams());
    public static final AssetDescriptor<BitmapFont> mediumFont = new AssetDescriptor<>("roboto-medium.ttf", BitmapFont.class, getMediumFontParams());
    public static final AssetDescriptor<BitmapFont> largeFont = new AssetDescriptor<>("roboto-large.ttf", BitmapFont.class, getLargeFontParams());
    public static final AssetDescriptor<BitmapFont> largestFont = new AssetDescriptor<>("roboto-largest.ttf", BitmapFont.class, getLargestFontParams());

    /**
     * Only the constructor sets this flag, to true. Being volatile, a write to it on one thread is
     * visible to reads on any other thread.
     */
    public volatile boolean ready;

    public boolean devMode;

    public Assets() {
        ready = true;
    }

    /**
     * Builds the 25px font. It starts from Latin letters, digits and a few symbols, then adds
     * letters for the default locale's language.
     */
    private static FreetypeFontLoader.FreeTypeFontLoaderParameter getSmallFontParams() {
        FreetypeFontLoader.FreeTypeFontLoaderParameter parameter = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
        parameter.fontFileName = "fonts/roboto_reg.ttf";
        parameter.fontParameters.minFilter = Texture.TextureFilter.Linear;
        parameter.fontParameters.magFilter = Texture.TextureFilter.Linear;
        parameter.fontParameters.size = 25;
        // FreeType creates glyphs only for the characters listed here. Text containing any other
        // character has no glyph in this font.
        parameter.fontParameters.characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890@.$/";

        addLocaleCharacters(parameter);
        return parameter;
    }

    /**
     * Same size and base alphabet as the small font, but with a shadow drawn 2px right and 3px
     * down. The symbol set differs: `-`, `:` and `|` replace `@`.
     */
    private static FreetypeFontLoader.FreeTypeFontLoaderParameter getSmallShadowFontParams() {
        FreetypeFontLoader.FreeTypeFontLoaderParameter parameter = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
        parameter.fontFileName = "fonts/roboto_reg.ttf";
        parameter.fontParameters.minFilter = Texture.TextureFilter.Linear;
        parameter.fontParameters.magFilter = Texture.TextureFilter.Linear;
        parameter.fontParameters.size = 25;
        parameter.fontParameters.shadowOffsetX = 2;
        parameter.fontParameters.shadowOffsetY = 3;
        parameter.fontParameters.characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890$-.:|";

        addLocaleCharacters(parameter);
        return parameter;
    }

    // Already contains every supported language's characters, so no locale characters are added
    private static FreetypeFontLoader.FreeTypeFontLoaderParameter getMediumFontParams() {
        FreetypeFontLoader.FreeTypeFontLoaderParameter parameter = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
        parameter.fontFileName = "fonts/roboto_reg.ttf";
        parameter.fontParameters.magFilter = Texture.TextureFilter.Linear;
        parameter.fontParameters.minFilter = Texture.TextureFilter.Linear;
        parameter.fontParameters.size = 42;
        // Because no locale letters are appended, this string alone decides which glyphs exist. It
        // is the only font whose output does not depend on the device language.
        parameter.fontParameters.characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890.,:!?$/%\'" +
                "\u01da\u01db\u01dc\u01dd\u01de\u01df\u01e0\u01e1\u01e2\u01e3\u01e4;!?\"'+-*/()[]={}" +
                "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдеёжзийклмнопрстуфхцчшщъыьэюя" +

                "úőóűáéíÚŐÓŰÁÉÍäßÄẞöüÖÜ" +
                "ąćęłńśźżĄĆĘŁŃŚŹŻ";

        return parameter;
    }

    /**
     * Builds the 60px font, a superset of the medium font's base ASCII set plus `+`, followed by
     * the locale letters.
     */
    private static FreetypeFontLoader.FreeTypeFontLoaderParameter getLargeFontParams() {
        FreetypeFontLoader.FreeTypeFontLoaderParameter parameter = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
        parameter.fontFileName = "fonts/roboto_reg.ttf";
        parameter.fontParameters.minFilter = Texture.TextureFilter.Linear;
        parameter.fontParameters.magFilter = Texture.TextureFilter.Linear;
        parameter.fontParameters.size = 60;
        parameter.fontParameters.characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890.,:!?$/%\'+";

        addLocaleCharacters(parameter);
        return parameter;
    }

    /**
     * Builds the 120px font. It does not call `addLocaleCharacters`, so only the few letters,
     * digits, `.` and `@` listed below can ever be drawn with it.
     */
    private static FreetypeFontLoader.FreeTypeFontLoaderParameter getLargestFontParams() {
        FreetypeFontLoader.FreeTypeFontLoaderParameter parameter = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
        parameter.fontFileName = "fonts/roboto_reg.ttf";
        parameter.fontParameters.minFilter = Texture.TextureFilter.Linear;
        parameter.fontParameters.magFilter = Texture.TextureFilter.Linear;
        parameter.fontParameters.size = 120;
        parameter.fontParameters.characters = "Ccrashedontigx0123456789.@";
        return parameter;
    }

    /**
     * Appends the letters of at most one language to the parameter's character set, chosen by the
     * default locale's language code. Any code other than hu, de, pl or ru appends nothing. For
     * example, under a German locale the small font's set ends in `@.$/äßÄẞöüÖÜ`.
     */
    private static void addLocaleCharacters(FreetypeFontLoader.FreeTypeFontLoaderParameter fontParameter) {
        // This runs during static initialization, so the locale at class-load time fixes the glyph
        // sets. A later locale change does not add letters to already built parameters.
        String language = Locale.getDefault().getLanguage();

        if (language.equals("hu")) {
            fontParameter.fontParameters.characters += "úőóűáéíÚŐÓŰÁÉÍöüÖÜ";
        }
        else if (language.equals("de")) {
            fontParameter.fontParameters.characters += "äßÄẞöüÖÜ";
        }
        else if (language.equals("pl")) {
            fontParameter.fontParameters.characters += "ąćęłńśźżĄĆĘŁŃŚŹŻ";
        }
        else if (language.equals("ru")) {
            fontParameter.fontParameters.characters += "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдеёжзийклмнопрстуфхцчшщъыьэюя";
        }
    }

    /**
     * Builds a drawable from a single pixel of the given colour. Scaling the drawable stretches
     * that pixel to fill any area, such as a background or bar.
     */
    public static TextureRegionDrawable createColorDrawable(Color color) {
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.drawPixel(0, 0);

        TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(new Texture(pixmap)));
        // The texture has already uploaded the pixel data, so the pixmap can be freed. The texture
        // itself is not disposed here and stays alive for as long as the drawable uses it.
        pixmap.dispose();
        return drawable;
    }

    /**
     * The global sound setting is checked on every call, so turning sound off takes effect
     * immediately. The descriptor must already be loaded, because the manager's `get` throws for
     * an asset that is not loaded.
     */
    public final void playSound(AssetDescriptor<Sound> sound) {
        if (Settings.soundEnabled) {
            get(sound).play();
        }
    }
}
