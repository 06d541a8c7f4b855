/*
 * Records a share action as a logger session. logShareStarted builds a Share with the share
 * command, opens the session and returns it. The caller then passes that Share to an end method,
 * which closes the session either as an ActionFailed with a reason or as a ShareEnded holding one
 * ShareInfo.
 */
package com.netflix.games.sharing

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.ShareInfo
import com.netflix.cl.model.event.session.ShareEnded
import com.netflix.cl.model.event.session.action.ActionFailed
import com.netflix.cl.model.event.session.action.Share

internal class ShareLoggerImpl: ShareLogger {

  override fun logShareStarted(view: AppView?, referrerView: AppView?): Share {
    val share = Share(view, referrerView, CommandValue.ShareCommand, null)
    Logger.startSession(share)
    return share
  }

  override fun endSessionFailed(share: Share, reason: String?) {
    val actionFailed = ActionFailed(share, reason)
    Logger.endSession(actionFailed)
  }

  override fun logShareEnded(share: Share, target: String, detail: String?) {
    val shareEnded = ShareEnded(share, arrayOf(ShareInfo(target, detail)))
    Logger.endSession(shareEnded)
  }

}
