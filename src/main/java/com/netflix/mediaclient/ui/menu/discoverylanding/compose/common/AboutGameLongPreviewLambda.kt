/*
 * Supplies preview data for AboutGame with long repeated strings, to check how the one-line
 * collapsed layout and the expanded layout handle overflow.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.lifecycle.LiveDataScope
import com.netflix.mediaclient.ui.menu.MenuAboutGame

/**
 * The block emits one MenuAboutGame into the LiveData scope it runs in.
 */
object AboutGameLongPreviewLambda {
    val lambda: suspend LiveDataScope<MenuAboutGame>.() -> Unit = {
        emit(
            MenuAboutGame(
                "123456789",
                "ngp-8.0.0.1.1234.main.debugngp-8.0.0.1.1234.main.debugngp-8.0.0.1.1234.main.debug",
                "messaging_easy_mode:true",
                "ngp-8.0.0.1.1234.main.debugngp-8.0.0.1.1234.main.debugngp-8.0.0.1.1234.main.debug",
                "32003200 3200 3200320032003200320032003200320032003200320032003200320032003200"
            )
        )
    }
}
