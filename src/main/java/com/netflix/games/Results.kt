/*
 * Helpers that work on Outcome values: one turns a success into its value and a failure into an
 * exception, and one folds a list of outcomes into a single outcome holding either every success
 * value or a failure.
 */
package com.netflix.games

/**
 * Throws IllegalStateException for a failure, with the message taken from the failure's error
 * object.
 */
fun <A, X : Any> Outcome<A, X>.unwrapOrError(): A {
    return when (this) {
        is Outcome.Success -> value
        is Outcome.Failure -> error(this.error)
    }
}

// Collects the values of all results in order, or gives back the first failure in the list.
fun <A, X : Any> List<Outcome<A, X>>.combineResults(): Outcome<List<A>, X> {
    var result: Outcome<List<A>, X> = Outcome.Success(emptyList())
    // Walks the list from the end and prepends each value, which keeps the original order. Each
    // failure met overwrites the result, so the earliest failure wins; for [S1, F1, S2, F2] the
    // result is F2, then F1. An empty list gives Success(emptyList()).
    listIterator(size).let { iterator ->
        while (iterator.hasPrevious()) {
            val previous = iterator.previous()
            when (previous) {
                is Outcome.Success -> {
                    val value = previous.value
                    // Once the result is a failure, any earlier success leaves it unchanged.
                    result = when (result) {
                        is Outcome.Success -> {
                            val success = result as Outcome.Success<List<A>>
                            Outcome.Success(listOf(value) + success.value)
                        }
                        is Outcome.Failure -> {
                            val failure = result as Outcome.Failure<X>
                            Outcome.Failure(failure.error)
                        }
                    }
                }
                is Outcome.Failure -> {
                    val failure = previous
                    result = Outcome.Failure(failure.error)
                }
            }
        }
    }
    return result
}
