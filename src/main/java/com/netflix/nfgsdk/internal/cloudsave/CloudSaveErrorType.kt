package com.netflix.nfgsdk.internal.cloudsave

/** A cloud-save outcome under the name the operation manager reports its failures by. */
typealias CloudSaveErrorType = CloudSaveStatus

/** The public error code of the outcome (the code a failed NetflixResult carries). */
val CloudSaveStatus.error: Int get() = code
