/*
 * Builds sample renders of NumberPad, each giving it four separate FocusRequester instances and a
 * change callback that ignores its input.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

// Preview content for the number pad.
internal object `ComposableSingletons$NumberPadKt` {
 /**
  * The requesters are created without remember, so each recomposition hands NumberPad four new
  * ones.
  */
 internal val lambda_1: @Composable () -> Unit = {
        val first:FocusRequester =  FocusRequester()

        val second:FocusRequester =  FocusRequester()

        val third:FocusRequester =  FocusRequester()

        val fourth:FocusRequester =  FocusRequester()
        NumberPad(focusKey = first, focusB = second,
            focusSecond = third, focusThird = fourth,
            onValueChange = { it -> })
      }

 /**
  * Same body as lambda_1, so both lambdas render the same pad.
  */
 internal val lambda_2: @Composable () -> Unit = {
        val first:FocusRequester =  FocusRequester()

        val second:FocusRequester =  FocusRequester()

        val third:FocusRequester =  FocusRequester()

        val fourth:FocusRequester =  FocusRequester()
        NumberPad(focusKey = first, focusB = second,
            focusSecond = third, focusThird = fourth,
            onValueChange = { it -> })
      }
}
