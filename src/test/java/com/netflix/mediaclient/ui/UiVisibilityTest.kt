/*
 * UiVisibilityManager is a process-wide object, so its private counter and flags are reset by
 * reflection before each test. Each SDK screen is a ViewModelStore holding one
 * VisibilityCounterViewModel: getting the model counts the screen, and clearing the store ends it.
 * Main-looper time is moved forward with idleFor to test the delay before the UI is reported
 * hidden.
 */
package com.netflix.mediaclient.ui

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Whether SDK screens are on view: each SDK screen keeps one VisibilityCounterViewModel while it lives. */
@RunWith(RobolectricTestRunner::class)
class UiVisibilityTest {
    /**
     * Records each reported visibility in order, so repeated reports would show up too.
     */
    private val changes = mutableListOf<Boolean>()
    private val listener = object : UiVisibilityManager.UiVisibilityListener {
        override fun onNetflixUiVisibilityChange(uiVisible: Boolean) {
            changes += uiVisible
        }
    }

    /** Starts from no SDK screen on view, whatever screens earlier tests left alive. */
    @Before
    fun listen() {
        // The reset comes before registering, so the listener never sees state left by an earlier
        // test.
        for ((name, value) in listOf("activityCounter" to 0, "uiVisible" to false, "notifiedVisible" to false)) {
            UiVisibilityManager::class.java.getDeclaredField(name).apply { isAccessible = true }.set(UiVisibilityManager, value)
        }
        UiVisibilityManager.registerUiVisibilityChangeListener(listener)
    }

    @After
    fun stopListening() = UiVisibilityManager.removeUiVisibilityChangeListener(listener)

    /**
     * Asking the provider for the model creates it, which is what counts the screen as visible.
     */
    private fun screen() = ViewModelStore().also { ViewModelProvider(it, ViewModelProvider.NewInstanceFactory())[VisibilityCounterViewModel::class.java] }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    @Test
    fun visibleWithTheFirstScreenAndHiddenHalfASecondAfterTheLast() {
        val first = screen()
        val second = screen()
        assertEquals(listOf(true), changes)
        first.clear()
        // With one screen still alive, 600 ms pass and nothing is reported.
        idle(600)
        assertEquals(listOf(true), changes)
        second.clear()
        idle(499)
        assertEquals(listOf(true), changes)
        // 499 ms after the last screen ends the UI is still visible; at 500 ms false is reported.
        idle(1)
        assertEquals(listOf(true, false), changes)
    }

    @Test
    fun aScreenThatFollowsWithinHalfASecondKeepsTheUiVisible() {
        // The next screen arrives with no looper time passing, so no false is reported between the
        // two screens.
        screen().clear()
        val next = screen()
        idle(600)
        assertEquals(listOf(true), changes)
        next.clear()
        idle(600)
        assertEquals(listOf(true, false), changes)
    }
}
