/*
 * Provider that reads the app's meta-data and returns a File under its external files directory.
 * It returns null when there is no meta-data, when the package lookup fails, or when the key is
 * absent.
 */
package splitinstall;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import java.io.File;

import splitcommon.Provider;

public final class TestingDirProvider implements Provider {
    private final Provider contextProvider;

    public TestingDirProvider(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    // Resolves the directory named by the "local_testing_dir" manifest meta-data entry.
    @Override
    public final Object get() {
        Context context = ((ContextSupplier) this.contextProvider).getContext();
        BaseBundle metaData;
        try {
            // Flag 128 is PackageManager.GET_META_DATA; without it metaData is not filled in.
            metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            if (metaData == null) {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        String dirName = metaData.getString("local_testing_dir");
        if (dirName != null) {
            // Example: a value of tests gives the tests folder inside the external files
            // directory. If getExternalFilesDir returns null, new File(null, dirName) treats
            // dirName as a plain relative path.
            return new File(context.getExternalFilesDir(null), dirName);
        }
        return null;
    }
}
