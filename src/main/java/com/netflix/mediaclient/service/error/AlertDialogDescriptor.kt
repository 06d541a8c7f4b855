package com.netflix.mediaclient.service.error

/** What an alert shows: title, message and one button whose handler runs when it is pressed. */
open class AlertDialogDescriptor(
    val title: String?,
    val message: String?,
    val buttonLabel: String?,
    val buttonHandler: Runnable?
)
