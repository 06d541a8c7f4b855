/*
 * Outcome of adding an item to a lazy list: loaded or placeholder.
 */
package com.netflix.depp.api

sealed class LazyListEntry {
    object Loaded: LazyListEntry()
    object Placeholder: LazyListEntry()
}
