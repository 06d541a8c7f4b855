/*
 * Shows the in-game menu button as a popup in one screen corner and, for a logged-in user, fills
 * it with a left- or right-aligned button view. show() turns the corner into gravity and stores
 * the user agent before the base show path runs. updateContentView reads that stored agent, so
 * without a logged-in agent no button content is built. Subclasses supply only the entry animation
 * style.
 */
package com.netflix.mediaclient.ui.game.menubutton.popupwindow

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import com.netflix.games.player.access.Location
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.auth.parentalgate.PlayerGateDialogActivity
import com.netflix.mediaclient.ui.common.NetflixPopupWindow
import com.netflix.mediaclient.ui.game.menubutton.view.GameMenuButtonView
import com.netflix.mediaclient.ui.game.menubutton.view.GameMenuButtonViewLeftAligned
import com.netflix.mediaclient.ui.game.menubutton.view.GameMenuButtonViewRightAligned

abstract class GameMenuButtonPopupWindow(
    context: Context,
    val onShowPopupDialog: () -> Unit,
    val onMenuButtonClicked: () -> Unit
) : NetflixPopupWindow(context) {

    abstract fun getMenuAccessAnimatedStyle(): Int

    private var userAgent: UserAgent? = null

    /**
     * Clears the click listener first so a dismissed button stops calling onMenuButtonClicked;
     * other or absent content is dismissed directly.
     */
    override fun dismiss() {
        (contentView as? GameMenuButtonView)?.let {
            it.setOnClickListener(null)
            super.dismiss()
        } ?: super.dismiss()
    }

    /**
     * False when there is no content or it is not a menu button view.
     */
    fun isHeaderTextShowing() = (contentView as? GameMenuButtonView)?.isHeaderTextVisible ?: false

    fun show(userAgent: UserAgent?, activity: Activity, location: Location, animate: Boolean) {
        if (animate) {
            animationStyle = getMenuAccessAnimatedStyle()
        } else {
            animationStyle = 0
        }
        this.userAgent = userAgent
        // For example, TopRight gives TOP or RIGHT; updateContentView tests the LEFT bits of the
        // window gravity to pick alignment.
        val gravity = when (location) {
            Location.TopRight -> Gravity.TOP or Gravity.RIGHT
            Location.TopLeft -> Gravity.TOP or Gravity.LEFT
            Location.BottomLeft -> Gravity.BOTTOM or Gravity.LEFT
            Location.BottomRight -> Gravity.BOTTOM or Gravity.RIGHT
        }
        show(activity, gravity)
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // The callback fires only once some content view exists.
        if (this.contentView != null) {
            onShowPopupDialog()
        }
    }

    override fun updateContentView(context: Context) {
        userAgent?.takeIf { it.isUserLoggedIn() }?.let { user ->
            setContentView(contentView ?: run {
                // RIGHT is 0x05 and LEFT is 0x03, so RIGHT and LEFT gives 0x01, not LEFT, and a
                // right corner picks the right-aligned view.
                if ((popupWindowLocation.gravity and Gravity.LEFT) == Gravity.LEFT) GameMenuButtonViewLeftAligned(context) else GameMenuButtonViewRightAligned(
                    context
                )
            })
            (contentView as GameMenuButtonView).apply {
                setOnClickListener { view ->
                    onMenuButtonClicked()
                    PlayerGateDialogActivity.showIfConfigured(
                        context = view.context,
                        location = PlayerGateLocation.IN_GAME_MENU,
                        netflixActivitySessionKey = NetflixActivitySessionKeyGenerator.generate("inGameMenuParentalGateActivity")
                    );
                }
                // Assigning the user fills the avatar and welcome header through the view's
                // setter.
                this.userAgent = user
                if (showWelcomeText) {
                    showAnimateWelcomeText()
                }
                // The flag is cleared in a posted task, so later windows skip the welcome
                // animation.
                post {
                    showWelcomeText = false
                }
            }
        }
    }

    companion object {
        // The welcome text animates only on the first show until reset() is called.
        private var showWelcomeText = true

        fun reset() {
            showWelcomeText = true
        }
    }
}
