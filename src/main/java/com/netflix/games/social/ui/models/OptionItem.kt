/*
 * Holds one option's id, texts and separate enabled and visible flags.
 */
package com.netflix.games.social.ui.models

data class OptionItem(
    val id: String,
    val title: String,
    val enabled: Boolean,
    val visible: Boolean,
    val description: String,
)
