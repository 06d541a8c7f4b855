/*
 * Base view for the menu button that, once given a user agent, loads the current profile's avatar
 * and a welcome header into views the subclass supplies. The userAgent setter does all the
 * filling, so subclasses must have avatar and headerText ready before it is assigned.
 * showAnimateWelcomeText reveals the header and hides it again after a fixed delay.
 */
package com.netflix.mediaclient.ui.game.menubutton.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.ActivityStateChecker
import com.netflix.mediaclient.util.l10n.LocaleContext
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationsView

abstract class GameMenuButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NotificationsView(context, attrs, defStyleAttr) {

    abstract var headerText: TextView

    abstract var avatar: ImageView

    var userAgent: UserAgent? = null
        set(value) {
            // The agent is stored even if no profile is found or filling fails below.
            field = value
            value?.apply {
                if (isUserLoggedIn()) {
                    profileGuid = getCurrentProfileGuid()
                }
                (getCurrentProfile() ?: return@apply).apply {
                    try {
                        // Skips the Glide load and text update when the hosting activity is
                        // already finishing or destroyed.
                        if (ActivityStateChecker.isActivityFinishedOrDestroyed(getContext())) {
                            Log.d(TAG, "updateView: activity finishing or destroyed")
                            return@apply
                        }
                        getContext()?.let { context ->
                            Glide.with(context).load(this.getAvatarUrl())
                                .into(avatar)
                            // A null or blank full handle, such as "", falls back to the profile
                            // name.
                            val fullHandle =
                                this.getFullHandle().takeUnless { it.isNullOrBlank() }
                                    ?: this.getProfileName()
                            headerText.text = Html.fromHtml(
                                LocaleContext.wrap(context).getResources().getString(R.string.welcome_header, fullHandle),
                                Html.FROM_HTML_MODE_LEGACY
                            )
                            // Screen readers get the same welcome text as the header.
                            contentDescription = headerText.text
                            requestLayout()
                        }
                    } catch (e: Exception) {
                        // Failures are only logged, leaving whatever the views already showed.
                        Log.e(TAG, "updateView: $e")
                    }
                }
            }
        }

    override fun getBackgroundColor(): Int {
        return ContextCompat.getColor(context, R.color.netflix_button_background)
    }

    val isHeaderTextVisible: Boolean
        get() = headerText.visibility == View.VISIBLE

    private var profileGuid: String? = null

    /**
     * GONE removes the header from layout after 3000 ms; each call schedules its own hide, so a
     * call made within 3 s of another is hidden by the earlier timer.
     */
    fun showAnimateWelcomeText() {
        headerText.visibility = View.VISIBLE
        postDelayed({
            headerText.visibility = View.GONE
        }, ANIMATE_COLLAPSE_TIME_MS)
    }

    companion object {
        const val ANIMATE_COLLAPSE_TIME_MS = 3000L
        const val INTERPOLATOR_ANIMATION_TENSION = 2.0f
        const val TAG = "GamesMenuView"
    }
}
