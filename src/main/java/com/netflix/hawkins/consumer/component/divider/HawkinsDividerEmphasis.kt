/*
 * Picks the high or low divider color token that HawkinsDivider uses.
 */
package com.netflix.hawkins.consumer.component.divider

public enum class HawkinsDividerEmphasis {
    High,
    Low,
}
