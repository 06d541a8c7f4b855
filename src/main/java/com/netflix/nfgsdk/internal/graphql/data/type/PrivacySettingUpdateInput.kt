package com.netflix.nfgsdk.internal.graphql.data.type

/**
 * Input for updating a player privacy setting.
 *
 * @param set The setting to update
 * @param diff The scope of the setting
 */
class PrivacySettingUpdateInput(
    set: String,
    diff: PrivacySettingScope,
) {
    /** The setting to update */
    @get:JvmName("CompositeMetrics")
    val CompositeMetrics: String = set

    /** The scope of the setting */
    @get:JvmName("putMetric")
    val putMetric: PrivacySettingScope = diff

    /**
     * Two inputs are equal only when both setting and scope match; the identity check is just a
     * shortcut.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrivacySettingUpdateInput)
            return false
        if (CompositeMetrics != other.CompositeMetrics) return false
        if (putMetric != other.putMetric) return false
        return true
    }

    /**
     * Combines setting then scope with multiplier 31, so equal inputs hash alike; for example,
     * hashes 1 and 2 give 31*1+2 = 33.
     */
    override fun hashCode(): Int {
        var result = CompositeMetrics.hashCode()
        result = 31 * result + putMetric.hashCode()
        return result
    }

    override fun toString(): String =
        "NGPPlayerPrivacy_UpdatePrivacySettingInput(setting=$CompositeMetrics, scope=$putMetric)"
}
