package com.netflix.mediaclient.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.o_2
import androidx.compose.ui.semantics.semantics

fun taggedModifier(composeModifier: Modifier, taggedAs: String): Modifier {
    return composeModifier
        .testTag(taggedAs)
        .semantics(mergeDescendants = false) {
            o_2.a(this, true)
        }
}
