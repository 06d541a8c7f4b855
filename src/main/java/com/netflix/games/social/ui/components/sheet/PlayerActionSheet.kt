package com.netflix.games.social.ui.components.sheet

import android.view.View
import android.view.Window
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import com.netflix.games.social.ui.hasNoPending
import com.netflix.hawkins.consumer.tokens.color.ColorToken
import com.netflix.hawkins.consumer.tokens.theme.resolveColor
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.ActionState
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Modal bottom sheet whose dismissal depends on the current item,
 * while the sheet content is supplied by the caller.
 *
 * @param item Currently observed item.
 * @param onDismiss Called when the current item allows dismissal.
 * @param modifier Additional modifiers for customization.
 * @param dismissSheet State of the modal sheet.
 * @param content Caller-owned sheet content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerActionSheet(
    item: ImmutableMap<SocialAction, ActionState<*>>?,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    dismissSheet: SheetState = rememberModalBottomSheetState(),
    content: @Composable ColumnScope.() -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // Read through a State so a dismiss request sees the item from the latest composition, not the
    // one captured when the lambda was first built.
    val currentItem = rememberUpdatedState(item)

    ModalBottomSheet(
        onDismissRequest = {
            dismissOrHide(
                onDismiss = onDismiss,
                scope = coroutineScope,
                currentItem = currentItem,
                dismissSheet = dismissSheet,
            )
        },
        modifier = modifier.statusBarsPadding(),
        sheetState = dismissSheet,
        containerColor = resolveColor(ColorToken.SheetContainer),
        dragHandle = null,
    ) {
        // Adjust the insets controller of the dialog window hosting the sheet
        val view = LocalView.current
        // The window is only found when the view's parent is a DialogWindowProvider; otherwise the
        // appearance flags are left untouched.
        val window = (view.parent as? DialogWindowProvider)?.window
        if (window != null) {
            // SideEffect runs after every successful composition of the sheet content, so the
            // flags are applied again each time.
            SideEffect {
                disableLightAppearance(window, view)
            }
        }
        content()
    }
}

/**
 * Shared dismiss controller
 * - If the current item allows dismissal, call [onDismiss].
 * - Otherwise launch an update of the sheet state instead.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun dismissOrHide(
    onDismiss: () -> Unit,
    scope: CoroutineScope,
    currentItem: androidx.compose.runtime.State<ImmutableMap<SocialAction, ActionState<*>>?>,
    dismissSheet: SheetState,
) {
    // The check runs when the request arrives, so a change to the item after the sheet opened
    // still decides the outcome.
    val allowed = hasNoPending(currentItem.value)
    if (allowed) {
        onDismiss()
    } else {
        // The sheet-state call runs in the scope remembered by PlayerActionSheet, so it is cancelled if
        // PlayerActionSheet leaves composition.
        scope.launch { dismissSheet.show() }
    }
}

// Turns off both boolean appearance flags of the window's insets controller
private fun disableLightAppearance(
    window: Window,
    view: View,
) {
    WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = false
    WindowCompat.getInsetsController(window, view).isAppearanceLightNavigationBars = false
}
