/*
 * Lays out a caller-supplied composable slot in one of two ways chosen by a flag, and composes the
 * slot exactly once in either branch.
 */
package com.netflix.games.social.ui.components.friends.list

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.netflix.mediaclient.ui.common.compose.width_narrowed_content

/**
 * When [isOnTV] is set, shows [content] centered and limited to the narrowed content width;
 * otherwise shows [content] as is.
 */
@SuppressLint("ComposeModifierMissing")
@Composable
public fun ConstrainedUiControlsContainer(
    isOnTV: Boolean,
    content: @Composable () -> Unit,
) {
    if (isOnTV) {
        Box(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        ) {
            // The outer box fills the row so that centering this inner box has room to act; the
            // inner box only caps the width, so narrower content keeps its own width and sits
            // centered.
            Box(
                modifier = Modifier
                    .widthIn(max = width_narrowed_content)
                    .align(Alignment.Center),
            ) {
                content()
            }
        }
    } else {
        content()
    }
}
