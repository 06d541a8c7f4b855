/*
 * Supplies the SplitInstallService that is currently registered.
 */
package splitinstall;

public interface ServiceProvider {
  SplitInstallService getService();
}
