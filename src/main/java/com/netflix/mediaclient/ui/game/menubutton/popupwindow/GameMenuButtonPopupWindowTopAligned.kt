/*
 * Top-corner variant of the menu popup whose only difference is the entry animation style it
 * returns for animated shows.
 */
package com.netflix.mediaclient.ui.game.menubutton.popupwindow

import android.content.Context
import com.netflix.nfgsdk.R

class GameMenuButtonPopupWindowTopAligned(
    context: Context,
    onShowPopupDialog: () -> Unit,
    onMenuButtonClicked: () -> Unit
) : GameMenuButtonPopupWindow(context, onShowPopupDialog, onMenuButtonClicked) {
    override fun getMenuAccessAnimatedStyle(): Int = R.style.MenuAccessButtonAnimationTopAligned
}
