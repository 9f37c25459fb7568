/*
 * Copies the kept files into the app's files directory, then starts the game through GameDriver.
 * It prints whether a save was found, the licence result, the current screen and its texts, and
 * finally copies the files back. The copy in must come before the driver is built, so the game
 * finds the last start's save when it loads.
 */
package com.ralrotix.casehero;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: runs AndroidLauncher in its host (Robolectric), plays frames until
 * the loading screen hands over, and prints the visible texts of the current screen. The app's
 * files are kept in target/start-data between starts, as a device keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws IOException {
        File kept = new File("target/start-data");
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        copy(kept, files);
        System.out.println("Local save: " + (new File(kept, "s.json").exists() ? "found (s.json from the last start)" : "none yet, a new game"));
        GameDriver driver = new GameDriver();
        driver.playToMainScreen();
        System.out.println("Licence check: " + (driver.launcher.isFinishing() ? "refused, the activity is told to finish" : "passed"));
        System.out.println("Screen: " + driver.game().getScreen().getClass().getSimpleName());
        // Line breaks inside a text become spaces, so each text prints on a single line.
        for (String text : driver.texts()) System.out.println("  " + text.replace("\n", " "));
        // Copying back after the run keeps what this start wrote for the next one.
        copy(files, kept);
    }

    private static void copy(File from, File to) throws IOException {
        to.mkdirs();
        File[] list = from.listFiles();
        // With no kept directory yet, as on a first start, listFiles gives null and nothing is
        // copied.
        if (list == null) return;
        for (File f : list) {
            // Only plain files at the top level are copied, each replacing one of the same name;
            // subdirectories are left out.
            if (f.isFile()) Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
