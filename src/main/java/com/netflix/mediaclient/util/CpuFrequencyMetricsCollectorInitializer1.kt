/*
 * Builds the pieces of a share sheet: a link string under a fixed base, the share text, and a
 * content URI pointing at the app's own icon saved as a PNG. getShareImageUri reads the icon from
 * the package manager, turns it into a bitmap through drawableToBitmap, writes it into an "images"
 * folder under the cache directory, and exposes that file through FileProvider. Each call
 * overwrites the same file name, so the returned URI always points at the most recent icon.
 * Failures along the way are logged and turned into a null result rather than thrown to the
 * caller.
 */
package com.netflix.mediaclient.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.FileProvider
import com.netflix.games.sharing.ShareSheetConfig
import com.netflix.mediaclient.Log
import java.io.File
import java.io.IOException

object CpuFrequencyMetricsCollectorInitializer1 {
    private const val TAG = "ShareUtils"
    private const val DEFAULT_BASE_URL = "https://streaming.example"
    private const val IMAGES_DIR = "images"
    private const val SHARE_IMAGE_NAME = "share_preview.png"
    private const val DEFAULT_IMAGE_DIMENSION = 256

    @JvmStatic
    fun buildShareUrl(path: String): String {
        // Exactly one slash joins the base and the path, so "a/b" and "/a/b" both give base +
        // "/a/b". A path that starts with "//" keeps both slashes.
        return if (path.startsWith('/')) {
            "$DEFAULT_BASE_URL$path"
        } else {
            "$DEFAULT_BASE_URL/$path"
        }
    }

    // Falls back to a 256px square canvas when the drawable has no intrinsic size
    private fun drawableToBitmap(drawable: Drawable): Bitmap? {
        return try {
            if (drawable is BitmapDrawable) {
                // A BitmapDrawable's own bitmap is returned directly instead of being drawn onto a
                // new canvas.
                return drawable.bitmap
            }
            // A non-positive intrinsic size, such as -1 for drawables with no natural size, falls
            // back to 256 on that side only, so a 48 by -1 drawable becomes a 48x256 bitmap.
            val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: DEFAULT_IMAGE_DIMENSION
            val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: DEFAULT_IMAGE_DIMENSION
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The bounds must be set before draw so the drawable fills the whole canvas instead of
            // drawing at whatever bounds it had before.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        } catch (e: Exception) {
            // Any Exception thrown while creating or drawing the bitmap is logged, and the caller
            // gets null.
            Log.e(TAG, e, "Failed to convert drawable to bitmap")
            null
        }
    }

    @JvmStatic
    fun buildShareText(config: ShareSheetConfig, metric: String): String {
        // When a content factory is present it receives the title, the description and the metric.
        // A non-null result from it replaces the default text.
        config.content?.let { keyedContentFactory ->
            val keyedContent = keyedContentFactory.invoke(config.title, config.description, metric)
            if (keyedContent != null) {
                return keyedContent
            }
        }
        // The default text puts the title, the description and the metric on three separate lines.
        return "${config.title}\n${config.description}\n$metric"
    }

    @JvmStatic
    fun getShareImageUri(context: Context): Uri? {
        return try {
            val packageManager = context.packageManager
            val appInfo = packageManager.getApplicationInfo(context.packageName, 0)
            val icon = packageManager.getApplicationIcon(appInfo)
            // If no bitmap can be made, the call returns null before anything in the cache is
            // touched.
            val bitmap = drawableToBitmap(icon) ?: return null
            val imagesDir = File(context.cacheDir, IMAGES_DIR).apply {
                // The folder is created on first use, along with any missing parent folders.
                if (!exists()) mkdirs()
            }
            val iconFile = File(imagesDir, SHARE_IMAGE_NAME).apply {
                // Any earlier preview is deleted, so each call writes a fresh file under the same
                // fixed name.
                if (exists()) delete()
            }
            iconFile.outputStream().use { output ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
                output.flush()
            }
            // The authority must match a FileProvider declared for this package whose paths cover
            // the cache "images" folder. Otherwise getUriForFile throws IllegalArgumentException,
            // which the generic catch below turns into null.
            FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", iconFile)
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG, e, "Package name not found")
            null
        } catch (e: IOException) {
            Log.e(TAG, e, "Failed to write app icon to file")
            null
        } catch (e: Exception) {
            Log.e(TAG, e, "Failed to retrieve app icon URI for share sheet")
            null
        }
    }

}
