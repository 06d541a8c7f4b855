package com.netflix.mediaclient.util

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

/** Tags the element for UI tests, the tag also serving as its view resource id. */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.withTestTag(tag: String): Modifier =
    testTag(tag).semantics(mergeDescendants = false) { testTagsAsResourceId = true }
