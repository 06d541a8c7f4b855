/*
 * Builds sample renders of PlayerGateUi around a PlayerGateViewModel assembled from
 * previewGateDependency, a new PlayerGateClImpl and null.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import androidx.compose.runtime.Composable

// Preview content for the player gate screen.
internal object `ComposableSingletons$PlayerGateUiKt` {
 /**
  * The model is constructed inside the composable without remember, so every recomposition creates
  * a new one; lambda_2 is identical.
  */
 internal val lambda_1: @Composable () -> Unit = {
        PlayerGateUi(model =
            PlayerGateViewModel(previewGateDependency,
            PlayerGateClImpl(), null))
      }

 internal val lambda_2: @Composable () -> Unit = {
        PlayerGateUi(model =
            PlayerGateViewModel(previewGateDependency,
            PlayerGateClImpl(), null))
      }
}
