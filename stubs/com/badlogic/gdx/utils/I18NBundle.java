// Plain stand-in for libGDX's I18NBundle: keys from a .properties file (UTF-8), get(key), format(key, args) with MessageFormat.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.files.FileHandle;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;

public class I18NBundle {
    private final Properties properties = new Properties();
    private final Locale locale;

    /** Loads base_<lang>_<country>.properties, base_<lang>.properties or base.properties, the first that exists. */
    public static I18NBundle createBundle(FileHandle baseFile, Locale locale) {
        String[] names = {"_" + locale.getLanguage() + "_" + locale.getCountry(), "_" + locale.getLanguage(), ""};
        for (String suffix : names) {
            FileHandle file = baseFile.sibling(baseFile.name() + suffix + ".properties");
            // Only this one file is loaded, so get throws for any key it lacks; libGDX chains the
            // less specific files as parents and looks such keys up there.
            if (file.exists()) return new I18NBundle(file, locale);
        }
        throw new MissingResourceException("Can't find bundle for base file handle " + baseFile.path(), "I18NBundle", baseFile.path());
    }

    public I18NBundle(FileHandle file, Locale locale) {
        this.locale = locale;
        try (Reader reader = new InputStreamReader(file.read(), StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading " + file.path(), e);
        }
    }

    public String get(String key) {
        String value = properties.getProperty(key);
        if (value == null) throw new MissingResourceException("Can't find bundle key " + key, getClass().getName(), key);
        return value;
    }


    public String format(String key, Object... args) { return new MessageFormat(get(key), locale).format(args); }
}
