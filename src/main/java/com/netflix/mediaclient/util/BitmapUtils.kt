package com.netflix.mediaclient.util

import android.graphics.Bitmap
import android.graphics.Matrix

/** Bitmap helpers of the screens. */
object BitmapUtils {
    /**
     * [bitmap] turned a quarter turn clockwise: the welcome gradient that runs from left to right
     * beside the art in the wide layout runs from top to bottom under it in the narrow one.
     */
    fun transform(bitmap: Bitmap): Bitmap =
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(90f) }, true)
}
