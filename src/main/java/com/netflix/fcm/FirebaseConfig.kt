package com.netflix.fcm

/**
 * The game's Firebase settings as the server gives them (NotificationConfigFetcher); stored as JSON
 * by NotificationCredentialsRepo and turned into FirebaseCredentials by CredentialsProvider.
 */
data class FirebaseConfig(
    val apiKey: String,
    val projectId: String,
    val projectNumber: String,
    val appIdentifier: String,
)
