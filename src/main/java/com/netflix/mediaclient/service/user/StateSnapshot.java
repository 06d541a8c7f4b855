/*
 * Describes state that reports changed and enabled flags and can be refreshed.
 */
package com.netflix.mediaclient.service.user;

public interface StateSnapshot {
    boolean isChanged();

    boolean isEnabled();

    void refresh();
}
