package com.netflix.games.player.profiles

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.PreferenceStore
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The queued language request (CompositeMetrics) on the app's settings: a language picked for the
 * current profile is kept across a restart and sent again after a failure until it succeeds, then
 * forgotten; one picked while the previous one is being sent is kept and sent next; one queued for a
 * profile that is no longer current is dropped unsent; one that keeps failing is dropped after the
 * last attempt.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageQueueTest {
    private val store = PreferenceStore(RuntimeEnvironment.getApplication())
    private var profile = "g-1"
    private val sent = CopyOnWriteArrayList<String>()
    private val outcomes = ArrayDeque<CompositeMetrics.MutationOutcome>()
    private var whileSending: (String) -> Unit = {}

    private val user = Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
        if (method.name == "getCurrentProfileGuid") profile else null
    } as UserAgent

    private fun queue() = CompositeMetrics(
        store, user,
        object : CompositeMetrics.Flusher {
            override suspend fun flush() = CompositeMetrics.MutationOutcome.SUCCESS
        },
        object : CompositeMetrics.Sender {
            override suspend fun send(value: String): CompositeMetrics.MutationOutcome {
                sent += value
                whileSending(value)
                return outcomes.removeFirstOrNull() ?: CompositeMetrics.MutationOutcome.FAILURE
            }
        },
        maxAttempts = 3,
        retryDelayMillis = 1,
    )

    private fun awaitForgotten(guid: String) {
        val deadline = System.currentTimeMillis() + 10_000
        while (store.getString("languageSetTo_$guid") != null && System.currentTimeMillis() < deadline) Thread.sleep(5)
        assertEquals(null, store.getString("languageSetTo_$guid"))
    }

    @Test
    fun aQueuedLanguageIsKeptAcrossARestartAndSentUntilItSucceeds() {
        queue().setLanguage("fr", "g-1")
        assertEquals("fr", store.getString("languageSetTo_g-1"))

        outcomes += listOf(CompositeMetrics.MutationOutcome.FAILURE, CompositeMetrics.MutationOutcome.SUCCESS)
        queue().flush()
        awaitForgotten("g-1")
        assertEquals(listOf("fr", "fr"), sent)
    }

    @Test
    fun aLanguagePickedWhileThePreviousOneIsBeingSentIsKeptAndSentNext() {
        val queue = queue()
        queue.setLanguage("fr", "g-1")
        whileSending = { if (it == "fr") queue.setLanguage("es", "g-1") }
        outcomes += listOf(CompositeMetrics.MutationOutcome.SUCCESS, CompositeMetrics.MutationOutcome.SUCCESS)

        queue.flush()
        val deadline = System.currentTimeMillis() + 10_000
        while (sent.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(5)
        queue.flush()
        awaitForgotten("g-1")
        assertEquals(listOf("fr", "es"), sent)
    }

    @Test
    fun aLanguageOfAnotherProfileIsDroppedUnsentAndOneThatKeepsFailingAfterTheLastAttempt() {
        queue().apply {
            setLanguage("de", "g-1")
            profile = "g-2"
            flush()
        }
        awaitForgotten("g-1")
        assertEquals(emptyList<String>(), sent)

        queue().apply {
            setLanguage("it", "g-2")
            flush()
        }
        awaitForgotten("g-2")
        assertEquals(listOf("it", "it", "it"), sent)
    }
}
