/*
 * Builds a ManagerSupplier whose install manager is picked on first use between the default path,
 * which sends requests through InstallService, and local testing through Play's
 * FakeSplitInstallManager. setContextHolder must come before build, which otherwise throws
 * NullPointerException. The two toPlayRequest methods turn name lists, or InstallService's
 * Bundles, into a Play SplitInstallRequest.
 */
package splitinstall;

import android.content.Context;
import android.os.Bundle;

import com.google.android.play.core.splitinstall.testing.FakeSplitInstallManager;
import com.google.android.play.core.splitinstall.testing.FakeSplitInstallManagerFactory;

import java.util.List;
import java.util.Locale;

import splitcommon.LazyFactory;
import splitcommon.NullChecks;
import splitcommon.Provider;
import splitcommon.RemoteSplitInstallService;
import splittesting.LocalTestingConfig;

/**
 * Wires the install providers for one application context into a ManagerSupplier.
 */
final class SplitInstallComponentBuilder {
    private ContextHolder contextHolder;

    SplitInstallComponentBuilder(BuilderMarker marker) {
    }

    final SplitInstallComponentBuilder setContextHolder(ContextHolder contextHolder) {
        NullChecks.checkNotNull(contextHolder);
        this.contextHolder = contextHolder;
        return this;
    }

    final ManagerSupplier build() {
        NullChecks.checkNotNull(this.contextHolder);
        final ContextHolder holder = this.contextHolder;
        final ContextSupplier contextSupplier = new ContextSupplier(holder);
        final Provider managerProvider = new ManagerProvider(holder);
        // The install service hands each start request on to the Play install manager.
        final RemoteSplitInstallService remoteService = (packageName, modules, options, callback) ->
                ((com.google.android.play.core.splitinstall.SplitInstallManager) managerProvider.get())
                        .startInstall(toPlayRequest(modules))
                        .addOnSuccessListener(sessionId -> callback.onStatusChanged(sessionId, new Bundle()))
                        .addOnFailureListener(callback::onError);
        // Lazy gives one InstallService and one SessionTracker per build, made on first get. The
        // service's BinderProvider always returns remoteService, which ignores package name and
        // options, reports success as the Play session id with an empty Bundle and failure through
        // callback.onError.
        Provider serviceProvider = LazyFactory.create(() -> new InstallService(contextSupplier.getContext(), () -> remoteService));
        Provider trackerProvider = LazyFactory.create(SessionTracker::new);
        Provider defaultProvider = new SplitInstallManagerProvider(serviceProvider, managerProvider,
                new RegistryProvider(contextSupplier), trackerProvider);
        final Provider testingCheckProvider = new ExternalDirProvider(new TestingDirProvider(contextSupplier));
        // Local testing installs from the configured directory through Play's local-testing manager.
        Provider testingProvider = () -> {
            LocalTestingConfig config = (LocalTestingConfig) testingCheckProvider.get();
            // A new FakeSplitInstallManager is made each time testingProvider is asked, over the
            // directory of the config from testingCheckProvider; the returned InstallManager only
            // forwards startInstall.
            final FakeSplitInstallManager fake = FakeSplitInstallManagerFactory.create(contextSupplier.getContext(), config.getDirectory());
            return (InstallManager) request -> fake.startInstall(toPlayRequest(request.getModuleNames(), request.getLanguages()));
        };
        // Wrapped in Lazy, so the choice between defaultProvider and testingProvider is made once,
        // on the first get, and every later call of the supplier yields that same object.
        final Provider selectorProvider = LazyFactory.create(new ManagerSelectorProvider(holder,
                new ManagerSelectorFactory(defaultProvider, testingProvider, testingCheckProvider)));
        // Nothing is created until the supplier is first called; build itself only wires providers
        // together.
        return () -> (InstallManager) selectorProvider.get();
    }

    static com.google.android.play.core.splitinstall.SplitInstallRequest toPlayRequest(List<String> moduleNames, List<Locale> languages) {
        com.google.android.play.core.splitinstall.SplitInstallRequest.Builder builder =
                com.google.android.play.core.splitinstall.SplitInstallRequest.newBuilder();
        // Modules are added before languages, each in list order.
        for (String moduleName : moduleNames) {
            builder.addModule(moduleName);
        }
        for (Locale language : languages) {
            builder.addLanguage(language);
        }
        return builder.build();
    }

    /** Reads the module and language entries that InstallService.newList/toLanguageList made. */
    private static com.google.android.play.core.splitinstall.SplitInstallRequest toPlayRequest(List<Bundle> entries) {
        com.google.android.play.core.splitinstall.SplitInstallRequest.Builder builder =
                com.google.android.play.core.splitinstall.SplitInstallRequest.newBuilder();
        for (Bundle entry : entries) {
            // An entry holding both keys counts only as a module, and one holding neither is
            // skipped; a tag such as "de-DE" becomes the Locale that Locale.forLanguageTag gives
            // for it.
            if (entry.containsKey(InstallService.KEY_MODULE_NAME)) {
                builder.addModule(entry.getString(InstallService.KEY_MODULE_NAME));
            } else if (entry.containsKey(InstallService.KEY_LANGUAGE)) {
                builder.addLanguage(Locale.forLanguageTag(entry.getString(InstallService.KEY_LANGUAGE)));
            }
        }
        return builder.build();
    }
}
