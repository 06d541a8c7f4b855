/*
 * Builds a social page address with WebViewUtils.buildUrl and parses it back with Uri. The test
 * then checks the order and values of the query parameters added after the page's own query.
 */
package com.netflix.mediaclient.util

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The address the social web view loads: the page's own query first, then the SDK's parameters. */
@RunWith(RobolectricTestRunner::class)
class WebViewUtilsTest {
    @Test
    fun parametersFollowThePageQueryAndTheTokenIsSentDecoded() {
        val url = Uri.parse(
            WebViewUtils.buildUrl(
                "https://social.example/page?tab=friends",
                nfToken = "a%2Bb%3D",
                esn = "ESN-1",
                inApp = true,
                gameId = "42",
            )
        )
        assertEquals(
            listOf("tab", "netflixsource", "inapp", "nftoken", "esn", "gameid", "sdkversion"),
            url.queryParameterNames.toList(),
        )
        // The token is passed in percent-encoded as a%2Bb%3D. The parsed parameter is expected to
        // hold a+b=, the characters that the escapes %2B and %3D stand for.
        assertEquals("a+b=", url.getQueryParameter("nftoken"))
        assertEquals("android", url.getQueryParameter("netflixsource"))
        assertEquals("42", url.getQueryParameter("gameid"))
    }
}
