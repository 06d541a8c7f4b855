package com.netflix.hawkins.consumer.component.button

import androidx.compose.runtime.Composable
import com.netflix.hawkins.consumer.icons.HawkinsIcon

/**
 * Content placed inside a button: either a [HawkinsIcon] or a composable.
 */
sealed class ButtonContent {

    class Icon(val icon: HawkinsIcon) : ButtonContent()

    class Content protected constructor() : ButtonContent() {
        /**
         * Reading content before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var content: @Composable () -> Unit

        constructor(content: @Composable () -> Unit) : this() {
            this.content = content
        }
    }
}
