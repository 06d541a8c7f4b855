package com.netflix.mediaclient.service.config

import com.netflix.mediaclient.service.user.UserStatusListenerAdapter as UserStateListener
import kotlinx.coroutines.launch

/**
 * A user listener to trigger updates in the repository.
 */
class ConfigUserListener internal constructor(private val repo: ConfigRepository): UserStateListener() {
    /**
     * Triggered on the user login.  Refetches the config.
     */
    override fun onLogin() {
        // The fetch runs on the repository's scope, so this callback returns without waiting for
        // it.
        repo.launch { repo.updateWith(ConfigSource.Login) }
    }

    /**
     * Triggered on the profile change.  Refetches the config when [isEnabled] is true.
     */
    override fun onProfileChange(isEnabled: Boolean) {
        // When isEnabled is false, the current config stays in place.
        if (isEnabled) {
            repo.launch { repo.updateWith(ConfigSource.ProfileChange) }
        }
    }
}
