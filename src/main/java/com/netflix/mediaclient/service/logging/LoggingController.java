/*
 * Lifecycle contract for a logging component: init, executor setup, start and stop, a running
 * check, flush and upload.
 */
package com.netflix.mediaclient.service.logging;

import java.util.concurrent.ScheduledExecutorService;

public interface LoggingController {
    void flush();

    void init();

    void initExecutor(ScheduledExecutorService scheduledExecutorService);

    boolean isRunning();

    void start();

    void stop();

    void upload();
}
