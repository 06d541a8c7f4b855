package com.netflix.mediaclient.util

import androidx.compose.ui.Modifier

/** [withTestTag] under the name the discovery profile gate calls. */
fun Modifier.testTag(testTag: String): Modifier = withTestTag(testTag)
