/*
 * Draws a 44 dp tappable image of the app icon that sends the BackToGame event to the given
 * handler when pressed. The bitmap is picked on each composition: in inspection mode it comes from
 * a bundled drawable, and otherwise from AppIconUtils for the current context. Either drawable is
 * then turned into an ImageBitmap for Image. Clicks go through a private helper that only forwards
 * the event.
 */
package com.netflix.mediaclient.ui.common.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap

import com.netflix.mediaclient.util.AppIconUtils
import com.netflix.nfgsdk.R

import androidx.core.content.ContextCompat

@Composable
fun BackToGameButton(uiEventHandler: UiEventHandler, modifier: Modifier = Modifier) {
    // In inspection mode a bundled drawable stands in for the app icon
    val bitmap =
        if (LocalInspectionMode.current) {
            // The !! throws a NullPointerException if getDrawable returns null for this resource.
            val drawable = ContextCompat.getDrawable(LocalContext.current, R.drawable.ic_hawkins_apple_jumbo)!!
            drawable.toBitmap().asImageBitmap()
        } else {
            AppIconUtils.getAppIcon(LocalContext.current)
                .toBitmap()
                .asImageBitmap()
        }
    // ContentScale.Fit keeps the icon's aspect ratio inside the 44 dp box. The unbounded ripple
    // may draw past that box. The remembered interaction source keeps the same press state across
    // recompositions, and Role.Button with the click label lets accessibility services announce it
    // as a button.
    Image(
        bitmap = bitmap,
        contentDescription = "Back to game",
        contentScale = ContentScale.Fit,
        modifier =
        modifier
            .size(44.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false),
                onClick = { onBackToGameClick(uiEventHandler) },
                enabled = true,
                onClickLabel = "Back to game",
                role = Role.Button
                ),
        )
}

/**
 * What happens after BackToGame is sent depends entirely on the handler passed in.
 */
private fun onBackToGameClick(uiEventHandler: UiEventHandler) {
    uiEventHandler.onUiEvent(BaseUiEvent.BackToGame)
}
