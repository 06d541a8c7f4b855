/*
 * Wraps one e0_2 String value; the public no-argument constructor fixes it to e0_2.a_2.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class TerminationType private constructor(
    @get:JvmName("diff")
    val set: e0_2<String>
) {
    constructor() : this(e0_2.a_2)
}
