/*
 * Wraps reportPlayer as a suspend (manager, entry) function; sendReport passes it to getCoreStats
 * as the database step.
 */
package com.netflix.games.social.ui.agent

import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialPlayerEntry

internal val reportPlayerAction: suspend (SocialDatabaseManager, SocialPlayerEntry) -> Unit =
  { manager, entry -> manager.reportPlayer(entry) }
