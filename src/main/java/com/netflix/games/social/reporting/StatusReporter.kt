package com.netflix.games.social.reporting

import com.netflix.games.social.logging.WebViewEventLogger
import com.netflix.games.social.logging.WebViewLogger

/** Reports a social web view error code (SocialWebViewViewModel calls it with each error it shows). */
fun interface StatusReporter {
    operator fun invoke(code: Int)
}

/** Logs each reported code as the web view's error. */
class StatusReporterImpl(private val logger: WebViewLogger = WebViewEventLogger()) : StatusReporter {
    override fun invoke(code: Int) {
        logger.logError(code)
    }
}
