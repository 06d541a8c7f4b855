/*
 * Writes a 6×3 PNG into the activity's cache directory and loads it back through
 * ImageRepository.from(activity) by its file URI, checking the decoded bitmap keeps that size.
 */
package com.netflix.imageloader

import android.app.Activity
import android.graphics.Bitmap
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Screens load their images through the activity's repository (Glide bound to the activity). */
@RunWith(RobolectricTestRunner::class)
class ActivityImageLoaderTest {
    @Test
    fun loadsABitmapFromItsUrl() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val file = File(activity.cacheDir, "avatar.png")
        file.outputStream().use { Bitmap.createBitmap(6, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        // runBlocking waits for the suspending load; its result is nullable, so !! fails the test
        // when no bitmap comes back.
        val bitmap = runBlocking { ImageRepository.from(activity).loadBitmap(file.toURI().toString()) }!!

        assertEquals(6, bitmap.width)
        assertEquals(3, bitmap.height)
    }
}
