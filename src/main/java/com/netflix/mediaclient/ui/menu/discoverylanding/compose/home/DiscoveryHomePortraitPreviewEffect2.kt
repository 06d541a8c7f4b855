/*
 * Emits the fake menu about-game value into an untyped LiveData builder scope.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.lifecycle.LiveDataScope

import com.netflix.mediaclient.ui.menu.getFakeMenuABoutGame

private suspend fun LiveDataScope<Any?>.discoveryHomePortraitPreviewEffect2() {
    emit(getFakeMenuABoutGame())
}
