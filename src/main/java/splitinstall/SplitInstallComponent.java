/*
 * Lazily builds one process-wide ManagerSupplier from the application context, under the class
 * lock.
 */
package splitinstall;

import android.content.Context;

import splitcommon.ContextUtils;

public abstract class SplitInstallComponent {
    private static ManagerSupplier managerSupplier;

    /**
     * Being synchronized, only one caller builds the component; later calls reuse it whatever
     * context they pass.
     */
    public static synchronized ManagerSupplier getManagerSupplier(Context context) {
        if (managerSupplier == null) {
            SplitInstallComponentBuilder builder = new SplitInstallComponentBuilder(null);
            builder.setContextHolder(new ContextHolder(ContextUtils.applicationContext(context)));
            managerSupplier = builder.build();
        }
        return managerSupplier;
    }
}
