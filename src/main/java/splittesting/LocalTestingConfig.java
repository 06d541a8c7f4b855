package splittesting;

import java.io.File;

/**
 * Local testing set up from a directory of module files.
 */
public final class LocalTestingConfig {
    private final File directory;

    private LocalTestingConfig(File directory) {
        this.directory = directory;
    }

    public static LocalTestingConfig fromDirectory(File directory) {
        return new LocalTestingConfig(directory);
    }

    public final File getDirectory() {
        return this.directory;
    }
}
