package splitcommon;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

import splitinstall.StatusCallbackBase;

/**
 * The install service: starts installing the listed modules and languages for a package.
 */
public interface RemoteSplitInstallService {
    void startInstall(String packageName, List<Bundle> modules, Bundle options, StatusCallbackBase callback) throws RemoteException;
}
