/*
 * Supplies the InstallManager built by the split-install component.
 */
package splitinstall;

public interface ManagerSupplier {
    InstallManager getManager();
}
