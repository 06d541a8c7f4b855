// TEMPORARY (p5user local trial only, not for the build)
package com.netflix.mediaclient.ui.game.menubutton.popupwindow
class GameMenuButtonPopupWindow {
    companion object {
        fun reset() {}
    }
}
