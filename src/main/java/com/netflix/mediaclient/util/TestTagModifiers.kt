/*
 * Adds a Compose test tag and sets the semantics flag that exposes test tags as resource ids, so
 * view-based UI tests can find the node by that tag.
 */
package com.netflix.mediaclient.util

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

@OptIn(ExperimentalComposeUiApi::class)
fun taggedModifier(composeModifier: Modifier, taggedAs: String): Modifier {
    return composeModifier
        .testTag(taggedAs)
        .semantics(mergeDescendants = false) {
            testTagsAsResourceId = true
        }
}
