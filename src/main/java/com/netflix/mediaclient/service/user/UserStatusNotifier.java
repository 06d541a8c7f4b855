/*
 * Delivers login and logout events to a set of listeners by posting one task to a Handler. The
 * callbacks then run on that handler's thread rather than the caller's. The notifyLoggedIn and
 * notifyLoggedOut names forward to these same two methods.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import androidx.annotation.NonNull;

import java.util.Set;

final class UserStatusNotifier {
    static void notifyLogout(@NonNull Handler handler, @NonNull Set<UserStatusListener> userStatusListeners, final UserAgent.LogoutReason reason) {
        // The set is iterated when the task runs, not copied when it is posted. Listeners added or
        // removed before then are therefore reflected.
        handler.post(() -> {
            for (UserStatusListener listener : userStatusListeners) {
                listener.onLogout(reason);
            }
        });
    }

    static void notifyLogin(@NonNull Handler handler, @NonNull Set<UserStatusListener> userStatusListeners) {
        // Same deferred iteration as logout. Every listener in the set at run time gets onLogin.
        handler.post(() -> {
            for (UserStatusListener listener : userStatusListeners) {
                listener.onLogin();
            }
        });
    }

    /** notifyLogin under the name UserAgentImpl calls. */
    static void notifyLoggedIn(@NonNull Handler handler, @NonNull Set<UserStatusListener> userStatusListeners) {
        notifyLogin(handler, userStatusListeners);
    }

    /** notifyLogout under the name UserAgentImpl calls. */
    static void notifyLoggedOut(@NonNull Handler handler, @NonNull Set<UserStatusListener> userStatusListeners, final UserAgent.LogoutReason reason) {
        notifyLogout(handler, userStatusListeners, reason);
    }
}
