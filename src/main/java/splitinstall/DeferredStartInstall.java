package splitinstall;

/**
 * Runs on the main thread for a request whose modules are all installed: the Play install manager
 * is asked to start it, so its listeners hear that the modules are installed.
 */
final class DeferredStartInstall implements Runnable {
    private final SplitInstallManagerImpl manager;
    private final SplitInstallRequest request;

    DeferredStartInstall(SplitInstallManagerImpl manager, SplitInstallRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public final void run() {
        SplitInstallManagerImpl.getSplitInstallManager(this.manager)
                .startInstall(SplitInstallComponentBuilder.toPlayRequest(this.request.getModuleNames(), this.request.getLanguages()));
    }
}
