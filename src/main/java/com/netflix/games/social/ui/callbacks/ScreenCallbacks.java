/*
 * Three no-argument callbacks for a screen being opened, closed and refreshed.
 */
package com.netflix.games.social.ui.callbacks;

public interface ScreenCallbacks {
    void onOpen();

    void onClose();

    void onRefresh();
}
