/*
 * Forwards navigation-level sessions and Navigate actions to the shared Logger.INSTANCE, and every
 * method first checks whether that logger is disabled. Debug messages are built only when
 * Log.isLoggable() is true, so their string concatenation is skipped otherwise. A level session is
 * keyed by the id that startLevelSession returns, which callers hand back to stopLevelSession or
 * cancelLevelSession. A Navigate action is found by the name "Navigate" and is ended through
 * ExtLogger rather than through the id-based Logger calls.
 */
package com.netflix.nfgsdk.internal.qoe.d.a;

import com.netflix.cl.ExtLogger;
import com.netflix.cl.Logger;
import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.session.NavigationLevel;
import com.netflix.cl.model.event.session.Session;
import com.netflix.cl.model.event.session.action.Navigate;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.LogTag;

/**
 * Holds no fields; all state lives in Logger.INSTANCE and ExtLogger.INSTANCE.
 */
public final class NavigationLogger implements NavigationApi {

    @Override
    public final void cancelLevelSession(Long sessionId) {
        Logger logger;
        logger = Logger.INSTANCE;
        // A disabled logger makes every method here a no-op, so nothing is logged or sent.
        if (logger.isDisabled()) {
            return;
        }

        if (Log.isLoggable()) {
            LogTag tagProvider = LogHolder.INSTANCE;
            Log.debug(tagProvider.getLogTag(), ("cancelNavigationLevelSession sessionId: " + sessionId) + " :");
        }
        // The id is forwarded unchanged, including null.
        logger.cancelSession(sessionId);
    }


    @Override
    public final void startNavigateAction(AppView view, CommandValue commandValue, TrackingInfo trackingInfo) {

        Logger logger;
        logger = Logger.INSTANCE;
        if (logger.isDisabled()) {
            return;
        }

        if (Log.isLoggable()) {
            LogTag tagProvider = LogHolder.INSTANCE;

            com.netflix.mediaclient.Log.debug
                    (
                            tagProvider.getLogTag(),
                            ("startNavigateAction button=" + view + " command=") +
                                    (commandValue != null ? commandValue.name() : null)
                    );
        }

        // The Navigate event gets a null second argument, the parent view, so no parent view is
        // recorded here.
        logger.startSession(new Navigate(view, null, commandValue, trackingInfo));
    }


    @Override
    public final long startLevelSession(AppView view, TrackingInfo trackingInfo) {

        long sessionId;
        Number startedId;
        Logger logger;
        logger = Logger.INSTANCE;
        // -1 is the value returned whenever no session id is obtained.
        sessionId = -1;
        // Both conditions must hold to start a session. For example, a disabled logger with a
        // non-null view skips straight to returning -1 without the error log.
        if (!logger.isDisabled() && view != null) {
            startedId = logger.startSession(new NavigationLevel(view, trackingInfo));
            // If startSession yields null, sessionId stays -1, and that -1 is both logged and
            // returned. A returned 42 gives 42.
            if (startedId != null) {
                sessionId = startedId.longValue();
            }

            if (Log.isLoggable()) {
                LogTag tagProvider = LogHolder.INSTANCE;
                com.netflix.mediaclient.Log.debug
                        (
                                tagProvider.getLogTag(),
                                "startNavigationLevelSession appView: " +
                                        view +
                                        " sessionId: " +
                                        sessionId +
                                        " trackingInfo: " +
                                        trackingInfo
                        );
            }
            return sessionId;
        }
        // A null view is logged as an error even when the logger is also disabled.
        if (view == null) {
            Log.error(LogHolder.INSTANCE.getLogTag(), "appView is null");
        }
        return -1L;
    }


    @Override
    public final void stopNavigateAction() {

        Navigate session;
        LogTag tagProvider;
        Logger logger;

        logger = Logger.INSTANCE;
        if (logger.isDisabled()) {
            return;
        }

        if (Log.isLoggable()) {
            // The session is looked up only to build the debug text, and any of its fields print
            // as null when no Navigate session is found.
            session = (Navigate) logger.findSession("Navigate");
            tagProvider = LogHolder.INSTANCE;
            String message = ("stopNavigateAction view=" + (session != null ? session.getView() : null) + " parentView=") + (session != null ? session.getParentView() : null) + " command=" + (session != null ? session.getCommand() : null);

            Log.debug(tagProvider.getLogTag(), message);
        }
        // Runs whether or not debug logging is on, and it ends the action by name, not by id.
        com.netflix.cl.ExtLogger.INSTANCE.endExclusiveAction("Navigate");
    }

    @Override
    public final void stopLevelSession(Long sessionId) {
        Logger logger;
        logger = Logger.INSTANCE;
        if (logger.isDisabled()) {
            return;
        }

        if (Log.isLoggable()) {
            LogTag tagProvider = LogHolder.INSTANCE;
            com.netflix.mediaclient.Log.debug
                    (
                            tagProvider.getLogTag(),
                            ("stopNavigationLevelSession sessionId: " + sessionId) + " :"
                    );
        }
        // This ends the session, whereas cancelLevelSession cancels it; both receive the same id
        // from startLevelSession.
        logger.endSession(sessionId);
    }


    @Override
    public final Session getExclusiveSession(String sessionName) {
        Logger logger;
        logger = Logger.INSTANCE;
        // A disabled logger gives null; otherwise the result is whatever findSession returns for
        // that name, which may also be null.
        return logger.isDisabled() ? null : logger.findSession(sessionName);
    }

}
