/*
 * Same role layout as definitions.TypographyToken under other names: the floating label and the
 * supporting text share Caption.
 */
package com.netflix.hawkins.consumer.tokens.values

import com.netflix.hawkins.consumer.tokens.HawkinsToken
import com.netflix.hawkins.consumer.tokens.TypeRole

/** Hawkins typography tokens; the [com.netflix.hawkins.consumer.tokens.Theme] resolves each role. */
enum class TypographyToken(override val typeRole: TypeRole) : HawkinsToken.TypographyToken {
    Input(TypeRole.Body),
    LabelFloating(TypeRole.Caption),
    LabelResting(TypeRole.Label),
    Supporting(TypeRole.Caption);
}
