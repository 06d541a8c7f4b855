/*
 * Runs a given database action on one player entry, using the database that getDatabase returns at
 * call time.
 */
package com.netflix.games.social.ui.agent

import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialPlayerEntry

internal suspend fun CompositeMetricsCollector.applyToDatabase(action: suspend (SocialDatabaseManager, SocialPlayerEntry) -> Unit, entry: SocialPlayerEntry) {
  action(getDatabase(), entry)
}
