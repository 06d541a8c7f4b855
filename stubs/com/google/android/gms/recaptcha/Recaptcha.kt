// Stand-in for Google Play services' reCAPTCHA client (play-services-recaptcha, not served): no
// reCAPTCHA service is reachable, so starting a client fails and no token is ever given.
package com.google.android.gms.recaptcha

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** Gives the reCAPTCHA client of an activity. */
object Recaptcha {
    fun getClient(activity: Activity): RecaptchaClient = RecaptchaClient()
}

/** The client: it is never started here, so executing and closing have nothing to act on. */
class RecaptchaClient internal constructor() {
    fun init(siteKey: String): Task<RecaptchaHandle> =
        Tasks.forException(IllegalStateException("reCAPTCHA is not available"))

    fun execute(handle: RecaptchaHandle, action: RecaptchaAction): Task<RecaptchaResultData> =
        Tasks.forException(IllegalStateException("reCAPTCHA is not available"))

    fun close(handle: RecaptchaHandle): Task<Boolean> = Tasks.forResult(false)
}

/** A started client's handle, for the site key it was started with. */
class RecaptchaHandle(val siteKey: String)

/** The action a token is asked for (e.g. "login"). */
class RecaptchaAction(val action: String)

/** An executed action's token. */
class RecaptchaResultData(private val token: String) {
    fun getTokenResult(): String = token
}
