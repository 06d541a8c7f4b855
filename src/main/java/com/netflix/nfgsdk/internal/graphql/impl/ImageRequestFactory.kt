/*
 * Builds image-request option objects for five kinds of artwork: SDP, app icon, billboard, boxshot
 * and game billboard. Each one asks for WEBP and then JPG, at either a fixed width or a tiered
 * width. Tiered widths come from qualityLevel, which reads the metrics tier from the injected
 * source each time it is called. The large game billboard lives in the companion object and can be
 * called without an instance, because its width is fixed.
 */
package com.netflix.nfgsdk.internal.graphql.impl

import android.content.Context
import com.apollographql.apollo3.api.e0_2
import com.netflix.mediaclient.util.SystemMetrics
import com.netflix.nfgsdk.internal.graphql.client.SystemMetricsSource as MetricsSource
import com.netflix.nfgsdk.internal.graphql.data.type.ArtworkType
import com.netflix.nfgsdk.internal.graphql.data.type.ImageFormat
import com.netflix.nfgsdk.internal.graphql.data.type.ImageKind
import com.netflix.nfgsdk.internal.graphql.data.type.ImageParamsInput as ImageRequestOptions
import com.netflix.nfgsdk.internal.graphql.data.type.ImageVariant
import com.netflix.nfgsdk.internal.graphql.data.type.IntFilter

class ImageRequestFactory(
    private val metricsSource: MetricsSource,
    private val context: Context,
) {
    fun sdpImage(): ImageRequestOptions {
        return ImageRequestOptions(
            e0_2.c_2(ImageKind.SDP),
            variant = e0_2.a_2,
            format = e0_2.c_2(listOf(ImageFormat.WEBP, ImageFormat.JPG)),
            width = e0_2.c_2(IntFilter(e0_2.c_2(600)))
        )
    }

    /**
     * Width by tier is 100 for LOW and 150 for MEDIUM, while HIGH and an unknown tier (level 0)
     * both get 300.
     */
    fun appIcon(): ImageRequestOptions {
        return ImageRequestOptions(
            e0_2.c_2(ImageKind.APP_ICON),
            variant = e0_2.a_2,
            format = e0_2.c_2(listOf(ImageFormat.WEBP, ImageFormat.JPG)),
            width = e0_2.c_2(IntFilter(e0_2.c_2(when (qualityLevel()) {
                1 -> 100
                2 -> 150
                else -> 300
            })))
        )
    }

    /**
     * Widths are 408 for LOW, 562 for MEDIUM and 1000 otherwise. The withoutText branch is taken
     * only when the source's isEnabled is exactly true; null or false takes the other branch.
     */
    fun billboard(): ImageRequestOptions {
        val width = when (qualityLevel()) {
            1 -> 408
            2 -> 562
            else -> 1000
        }

        return ImageRequestOptions(
            e0_2.c_2(ImageKind.BILLBOARD),
            variant = e0_2.c_2(ImageVariant(
                artworkType = e0_2.c_2(ArtworkType.STORY_ART),
                withoutText = if(metricsSource.isEnabled==true) e0_2.c_2(true) else e0_2.a_2
            )),
            format = e0_2.c_2(listOf(ImageFormat.WEBP, ImageFormat.JPG)),
            width = e0_2.c_2(IntFilter(e0_2.c_2(width))),
            )
    }

    /**
     * Here the fallback is the smallest width, unlike the other tables. LOW and an unknown tier
     * both give 110, MEDIUM gives 150 and HIGH gives 300, and the STILL variant is marked
     * strictMatch.
     */
    fun boxshot(): ImageRequestOptions {
        val width = when (qualityLevel()) {
            2 -> 150
            3 -> 300
            else -> 110
        }

        val variant = ImageVariant(
            artworkType = e0_2.c_2(ArtworkType.STILL),
            strictMatch = e0_2.c_2(true)
        )

        return ImageRequestOptions(
            e0_2.c_2(ImageKind.BOXSHOT),
            variant = e0_2.c_2(variant),
            format = e0_2.c_2(listOf(ImageFormat.WEBP, ImageFormat.JPG)),
            width = e0_2.c_2(IntFilter(e0_2.c_2(width)))
        )
    }

    fun gameBillboard(): ImageRequestOptions {
        return ImageRequestOptions(
            e0_2.c_2(ImageKind.GAME_BILLBOARD),
            variant = e0_2.a_2,
            format = e0_2.c_2(listOf(ImageFormat.WEBP, ImageFormat.JPG)),
            width = e0_2.c_2(IntFilter(e0_2.c_2(450)))
        )
    }

    companion object{

        @JvmStatic
        fun gameBillboardLarge(): ImageRequestOptions {
            return ImageRequestOptions(
                e0_2.c_2(ImageKind.GAME_BILLBOARD),
                variant = e0_2.a_2,
                format = e0_2.c_2(listOf(ImageFormat.WEBP, ImageFormat.JPG)),
                width = e0_2.c_2(IntFilter(e0_2.c_2(640)))
            )
        }
    }

    /**
     * LOW, MEDIUM and HIGH map to 1, 2 and 3, and anything else, null included, becomes 0, which
     * each width table handles in its else branch.
     */
    private fun qualityLevel(): Int = when (metricsSource.systemMetrics) {
        SystemMetrics.LOW -> 1
        SystemMetrics.MEDIUM -> 2
        SystemMetrics.HIGH -> 3
        else-> 0
    }


}
