/*
 * Data holder with one e0_2 field that defaults to e0_2.a_2.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class getSessionId(@get:JvmName("getMetric") val diff: e0_2<*> = e0_2.a_2)
