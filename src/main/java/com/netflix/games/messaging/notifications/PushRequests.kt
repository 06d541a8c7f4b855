package com.netflix.games.messaging.notifications

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.push.PushRegisterHandler
import com.netflix.mediaclient.service.push.PushRevokeHandler

/*
 * The forms in which the notifications service and its callbacks call the push requests and
 * read their status: each hands on to the member of that meaning.
 */

internal fun PushRegisterHandler.execute() = register()

internal fun PushRevokeHandler.execute() = revoke()

internal fun Status.statusCode(): StatusCode = getStatusCode()

internal fun Status.message(): String? = getMessage()

internal fun StatusCode.value(): Int = getValue()
