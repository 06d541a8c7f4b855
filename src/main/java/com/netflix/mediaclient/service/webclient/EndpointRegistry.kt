package com.netflix.mediaclient.service.webclient

import java.net.URL

/**
 * The backend's endpoints: API, log, GraphQL and sharkboot URLs (EndpointProvider resolves them).
 */
interface EndpointRegistry : WebClientCredentials {
    fun getApiUrl(path: String?): URL

    fun getLogsUrl(path: String?): String

    fun getGraphQlUrl(): URL

    fun getSharkbootUrl(path: String?): URL
}
