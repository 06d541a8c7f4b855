/*
 * Names three phases a text field's input can be in: focused, unfocused and empty, or unfocused
 * with content.
 */
package com.netflix.hawkins.components.textfield

private enum class InputPhase {
    Focused, UnfocusedEmpty, UnfocusedNotEmpty
}
