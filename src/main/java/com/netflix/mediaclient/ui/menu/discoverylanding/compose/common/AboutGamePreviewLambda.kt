/*
 * Supplies preview data for AboutGame as a LiveData builder block that emits one MenuAboutGame
 * with short values.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.lifecycle.LiveDataScope
import com.netflix.mediaclient.ui.menu.MenuAboutGame

object AboutGamePreviewLambda {
    val lambda: suspend LiveDataScope<MenuAboutGame>.() -> Unit = {
        emit(
            MenuAboutGame("123456789", "123456789", "messaging_easy_mode:true", "ngp-8.0.0.1.1234.main.debug", "3200")
        )
    }
}
