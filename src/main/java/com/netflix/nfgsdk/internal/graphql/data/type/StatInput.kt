/*
 * Input for submitting an integer stat value, printed under the schema name
 * NGPStat_SubmitStatValueAsIntInput; equality and hashing cover all three fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

public class StatInput(
    public val statDefinitionName: String,
    /**
     * Value of the stat
     */
    public val statValue: Int,
    public val idempotentKey: String,
) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatInput) return false
        // The fields are compared in declaration order, and the first mismatch returns false.
        if (statDefinitionName != other.statDefinitionName) return false
        if (statValue != other.statValue) return false
        if (idempotentKey != other.idempotentKey) return false
        return true
    }

    /**
     * Folds the three field hashes as (nameHash*31 + statValue)*31 + keyHash, because an Int
     * hashes to itself; for example, statValue 5 adds 5*31 to the total, so equal inputs always
     * hash alike.
     */
    public override fun hashCode(): Int {
        var _result = statDefinitionName.hashCode()
        statValue.hashCode().let { _result = 31 * _result + it }
        idempotentKey.hashCode().let { _result = 31 * _result + it }
        return _result
    }

    public override fun toString(): String = "NGPStat_SubmitStatValueAsIntInput(" +
            "statDefinitionName=$statDefinitionName, " +
            "statValue=$statValue, " +
            "idempotentKey=$idempotentKey)"
}
