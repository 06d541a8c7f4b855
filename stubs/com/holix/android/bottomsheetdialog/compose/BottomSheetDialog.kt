// Stand-in for the bottom-sheet dialog library for Compose (bottomsheetdialog-compose), which no
// registry here serves: the members the discovery menu calls. The sheet is a Compose Dialog whose
// content sits at the bottom of the screen, full width, above a bar in the navigation bar colour;
// a tap outside or Back dismisses it. No drag behaviour: the sheet is always expanded.
package com.holix.android.bottomsheetdialog.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** The colour drawn under the sheet, in the navigation bar's place. */
class NavigationBarProperties(val color: Color = Color.Unspecified)

/** How the sheet opens; only fully expanded is offered. */
class BottomSheetBehaviorProperties(val state: State = State.Expanded) {
    enum class State { Expanded, Collapsed }
}

class BottomSheetDialogProperties(
    val navigationBarProperties: NavigationBarProperties = NavigationBarProperties(),
    val bottomSheetBehaviorProperties: BottomSheetBehaviorProperties = BottomSheetBehaviorProperties(),
    val dismissOnBackPress: Boolean = true,
    val dismissOnClickOutside: Boolean = true,
)

@Composable
fun BottomSheetDialog(
    onDismissRequest: () -> Unit,
    properties: BottomSheetDialogProperties = BottomSheetDialogProperties(),
    content: @Composable () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = properties.dismissOnBackPress,
            dismissOnClickOutside = properties.dismissOnClickOutside,
            usePlatformDefaultWidth = false,
        ),
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = properties.dismissOnClickOutside,
                    onClick = onDismissRequest,
                ),
            contentAlignment = Alignment.BottomCenter,
        ) {
            Column(modifier = Modifier.fillMaxWidth().clickable(enabled = false) {}) {
                content()
                Spacer(
                    Modifier.fillMaxWidth()
                        .windowInsetsBottomHeight(WindowInsets.navigationBars)
                        .background(properties.navigationBarProperties.color),
                )
            }
        }
    }
}
