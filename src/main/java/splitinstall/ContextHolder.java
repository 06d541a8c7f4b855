/*
 * Holds one Context and hands it out. On each call to getSplitInstallManager it also builds a Play
 * Core SplitInstallManager from that context.
 */
package splitinstall;

import android.content.Context;

public final class ContextHolder {
    private final Context context;

    ContextHolder(Context context) {
        this.context = context;
    }

    final Context getContext() {
        return this.context;
    }

    final com.google.android.play.core.splitinstall.SplitInstallManager getSplitInstallManager() {
        // Goes to the factory on every call; nothing here caches the manager.
        return com.google.android.play.core.splitinstall.SplitInstallManagerFactory.create(this.context);
    }
}
