package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.compose.runtime.Composable

// Composable content that draws nothing.
internal val emptyPortraitToolbarContent: @Composable () -> Unit = {}
