/*
 * Holds one e0_2 value in diff, and equality, hashing and the text form are all derived from that
 * single field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

public class Action(@get:JvmName("diff") public val diff: e0_2<*> = e0_2.a_2.b) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Action) return false
        if (diff != other.diff) return false
        return true
    }

    public override fun hashCode(): Int  {
        return diff.hashCode()
    }

    public override fun toString(): String = "Action(diff=$diff)"
}
