package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.service.config.ConfigStore
import com.netflix.mediaclient.service.config.StartupMode
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Manages one-shot display gating for the Guest Mode screen.
 *
 * Prevents the guest mode screen from being shown more than once
 * by tracking whether it has already been shown.
 *
 * @property configStore Provides the startup mode.
 * @param isFtueDisplay A lambda that returns whether the screen may still be shown;
 *   when it returns false, the screen counts as already shown.
 */
class GuestModeGate(
    private val configStore: ConfigStore,
    isFtueDisplay: () -> Boolean,
) : GuestModeDisplayPolicy {

    /**
     * Tracks whether the guest mode screen has already been shown.
     * Initialized to true if [isFtueDisplay] returns false.
     */
    private val shown by lazy {
        // The lambda runs once, on the first check or markShown. Later changes in what it returns
        // are ignored.
        AtomicBoolean(!isFtueDisplay())
    }

    override fun shouldShowOnProfileGate(): Boolean {
        // Once the gate counts as shown, both screens are blocked whatever the startup mode.
        if (shown.get()) return false
        return configStore.getStartupMode() == StartupMode.PROFILE_GATE
    }

    override fun shouldShowOnDiscoveryHome(): Boolean {
        if (shown.get()) return false
        return configStore.getStartupMode() == StartupMode.DISCOVERY_HOME
    }

    /**
     * One flag covers both screens, so showing either one suppresses the other.
     */
    override fun markShown() {
        shown.set(true)
    }
}
