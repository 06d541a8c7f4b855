/*
 * An icon button graphic is either a HawkinsIcon or an Int value, and the sealed type makes
 * matches on it exhaustive.
 */
package com.netflix.hawkins.consumer.component.iconbutton

import com.netflix.hawkins.consumer.icons.HawkinsIcon

sealed class HawkinsIconButtonGraphic {
    data class Icon(val icon: HawkinsIcon) : HawkinsIconButtonGraphic()

    data class Id(val value: Int) : HawkinsIconButtonGraphic()
}
