package com.netflix.mediaclient.service.websocket

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.graphQLClient
import com.netflix.mediaclient.service.websocket.auth.AuthTokenFetcher
import com.netflix.mediaclient.util.EncodingUtil as EncodingUtils
import kotlin.random.Random
import org.json.JSONException
import org.json.JSONObject

class WebSocketAuthHelper(private val userAgent: UserAgent, private val mslMetrics: MslAgent) {

    private val tag = "nf_websocket_auth"
    private val ngpCategory = "ngpMsg"



    /**
     * @return Pair with first token will be gwat and second token will be hmac of nonce value.
     * Exception can be throw if some failures happen to retrieve gwat.
     * */
    suspend fun fetchAuthTokens(): Pair<String, String> {
        Log.d(tag, "getAuthTokens")
        // A null passport makes the `!!` below throw NullPointerException before any request is
        // sent.
        val gwatToken = mslMetrics.passport
        val graphqlClient = userAgent.graphQLClient
        val fetcher =
            AuthTokenFetcher(graphqlClient, gwatToken!!)

        val result = fetcher.fetchAuthResult()
        // Every non-OK status, and a null gwat or nonce under OK, ends in a RuntimeException, so
        // callers must catch rather than test a result.
        when (result.status) {
            StatusCode.OK -> {
                val gwat = result.gwat
                if (gwat == null) {
                    Log.d(tag, "gwat is null, bailing out")
                    throw RuntimeException("gwat is null, bailing out")
                }
                val nonce = result.nonce
                if (nonce == null) {
                    Log.d(tag, "nonce is null, bailing out")
                    throw RuntimeException("nonce is null, bailing out")
                }

                // The nonce arrives encoded; its decoded bytes are HMACed by MSL and the result is
                // encoded again to form the authTag.
                val nonceValue = EncodingUtils.decode(nonce)
                val nonceHmac = EncodingUtils.encodeToString(mslMetrics.computeHmac(nonceValue))

                Log.d(tag, "authTokens fetched, nonce:$nonce")
                return Pair(gwat, nonceHmac)
            }
            else -> {
                val errorMsg = "gwat fetch failed status:${result.status}"
                Log.d(tag, errorMsg)
                throw RuntimeException(errorMsg)
            }
        }
    }

    /**
     * Category and type must match exactly and only msg ignores case. Missing keys read as "" and
     * fail; unparseable JSON returns false instead of throwing.
     */
    fun isAuthSuccess(message: String): Boolean {
        try {
            val jsonObject = JSONObject(message)
            return jsonObject.optString("category").equals(ngpCategory)
                    && jsonObject.optString("type").equals("auth")
                    && jsonObject.optString("msg").equals("Authentication success", true)

        } catch (e: JSONException) {
            Log.e(tag, "Could not parse message: $message", e)
            return false
        }
    }

    /** The tokens that authenticate the socket ([fetchAuthTokens]). */
    suspend fun fetchCredentials(): Pair<String, String>? = fetchAuthTokens()

    /** The socket's first message, carrying [credentials] ([buildAuthMessage]). */
    fun buildAuthPayload(credentials: Pair<String, String>): String = buildAuthMessage(credentials)

    @Throws(JSONException::class)
    fun buildAuthMessage(authToken: Pair<String, String>): String {
        // msgId is drawn fresh on every call, so the same tokens give a different message each
        // time.
        val json = JSONObject().apply {
            //For NGP, messages are sent with a “category” of “ngpMsg”
            putOpt("category", ngpCategory)
            //For auth messages, type is “auth”
            putOpt("type", "auth")
            //deviceType is always “androidGame”
            putOpt("deviceType", "androidGame")
            //The msg id is random in the range [20001, Int.MAX_VALUE)
            putOpt("msgId", Random.nextInt(20001, Int.MAX_VALUE))
            //This is the gwat, passed as is
            putOpt("authToken", authToken.first)
            //authTag is the encoded MSL hmac of the nonce
            putOpt("authTag", authToken.second)
        }
        return json.toString()

    }
}
