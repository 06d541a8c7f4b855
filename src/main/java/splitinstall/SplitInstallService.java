/*
 * Installs the named modules and reports progress to a session state listener.
 */
package splitinstall;

import java.util.List;

public interface SplitInstallService {
  void installModules(List<String> moduleNames, SessionStateListener sessionStateListener);
}
