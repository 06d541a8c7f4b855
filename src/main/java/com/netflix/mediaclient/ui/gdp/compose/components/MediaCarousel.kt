/*
 * Shows a horizontally scrolling strip of images whose size comes from the screen width and the
 * game's orientation; tapping one opens a full-screen dialog that pages through the same images.
 * MediaCarousel works out each item's width by dividing the screen width by a fractional column
 * count, and derives the height from a portrait or landscape aspect ratio. It snaps flings so
 * items settle at a fixed pixel offset from the start. Each item keeps its own open flag and hands
 * ImageDialog the whole list plus its index, so the dialog starts on the tapped image.
 */
package com.netflix.mediaclient.ui.gdp.compose.components

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.theme.LocalHawkinsTheme
import com.netflix.hawkins.consumer.tokens.theme.resolveColor
import com.netflix.imageloader.RemoteImage as ImageAsset
import com.netflix.mediaclient.ui.gdp.viewmodel.GameOrientation
import com.netflix.mediaclient.util.dpToPx

@Composable
fun ColumnScope.MediaCarousel(
    orientation: GameOrientation,
    list: List<String>,
    modifier: Modifier = Modifier,
) {
    val configuration = LocalConfiguration.current
    val width = configuration.screenWidthDp.dp
    // The count depends on both device and game orientation, and is fractional so that part of a
    // further item shows. For example, a portrait device with a portrait game uses 2.2: two whole
    // items plus a fifth of a third fit across the width, before padding and spacers.
    val col = when (configuration.orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> {
            when (orientation) {
                GameOrientation.PORTRAIT -> 4.6F
                GameOrientation.LANDSCAPE -> 2.6f
            }
        }

        Configuration.ORIENTATION_PORTRAIT -> {
            when (orientation) {
                GameOrientation.PORTRAIT -> 2.2F
                GameOrientation.LANDSCAPE -> 1.2f
            }
        }

        else -> {
            // Square or undefined device orientations fall back to 2.2 whatever the game
            // orientation is.
            2.2F
        }
    }

    // Despite its name, this is the width of every item. On an 800dp landscape screen with a
    // landscape game it is 800 / 2.6 ≈ 307.7dp.
    val nextItemPeek = width / col
    // SnapPosition works in pixels, so the 20dp offset is converted here and truncated to a whole
    // pixel.
    val startContentPadding = 20f.dpToPx().toInt()

    val portraitAspectRatio = 0.5625f
    val landscapeAspectRatio = 1.7778f

    val aspectRatio = remember(orientation) {
        when (orientation) {
            GameOrientation.PORTRAIT -> portraitAspectRatio
            GameOrientation.LANDSCAPE -> landscapeAspectRatio
        }
    }

    val w = nextItemPeek
    // Height follows from width divided by the ratio: 163.6dp / 0.5625 ≈ 290.9dp for portrait, and
    // 307.7dp / 1.7778 ≈ 173.1dp for landscape.
    val h = w / aspectRatio
    Spacer(modifier = Modifier.size(8.dp))
    val state = rememberLazyListState()
    // Keyed on the list state, so the provider is rebuilt only when that state object changes. It
    // captures startContentPadding from that first composition.
    val snappingLayout = remember(state) {
        SnapLayoutInfoProvider(
            lazyListState = state,
            // Every item snaps to the same fixed offset from the start
            snapPosition = object : SnapPosition {
                override fun position(layoutSize: Int, itemSize: Int, beforeContentPadding: Int, afterContentPadding: Int, itemIndex: Int, itemCount: Int): Int = startContentPadding
            }
        )
    }
    val flingBehavior = rememberSnapFlingBehavior(snappingLayout)
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        state = state, flingBehavior = flingBehavior
    ) {
        // The flag is saved per item with rememberSaveable, so an open dialog is restored after
        // recreation.
        itemsIndexed(list) { index, url ->
            val openImage = rememberSaveable { mutableStateOf(false) }
            ImageAsset(
                url = url,
                null,
                Modifier
                    .width(w)
                    .height(h)
                    .aspectRatio(aspectRatio)
                    .clip(RoundedCornerShape(6.dp))
                    .clickable { openImage.value = true },
                loading = {},
            )
            // An 8dp spacer follows each image, including the last, and gives the gap between
            // items.
            Spacer(modifier = Modifier.size(8.dp))
            // The dialog is composed inside the item that was tapped. Dismissing it clears only
            // that item's flag.
            if (openImage.value) {
                ImageDialog(
                    onDismissRequest = { openImage.value = false },
                    list,
                    index
                )
            }
        }
    }
    Spacer(modifier = Modifier.size(8.dp))
}

@Composable
fun ImageDialog(
    onDismissRequest: () -> Unit,
    images: List<String>,
    initialIndex: Int,
    modifier: Modifier = Modifier,
) {
    // Turning off the platform default width lets the dialog content span the full screen.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // The backdrop colour comes from the current theme's dialog-background token.
        val color = resolveColor(Token.Color.DialogBackground, LocalHawkinsTheme.current)

        ConstraintLayout(
            modifier = modifier
                .fillMaxSize()
                .background(color),
        ) {
            // The close button is pinned to the top-end corner with 8dp margins. The pager fills
            // all the space below it.
            val (btn, pager) = createRefs()
            HawkinsButton(
                type = HawkinsButtonType.Secondary,
                onClick = onDismissRequest,
                icon = HawkinsIcon.Close,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(btn) {
                        top.linkTo(parent.top, margin = 8.dp)
                        end.linkTo(parent.end, margin = 8.dp)
                    }
            )

            // The initial index applies only when this state is first created, so the pager opens
            // on the image that was tapped.
            val state = rememberLazyListState(initialFirstVisibleItemIndex = initialIndex)
            // This uses the list-state overload with the library's default snapping, unlike the
            // fixed pixel offset used by the carousel.
            val flingBehavior = rememberSnapFlingBehavior(state)
            LazyRow(
                modifier = Modifier.constrainAs(pager) {
                    top.linkTo(btn.bottom)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                    // Filling to constraints sizes the pager to the area between the button's
                    // bottom and the parent's bottom, edge to edge.
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
                state = state,
                flingBehavior = flingBehavior,
            ) {
                // Each image fills the pager's whole viewport, making it one page.
                // ContentScale.Fit keeps the entire image visible inside that page.
                itemsIndexed(images) { _, image ->
                    ImageAsset(
                        url = image,
                        null,
                        Modifier.fillParentMaxSize(),
                        loading = {},
                        contentScale = ContentScale.Fit,
                    )
                }
            }
        }
    }
}
