/*
 * Presents the share sheet for the current profile and logs the attempt as a share session. The
 * session opens before any check, so a call that returns normally ends it in one of three ways. It
 * ends with the config's path as target after the sheet is shown, or as failed with a code for a
 * missing profile or for a sharing-policy refusal.
 */
package com.netflix.games.sharing

import com.netflix.games.metrics.ApiMetrics
import com.netflix.games.metrics.ApiMetricsReporter
import com.netflix.games.sharing.service.SharingService
import com.netflix.games.social.SharingPolicy
import com.netflix.mediaclient.service.user.UserAgent

internal class SharingServiceImpl(
    private val agent: UserAgent,
    override val metrics: ApiMetrics,
    private val sharingPolicy: SharingPolicy,
    private val shareLogger: ShareLogger = ShareLoggerImpl(),
    override val tag: String = "SharingServiceImpl"
) : ApiMetricsReporter, SharingService {
    override suspend fun presentShareSheet(config: ShareSheetConfig) {
        val share = shareLogger.logShareStarted()

        if (agent.getCurrentProfile() != null) {
            if (sharingPolicy.isSharingAllowed()) {
                val path = config.path
                agent
                    .getHost()
                    .getShareSheetPresenter()
                    .showShareSheet(config)
                shareLogger.logShareEnded(share, target = path)
            } else {
                shareLogger.endSessionFailed(share, REASON_USER_NOT_ALLOWED)
            }
        } else {
            shareLogger.endSessionFailed(share, REASON_MISSING_USER)
        }
    }

    companion object {
        /**
         * Failure reasons are numeric codes passed as strings to endSessionFailed.
         */
        private const val REASON_MISSING_USER = "-3"
        private const val REASON_USER_NOT_ALLOWED = "-9"
    }
}
