/*
 * An androidx.startup initializer with no dependencies whose create logs the given context and
 * returns a new TestParams built from it.
 */
package com.netflix.games.internal

import android.content.Context
import androidx.startup.Initializer
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.TestParamsLoader as TestParams

/**
 * Creates an instance of [TestParams].
 */
class TestParamsInitializer : Initializer<Any> {
    override fun dependencies() = emptyList<Class<out Initializer<*>>>()

    /**
     * let discards the return value of Log.i, so the result is the TestParams instance.
     */
    override fun create(context: Context): Any =
        Log.i(TAG, "create($context)")
            .let { TestParams(context) }

    companion object {
        private const val TAG = "nf_TestParamsInitializer"
    }
}
