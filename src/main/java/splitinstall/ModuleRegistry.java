/*
 * Reports the names of the modules that are currently installed.
 */
package splitinstall;

import java.util.Set;

public interface ModuleRegistry {
  Set<String> getInstalledModules();
}
