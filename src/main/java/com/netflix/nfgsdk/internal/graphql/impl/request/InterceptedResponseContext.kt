/*
 * Defines an execution-context element that PersistedQueryInterceptor attaches to the responses it
 * emits; it is looked up through its companion Key.
 */
package com.netflix.nfgsdk.internal.graphql.impl.request

import com.apollographql.apollo3.api.ExecutionContext

// Added to every response that passed through PersistedQueryInterceptor
class InterceptedResponseContext(value: Boolean) : ExecutionContext.Element {
    @JvmField
    var enabled = true

    companion object Key : ExecutionContext.Key<InterceptedResponseContext>

    override val key: ExecutionContext.Key<*>
        get() = Key
}
