/*
 * Helpers that read a map of per-action states, treating a null map as one that holds no states.
 */
package com.netflix.games.social.ui

import com.netflix.games.social.db.SocialAction
import kotlinx.collections.immutable.ImmutableMap

/**
 * Returns true when the map is null or empty, or when no value is a Success; for example, a map of
 * A to Pending gives true.
 */
internal fun hasNoSuccess(states: ImmutableMap<SocialAction, ActionState<*>>?): Boolean {
    return states?.values?.none { it is ActionState.Success<*> } ?: true
}

internal fun hasNoPending(states: ImmutableMap<SocialAction, ActionState<*>>?): Boolean {
    return states?.values?.none { it == ActionState.Pending } ?: true
}

// Falls back to Empty when no state is stored for the action.
internal fun ImmutableMap<SocialAction, ActionState<*>>?.stateFor(action: SocialAction): ActionState<Unit> {
    // Generic types are erased at runtime, so this cast never throws, even when a stored Success
    // holds a value that is not Unit.
    @Suppress("UNCHECKED_CAST")
    return (this?.get(action) ?: ActionState.Empty) as ActionState<Unit>
}
