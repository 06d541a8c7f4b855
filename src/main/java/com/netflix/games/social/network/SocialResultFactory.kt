/*
 * Wraps the outcome of a social operation in a NetflixResult. success puts the given id into a
 * SocialOperationResult as data, and error hands the code and message to NetflixResult.withError.
 * ErrorCodes.WebViewErrors holds the web view error category and a lookup from codes to their
 * names.
 */
package com.netflix.games.social.network

import com.netflix.games.NetflixResult

/**
 * Builds the results of social operations.
 */
class SocialResultFactory {

      object ErrorCodes {
         /**
          * A code missing from errorNames gives null on lookup, so callers need their own fallback
          * name.
          */
         object WebViewErrors {
            @JvmField
            val category = 8

            /**
             * Error codes mapped to their names.
             */
            val errorNames: Map<Int, String> = mapOf(
               8000 to "BRIDGE_INITIALIZATION_ERROR",
                  8001 to "BRIDGE_UNRECOVERABLE_ERROR",
               8002 to "LOAD_VIEW_EXCEPTION",
                  8003 to "LOAD_VIEW_TIMEOUT",
               8004 to "SETUP_ERROR_AUTO_LOGIN",
                  8005 to "SETUP_ERROR_GENERIC",
               8006 to "SETUP_ERROR_NETWORK",
                  8007 to "SETUP_ERROR_TIMEOUT",
               8008 to "WEBVIEW_CLIENT_HTTP_ERROR",
                  8009 to "WEBVIEW_CLIENT_SSL_ERROR",
               8010 to "WEBVIEW_CLIENT_ERROR_RECEIVED"
                )
         }
      }

      companion object {

      @JvmStatic
      fun success(id: String): NetflixResult<SocialOperationResult> = NetflixResult.withData(SocialOperationResult(id = id))

      /**
       * The code and message pass through unchanged, and a null message is allowed.
       */
      @JvmStatic
      fun error(
         errorCode: Int,
         errorMessage: String?,
         ): NetflixResult<SocialOperationResult> = NetflixResult.withError(errorCode, errorMessage)
   }
}
