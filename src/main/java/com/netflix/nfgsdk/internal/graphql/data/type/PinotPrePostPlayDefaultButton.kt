/*
 * Holds the Apollo ObjectType for PinotPrePostPlayDefaultButton, named only; Java reads it as
 * set().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotPrePostPlayDefaultButton {
    companion object diff {
        @get:JvmName("set")
        val set = ObjectType(name = "PinotPrePostPlayDefaultButton")
    }
}
