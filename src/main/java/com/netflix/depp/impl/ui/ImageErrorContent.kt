package com.netflix.depp.impl.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.netflix.nfgsdk.R
import m0.c_2

/**
 * Error slot for remote images; every failure shows the same placeholder, whatever went wrong.
 */
object ImageErrorContent {

    // Error content lambda: receives the box scope and the thrown error.
    val placeholder: @Composable BoxScope.(Throwable) -> Unit = {
        // The scope and the Throwable are never read, so all errors render identically.
        c_2(colorResource(R.color.lolomo_row_dark_placeholder), null)
    }

}
