/*
 * Declares share-session logging: start a session that returns its Share, then end that Share as
 * failed or with a target.
 */
package com.netflix.games.sharing

import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.action.Share

internal interface ShareLogger {

  fun logShareStarted(view: AppView? = null, referrerView: AppView? = null): Share
  fun endSessionFailed(share: Share, reason: String?)
  fun logShareEnded(share: Share, target: String, detail: String? = null)

}
