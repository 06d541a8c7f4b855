/*
 * Answers which modules and languages are installed by asking a Play SplitInstallManager created
 * once from the context at construction; each call asks that manager again rather than keeping a
 * copy.
 */
package splitinstall;

import android.content.Context;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;

import java.util.Set;

/**
 * Installed modules and languages of this app, as the Play install library reports them.
 */
final class ModuleRegistryImpl implements ModuleRegistry {
    private final SplitInstallManager manager;

    ModuleRegistryImpl(Context context) {
        this.manager = SplitInstallManagerFactory.create(context);
    }

    @Override
    public final Set<String> getInstalledModules() {
        return this.manager.getInstalledModules();
    }

    final Set<String> getInstalledLanguages() {
        return this.manager.getInstalledLanguages();
    }
}
