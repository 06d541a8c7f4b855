/*
 * Provides the blurred box-shot background in three forms: a Compose container that draws it
 * behind its content, and setSDKBackground extensions for a View and for an Activity window. Each
 * form picks the landscape or portrait asset from the current orientation. The View and Activity
 * versions load it with Glide into a background target, with default_background as both
 * placeholder and error drawable. Their failure listeners log the error and load that drawable
 * explicitly. Any exception while starting the load is logged, not thrown.
 */
@file:JvmName("NetflixFragmentKt")

package com.netflix.mediaclient.ui

import android.app.Activity
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.netflix.imageloader.RemoteImage as NetflixImage
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.BackgroundTargets
import com.netflix.nfgsdk.R

@Composable
fun NetflixContainerWithSDKBackground(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val configuration = LocalConfiguration.current
    val imgUrl =
        remember(configuration.orientation) {
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                "file:///android_asset/BlurredBoxShot_Landscape.jpg"
            } else {
                "file:///android_asset/BlurredBoxShot_Portrait.jpg"
            }
        }
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Drawn first inside the Box so the content appears on top; default_background shows while
        // the asset loads.
        NetflixImage(
            url = imgUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            loading = {
                Image(
                    painter = painterResource(R.drawable.default_background),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            },
            contentScale = ContentScale.Crop,
        )
        // Drawn over the cropped background image and centred by the Box.
        content()
    }
}

fun View.setSDKBackground() {
    try {
        // Glide.with(View) ties the request to the view's hosting lifecycle, and the fallback load
        // reuses the same manager.
        val requestManager: RequestManager = Glide.with(this)

        val imgUrl =
            if (this.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                "file:///android_asset/BlurredBoxShot_Landscape.jpg"
            } else {
                "file:///android_asset/BlurredBoxShot_Portrait.jpg"
            }

        requestManager
            .load(imgUrl)
            .placeholder(R.drawable.default_background)
            .error(R.drawable.default_background)
            .listener(
                object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Returning true below tells Glide the failure is handled, so Glide does
                        // not apply the error drawable itself. The explicit load puts
                        // default_background on the view instead.
                        Log.e(NetflixFragment.TAG, "onLoadFailed: $e", e)
                        // Fall back to the bundled default background.
                        requestManager
                            .load(R.drawable.default_background)
                            .into(BackgroundTargets.ViewBackgroundTarget(this@setSDKBackground))
                        return true
                    }

                    // Returning false lets Glide deliver the loaded drawable to the target as
                    // usual.
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean = false
                },
            ).into(BackgroundTargets.ViewBackgroundTarget(this))
    } catch (e: Exception) {
        // Any exception while setting up the request is logged and swallowed, and the view keeps
        // its current background.
        Log.e(NetflixFragment.TAG, "setSDKBackground: Exception while loading game background in SDK", e)
    }
}

fun Activity.setSDKBackground() {
    try {
        // The application context gives an application-scoped request, so the load is not cleared
        // when this activity stops.
        val requestManager: RequestManager = Glide.with(this.applicationContext)

        val imgUrl =
            if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                "file:///android_asset/BlurredBoxShot_Landscape.jpg"
            } else {
                "file:///android_asset/BlurredBoxShot_Portrait.jpg"
            }

        requestManager
            .load(imgUrl)
            .placeholder(R.drawable.default_background)
            .error(R.drawable.default_background)
            .listener(
                object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Same fallback as the View version, but the drawable goes into the
                        // activity's window background target.
                        Log.e(NetflixFragment.TAG, "onLoadFailed: $e", e)
                        // Fall back to the bundled default background.
                        requestManager
                            .load(R.drawable.default_background)
                            .into(BackgroundTargets.SafeWindowBackgroundTarget(this@setSDKBackground))
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean = false
                },
            ).into(BackgroundTargets.SafeWindowBackgroundTarget(this))
    } catch (e: Exception) {
        Log.e(NetflixFragment.TAG, "setSDKBackground: Exception while loading game background in SDK", e)
    }
}
