/*
 * Uses TypeRole constants directly as the label and description typography tokens.
 */
package com.netflix.hawkins.consumer.tokens.values.typography

import com.netflix.hawkins.consumer.tokens.HawkinsToken
import com.netflix.hawkins.consumer.tokens.TypeRole

val LabelTypography: HawkinsToken.TypographyToken = TypeRole.Body
val DescriptionTypography: HawkinsToken.TypographyToken = TypeRole.BodySmall
