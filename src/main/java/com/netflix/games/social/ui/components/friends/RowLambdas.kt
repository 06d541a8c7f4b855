/*
 * Holds composable lazy-list item lambdas that each emit one Spacer: one of zero size, and one
 * whose size comes from WindowInsets through the g1_2 and h1_2 calls.
 */
package com.netflix.games.social.ui.components.friends

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.g1_2
import androidx.compose.foundation.layout.h1_2
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Spacer items shared by lazy lists.
 */
object RowLambdas {

    @JvmField
    var heightLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.size(0.dp))
    }

    /**
     * Spacer sized by the window insets.
     */
    @JvmField
    var windowInsetsLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(g1_2.a(Modifier, h1_2.b(WindowInsets.a, currentComposer, 8)))
    }

    /**
     * The getter reads windowInsetsLambda on every access, so a later reassignment of that field
     * is returned here too.
     */
    val windowInsetsContent: @Composable LazyItemScope.() -> Unit
        get() = windowInsetsLambda
}
