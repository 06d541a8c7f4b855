/*
 * Packs module names, language tags and the session step into Bundles for the install service and
 * returns a Play Tasks Task per request. submitInstall runs a StartInstallTask with a fresh
 * TaskCompletionSource and hands back its task. The package name is read from the context once, at
 * construction.
 */
package splitinstall;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import splitcommon.Logger;
import splitcommon.SessionState;

/**
 * Sends install requests for this app's package to the install service.
 */
final class InstallService {
    /**
     * SplitInstallComponentBuilder's Bundle-based toPlayRequest reads these keys back: an entry
     * with module_name becomes a module, one with language becomes a language, so newList and
     * toLanguageList must keep using them.
     */
    static final String KEY_MODULE_NAME = "module_name";
    static final String KEY_LANGUAGE = "language";
    static final String KEY_SESSION_STEP = "session_step";
    private static final Logger logger = new Logger("SplitInstallService");

    /** Hands out the install service (a splitcommon.RemoteSplitInstallService). */
    interface BinderProvider {
        Object getService();
    }

    final BinderProvider binderProvider;
    private final String packageName;

    InstallService(Context context, BinderProvider binderProvider) {
        this.packageName = context.getPackageName();
        this.binderProvider = binderProvider;
    }

    final Task submitInstall(List<String> moduleNames, List<String> languages, SessionState session) {
        TaskCompletionSource taskSource = new TaskCompletionSource();
        // run() is called directly, not posted, so the request is sent on the calling thread
        // before the Task is returned.
        new StartInstallTask(this, taskSource, moduleNames, languages, session, taskSource).run();
        return taskSource.getTask();
    }

    /**
     * One Bundle per name, in iteration order; an empty collection gives an empty list.
     */
    static List<Bundle> newList(Collection<String> moduleNames) {
        ArrayList<Bundle> list = new ArrayList<>(moduleNames.size());
        for (String moduleName : moduleNames) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_MODULE_NAME, moduleName);
            list.add(bundle);
        }
        return list;
    }

    static List<Bundle> toLanguageList(Collection<String> languages) {
        ArrayList<Bundle> list = new ArrayList<>(languages.size());
        for (String language : languages) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_LANGUAGE, language);
            list.add(bundle);
        }
        return list;
    }

    static String getPackageName(InstallService service) {
        return service.packageName;
    }

    static Bundle toBundle(SessionState session) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SESSION_STEP, session.getStep());
        return bundle;
    }

    static Logger getLogger() {
        return logger;
    }
}
