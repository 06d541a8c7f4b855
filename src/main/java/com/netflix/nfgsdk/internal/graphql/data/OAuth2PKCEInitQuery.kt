/*
 * Holds only the response types of a PKCE init call: code challenge, optional state and optional
 * authorize url.
 */
package com.netflix.nfgsdk.internal.graphql.data

class OAuth2PKCEInitQuery {
  data class AuthData(
    val codeChallenge: String,
    val state: String?,
    val authorizeUrl: String?,
  )
  data class OAuth2PKCEInit(
    val __typename: String,
    val authData: AuthData,
  )
  data class PKCEInitResponse(
    val oAuth2PKCEInit: OAuth2PKCEInit,
  )
}
