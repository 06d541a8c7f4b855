package com.netflix.depp.api

/**
 * What adding a section's items to a list left to do: add its footer, or nothing.
 */
enum class SectionAppendResult {
    RequiresFooter,
    Finished,
}
