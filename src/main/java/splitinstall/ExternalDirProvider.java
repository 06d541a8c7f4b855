/*
 * Turns the directory from a wrapped file provider into a LocalTestingConfig, and yields null when
 * that provider supplies no directory.
 */
package splitinstall;

import java.io.File;

import splitcommon.Provider;
import splittesting.LocalTestingConfig;

public final class ExternalDirProvider implements Provider {
    private final Provider fileProvider;

    public ExternalDirProvider(Provider fileProvider) {
        this.fileProvider = fileProvider;
    }

    @Override
    public final Object get() {
        File file = (File) this.fileProvider.get();
        // A missing directory is passed on as null rather than as a config.
        if (file == null) {
            return null;
        }
        return LocalTestingConfig.fromDirectory(file);
    }
}
