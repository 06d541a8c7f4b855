/*
 * Static entry point that returns the InstallManager from the shared component for the given
 * context.
 */
package splitinstall;

import android.content.Context;

public abstract class SplitInstallManagerFactory {

    public static InstallManager create(Context context) {
        return SplitInstallComponent.getManagerSupplier(context).getManager();
    }
}
