/*
 * Wraps blockPlayer as a suspend (manager, entry) function, the shape applyToDatabase runs.
 */
package com.netflix.games.social.ui.agent

import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialPlayerEntry

internal val blockPlayerAction: suspend (SocialDatabaseManager, SocialPlayerEntry) -> Unit =
  { manager, entry -> manager.blockPlayer(entry) }
