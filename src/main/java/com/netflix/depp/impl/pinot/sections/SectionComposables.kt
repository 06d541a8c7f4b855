/*
 * Holds shared composable lambdas for sections: an empty content slot, which SingleItemSection
 * passes on, and an empty Box, 6 dp wide, for use in lazy item scopes.
 */
package com.netflix.depp.impl.pinot.sections

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object SectionComposables {
    val empty: @Composable () -> Unit = {}

    val itemSpacer: @Composable LazyItemScope.() -> Unit = {
        Box(modifier =
            Modifier
                .width(6.dp),
        )
    }
}
