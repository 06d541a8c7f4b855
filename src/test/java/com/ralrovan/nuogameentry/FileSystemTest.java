/*
 * Checks two parts of the game's file handling. Starting the game prunes its external cache of
 * files older than three days, creates the Data folder and passes both paths to the engine.
 * FileSystem.deleteFileRecursive removes a folder's contents without reaching through a symbolic
 * link. Both tests build their files with write, which backdates each file so the age-based
 * pruning can be observed.
 */
package com.ralrovan.nuogameentry;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

/** The game's data path and temporary directory (FileSystem). */
public class FileSystemTest extends GameCase {
    /**
     * One day in milliseconds, 86,400,000, so 4 * DAY is well past the three-day cutoff and 2 *
     * DAY well short of it.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes one byte, creating missing parent folders first, then sets the modification time
     * ageMs back from now; returns the file so calls can be chained.
     */
    private static File write(File file, long ageMs) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        file.setLastModified(System.currentTimeMillis() - ageMs);
        return file;
    }

    @Test
    public void theGameMountsItsDataPathAndATempDirCleanedOfFilesOlderThanThreeDays() throws IOException {
        File cache = RuntimeEnvironment.getApplication().getExternalCacheDir();
        File old = write(new File(cache, "old.tmp"), 4 * DAY);
        File recent = write(new File(cache, "recent.tmp"), 2 * DAY);
        // Folder a holds only an old file, so after pruning the folder itself is expected to be
        // gone, not just emptied.
        File oldOnly = write(new File(cache, "a/old.tmp"), 4 * DAY).getParentFile();
        // Folder b mixes a one-day and a four-day file: only the old one goes, and the folder
        // stays.
        File mixed = write(new File(cache, "b/recent.tmp"), DAY);
        write(new File(cache, "b/old.tmp"), 4 * DAY);
        NuoActivityGame game = start();
        assertFalse(old.exists() || oldOnly.exists() || new File(cache, "b/old.tmp").exists());
        assertTrue(recent.exists() && mixed.exists());
        File data = new File(game.getExternalFilesDir(null), "Data");
        assertTrue(data.isDirectory());
        // The cache path reaches the engine absolute and with a trailing slash; the data path
        // arrives as File.toString gives it.
        assertTrue(called("NuoApplicationJNI.mountDataPath(\"" + data + "\", \"" + cache.getAbsolutePath() + "/\")"));
        FileSystem.deleteFileRecursive(cache);
        assertFalse(cache.exists());
        // Deleting the cache and then pausing and resuming shows that the temp folder is made
        // again on resume, not only at startup.
        controller.pause().resume();
        assertTrue(cache.isDirectory());
    }

    @Test
    public void deletingOldDataNeverFollowsALinkOutOfIt() throws IOException {
        File data = folder.newFolder("Data");
        File saves = folder.newFolder("saves");
        File save = write(new File(saves, "slot1.sav"), 0);
        write(new File(data, "Pack00/level.bin"), 0);
        // Data/link points at the saves folder outside Data, and the save inside it must survive
        // deleting Data.
        Files.createSymbolicLink(new File(data, "link").toPath(), saves.toPath());
        FileSystem.deleteFileRecursive(data);
        assertTrue(save.exists());
        assertFalse(new File(data, "Pack00").exists());
    }
}
