/*
 * Shows achievement notifications in a popup window. The presenter's container becomes the
 * window's content view. showAchievements opens the window over the activity and then suspends
 * while the presenter animates the notification. Dismissing the window empties that container.
 */
package com.netflix.nfgsdk.internal.achievement.view.notification.popup

import android.app.Activity
import android.content.Context
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.mediaclient.ui.common.NetflixPopupWindow
import com.netflix.nfgsdk.internal.achievements.notification.impl.view.ClipFrameLayout as AchievementNotificationContainer

class AchievementNotificationPopup(context: Context) : NetflixPopupWindow(context) {
    private val presenter = AchievementNotificationPresenter(AchievementNotificationContainer(context))

    override fun updateContentView(context: Context) {
        // The container is assigned only once, so later updates keep the same view.
        if (contentView == null) {
            contentView = presenter.container
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Clearing after dismissal means the next showAchievements call starts with an empty
        // container.
        presenter.clear()
    }

    suspend fun showAchievements(
        activity: Activity,
        achievements: List<Achievement>,
        onClick: (List<Achievement>) -> Unit,
        onShown: (List<Achievement>) -> Unit
    ) {
        show(activity)
        presenter.showAchievements(
            achievements,
            onClick,
            onShown
        )
    }
}
