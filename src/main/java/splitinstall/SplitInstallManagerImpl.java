/*
 * Decides how to serve an install request: submit it to the install service, or succeed at once
 * and defer the work to the main thread. A request with any language not yet installed is
 * submitted. A request whose modules are all installed and not pending finishes immediately with
 * 0. Modules are recorded with the session tracker before each submission, so later requests see
 * them as pending.
 */
package splitinstall;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import splitcommon.SessionState;

final class SplitInstallManagerImpl implements InstallManager {
    /**
     * Handler on the main looper; deferred starts run there, after startInstall has returned.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final InstallService service;
    private final com.google.android.play.core.splitinstall.SplitInstallManager splitInstallManager;
    private final ModuleRegistryImpl registry;
    /**
     * Holds the modules with submissions in flight, so installed but still pending modules are not
     * treated as ready.
     */
    private final SessionTracker sessionTracker;

    SplitInstallManagerImpl(InstallService service, com.google.android.play.core.splitinstall.SplitInstallManager splitInstallManager, ModuleRegistryImpl registry, SessionTracker sessionTracker) {
        this.service = service;
        this.splitInstallManager = splitInstallManager;
        this.registry = registry;
        this.sessionTracker = sessionTracker;
    }

    @Override
    public final Task startInstall(SplitInstallRequest request) {

        // The session starts at step 1; StartInstallTask moves it to step 2 before the remote
        // call.
        SessionState sessionState = new SessionState();
        sessionState.setStep(1);

        // result is not used
        request.getLanguages().isEmpty();
        List languages = request.getLanguages();
        if (!languages.isEmpty()) {
            // A null set skips the language check and falls through to the module check.
            Set installedLanguages = this.registry.getInstalledLanguages();
            if (installedLanguages != null) {
                Set requestedLanguages = new HashSet();
                for (Locale locale : (List<Locale>) languages) {
                    // Only the language part of each Locale is compared, so en-US and en-GB both
                    // count as en.
                    requestedLanguages.add(locale.getLanguage());
                }
                // Any requested language that is missing forces a submit, even when every module
                // is installed.
                if (!installedLanguages.containsAll(requestedLanguages)) {
                    this.sessionTracker.trackModules(request.getModuleNames());
                    return this.service.submitInstall(request.getModuleNames(), toLanguageTags(request.getLanguages()), sessionState);
                }
            }
        }
        List moduleNames = request.getModuleNames();
        if (this.registry.getInstalledModules().containsAll(moduleNames)) {
            // Both conditions are needed: a module that is installed but still pending goes
            // through the service rather than a deferred start.
            if (Collections.disjoint(request.getModuleNames(), this.sessionTracker.getPendingModules())) {
                this.handler.post(new DeferredStartInstall(this, request));
                // The result 0 is returned without contacting the service.
                return Tasks.forResult(Integer.valueOf(0));
            }
        }
        // The modules are tracked before submitInstall is called.
        this.sessionTracker.trackModules(request.getModuleNames());
        return this.service.submitInstall(request.getModuleNames(), toLanguageTags(request.getLanguages()), sessionState);
    }

    // package-private
    static com.google.android.play.core.splitinstall.SplitInstallManager
            getSplitInstallManager(SplitInstallManagerImpl splitInstallManagerImpl) {
        // Static accessor for the Play Core manager field.
        return splitInstallManagerImpl.splitInstallManager;
    }

    // package-private
    static List<String> getLanguageTags(List<Locale> languages) {
        // Package-level wrapper over the private converter.
        return toLanguageTags(languages);
    }

    private static List<String> toLanguageTags(List<Locale> locales) {
        
        // Turns each Locale into a language tag such as en-US through toLanguageTag, keeping
        // order; an empty list gives an empty list.
        ArrayList tagList = new ArrayList(locales.size());
        for (Locale locale : locales) {
            tagList.add(locale.toLanguageTag());
        }
        return tagList; 
    }
}
