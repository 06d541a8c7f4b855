package com.netflix.fcm

/**
 * Holds the Firebase settings for FCM. gcmSenderId is the only field that may be null.
 */
data class FirebaseCredentials(
    /**
     * Firebase Cloud Messaging (FCM) API Key
     */
    val apiKey: String,

    /**
     * Firebase Cloud Messaging (FCM) Application ID.
     */
    val applicationId: String,

    /**
     * Firebase project ID, used for FCM.
     */
    val projectId: String,

    /**
     * Firebase project sender ID.
     */
    val gcmSenderId: String?
)
