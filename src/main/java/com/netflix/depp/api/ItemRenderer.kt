package com.netflix.depp.api

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.apollographql.apollo3.api.w_2

/**
 * Renders an Entity of type T. addItem wraps Render in a single lazy-list item.
 */
interface ItemRenderer<U: w_2, T: Entity<U>> {
    /**
     * Add the item to a LazyList as a single item, rendered through [Render].
     */
    fun addItem(key: RenderKey, handlers: DeppHandlers, item: T, lazyList: LazyListScope, modifier: Modifier): LazyListEntry {
        // The key parameter is the router, shared by every item, so the list keys items by position.
        lazyList.item(null, item::class.simpleName) {
            Render(key, handlers, item, modifier)
        }
        // The default always reports Placeholder, whatever the item.
        return LazyListEntry.Placeholder
    }

    @Composable
    fun Render(key: RenderKey, handlers: DeppHandlers, item: T, modifier: Modifier)
}
