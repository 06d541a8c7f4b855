/*
 * Builds the kids welcome screen in Jetpack Compose and picks a landscape or portrait layout from
 * the current configuration's orientation. Both layouts draw the kids background drawable, a
 * remote billboard image, a privacy button, the brand logo and a welcome block that ends in a next
 * button. The click callbacks are passed straight down to those buttons. The billboard reports
 * through onLoadResult: it passes true only when the primary imageUrl loads, and false when the
 * fallback is used or neither URL is given.
 */
package com.netflix.mediaclient.ui.auth.welcome.kids

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonSize
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.imageloader.RemoteImage as NetflixImage
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

/**
 * Only routes to a layout. Any orientation other than ORIENTATION_LANDSCAPE, including undefined,
 * gets the portrait layout, and reading LocalConfiguration makes it recompose when the device
 * rotates.
 */
@Composable
fun KidsWelcomeUi(
    onNextClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    imageUrl: String?,
    fallbackUrl: String?,
    onLoadResult: (Boolean) -> Unit,
) {
    val configuration = LocalConfiguration.current
    val orientation: Int = configuration.orientation

    if(orientation == Configuration.ORIENTATION_LANDSCAPE){
        KidsWelcomeLandscape(
            onNextClick = onNextClick,
            onPrivacyClick = onPrivacyClick,
            imageUrl = imageUrl,
            fallbackUrl = fallbackUrl,
            onLoadResult = onLoadResult
        )
    } else {
        KidsWelcomePortrait(
            onNextClick = onNextClick,
            onPrivacyClick = onPrivacyClick,
            imageUrl = imageUrl,
            fallbackUrl = fallbackUrl,
            onLoadResult = onLoadResult
        )
    }

}

/**
 * Shows one remote image, trying imageUrl first and then fallbackUrl, and reports whether the
 * primary image was the one shown. With both URLs null it draws nothing and still reports false.
 */
@Composable
@SuppressLint("ComposeModifierReused")
fun WelcomeBillboardKids(
    imageUrl: String?,
    fallbackUrl: String?,
    modifier : Modifier = Modifier,
    onLoadResult: (Boolean) -> Unit
) {
    val configuration = LocalConfiguration.current
    val orientation = configuration.orientation

    val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
    // Inspection mode is true when the composable renders in a tooling preview rather than in the
    // running app.
    val isInspectionMode = LocalInspectionMode.current


    // In previews the caller's modifier gets fixed fill sizes: full height plus half the width in
    // landscape, or the full area in portrait. In the app the caller's modifier is used as given.
    val finalModifier = if (isInspectionMode) {
        if (isLandscape) {
            modifier
                .fillMaxHeight()
                .fillMaxWidth(0.5f)

        } else {
            modifier
                .fillMaxHeight()
                .fillMaxWidth()
        }
    } else {
        modifier
    }

    // Landscape scales the image to the full available height, and portrait scales it to the full
    // width.
    val contentScale = when {
        isLandscape -> ContentScale.FillHeight
        else -> ContentScale.FillWidth
    }

    if(imageUrl != null) {
        NetflixImage(
            url = imageUrl,
            contentDescription = stringResource(R.string.accessibility_Kids_welcome_billboard),
            modifier = finalModifier,
            contentScale = contentScale,
            onSuccess = {onLoadResult(true)},
            error = {
                // The primary image failed, show the fallback instead.
                LaunchedEffect(Unit) {
                    // Keyed on Unit so the false report runs once each time the error slot enters
                    // composition, not on every recomposition. The fallback image below has no
                    // callbacks, so its own outcome is never reported.
                    onLoadResult(false)
                }
                NetflixImage(
                    url = fallbackUrl,
                    contentDescription = stringResource(R.string.accessibility_Kids_welcome_billboard),
                    modifier = finalModifier,
                    contentScale = contentScale,
                )
            }
        )
    } else if (fallbackUrl != null) {
        // Reached only when imageUrl is null. Even a successful fallback load reports false,
        // because the primary image was not shown.
        NetflixImage(
            url = fallbackUrl,
            contentDescription = stringResource(R.string.accessibility_Kids_welcome_billboard),
            modifier = finalModifier,
            contentScale = contentScale,
            onSuccess = {onLoadResult(false)},
            error = {
                onLoadResult(false)
            }
        )
    } else {
        // With no URL there is no image callback to report through, so the effect sends false once
        // when this branch enters composition.
        LaunchedEffect(imageUrl) {
            onLoadResult(false)
        }

    }
}

/**
 * A Row with the billboard at its natural width on the left. The right side fills the remaining
 * width and holds the background, the privacy button and the centred logo and welcome content.
 */
@Composable
private fun KidsWelcomeLandscape(
    onNextClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    imageUrl: String?,
    fallbackUrl: String?,
    onLoadResult: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(resolveColor(HawkinsTokens.SemanticColors.background)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // animateContentSize smooths the width change when the image finishes loading and takes
        // its measured size.
        Box(Modifier.fillMaxHeight().animateContentSize()) {
            WelcomeBillboardKids(
                modifier = Modifier.fillMaxHeight(),
                imageUrl = imageUrl,
                fallbackUrl = fallbackUrl,
                onLoadResult = onLoadResult
            )
        }

        // This box is measured after the billboard, so fillMaxWidth takes only the width the
        // billboard leaves.
        Box(Modifier.fillMaxWidth().fillMaxHeight().animateContentSize(), contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(R.drawable.kids_background),
                contentDescription = stringResource(R.string.accessibility_menu_netflix_header_logo),
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds
            )
            // Declared after the background image so it draws above it, pinned to the top-end
            // corner.
            HawkinsButton(
                type = HawkinsButtonType.Tertiary,
                text = stringResource(R.string.label_welcome_dialog_privacy_link),
                onClick = onPrivacyClick,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .minimumInteractiveComponentSize()
                    .padding(32.dp)
                    .withTestTag("privacy"),
            )

            // Caps the logo and text block at 520dp wide so it stays readable on wide screens.
            Column(
                modifier = Modifier
                    .sizeIn(maxWidth = 520.dp)
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            )  {
                KidsBrandLogo()
                KidsWelcomeContent(onNextClick)
            }
        }
    }
}

/**
 * Stacks everything over the full-screen background drawable, with the billboard on top and the
 * privacy link, logo and welcome content below it.
 */
@Composable
private fun KidsWelcomePortrait(
    onNextClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    imageUrl: String?,
    fallbackUrl: String?,
    onLoadResult: (Boolean) -> Unit,
) {
    Box(
        modifier = Modifier
            .background(resolveColor(HawkinsTokens.SemanticColors.background))
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(R.drawable.kids_background),
            contentDescription = stringResource(R.string.accessibility_menu_netflix_header_logo),
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )

        // The layout only depends on whether a URL exists, not on whether it loads. A billboard
        // that fails to load still keeps its weighted space.
        val hasBillboard = imageUrl != null || fallbackUrl != null

        // With a billboard, the weighted box takes the leftover height and Bottom keeps the rest
        // at the bottom. Without one, SpaceBetween spreads the empty box, privacy row, content and
        // trailing spacer evenly from top to bottom.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 32.dp),
            verticalArrangement = if (hasBillboard) Arrangement.Bottom else Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (hasBillboard) {
                // Keeps a 32dp gap between the top edge and the billboard.
                Spacer(modifier = Modifier.height(32.dp))
            }

            // Remembered with no keys, so the same modifier instance is reused on every
            // recomposition.
            val billboardModifier = remember {
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .animateContentSize()
            }

            // Clips the billboard to 20dp rounded corners. With a billboard the box is limited to
            // the height the other children leave; wrapContentSize lets it take the image's
            // measured size within that.
            Box(
                modifier = Modifier
                    .then(if (hasBillboard) Modifier.weight(1f) else Modifier)
                    .wrapContentSize()
                    .clip(RoundedCornerShape(20.dp))
            ) {
                // The box's clip above gives the image its rounded corners.
                WelcomeBillboardKids(
                    modifier = billboardModifier,
                    imageUrl = imageUrl,
                    fallbackUrl = fallbackUrl,
                    onLoadResult = onLoadResult,
                )
            }

            // The row holds one button, so SpaceAround centres the privacy link horizontally.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .animateContentSize(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                // Without a billboard nothing sits above this row, so 32dp of top padding replaces
                // the billboard's spacing.
                HawkinsButton(
                    type = HawkinsButtonType.Tertiary,
                    text = stringResource(R.string.label_welcome_dialog_privacy_link),
                    onClick = onPrivacyClick,
                    modifier = (if (hasBillboard) Modifier else Modifier.padding(top = 32.dp))
                        .minimumInteractiveComponentSize()
                        .withTestTag("privacy"),
                )
            }

            // Both children are capped at 480dp wide. The 48dp spacer keeps the next button clear
            // of the bottom edge.
            Column {
                KidsBrandLogo(Modifier.widthIn(max = 480.dp))
                KidsWelcomeContent(onNextClick, Modifier.widthIn(max = 480.dp))
                Spacer(modifier = Modifier.height(48.dp))
            }

            // Without a billboard, this 1dp spacer becomes the last child for SpaceBetween. That
            // keeps the content column spaced off the bottom edge instead of pinned to it.
            if (!hasBillboard) {
                Spacer(modifier = Modifier.height(1.dp))
            }
        }
    }
}
/**
 * Sets a 48dp minimum width and height for touch targets. Where it comes before padding, as in
 * landscape, the minimum applies to the padded outer size.
 */
@Composable
fun Modifier.minimumInteractiveComponentSize(): Modifier =
    this.then(
        Modifier.sizeIn(
            minWidth = 48.dp,
            minHeight = 48.dp,
        )
    )

/**
 * ContentScale.None draws the logo at its intrinsic size, centred in a full-width box, with 20dp
 * below it before the welcome text.
 */
@Composable
private fun KidsBrandLogo(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) {
        Image(
            painter = painterResource(R.drawable.kids_brand_logo),
            contentDescription = stringResource(R.string.accessibility_menu_netflix_header_logo),
            modifier = Modifier
                .padding(bottom = 20.dp)
                .align(Alignment.Center)
                .withTestTag("logo"),
            contentScale = ContentScale.None
        )
    }
}

/**
 * The vertical scroll lets the headline, message and button still be reached when the height left
 * for them is smaller than their content, such as on short landscape screens.
 */
@Composable
private fun KidsWelcomeContent(
    onNextClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // fillMaxWidth plus TextAlign.Center centres wrapped headline lines, since the column
        // itself aligns children to the start.
        HawkinsText(
            text = stringResource(R.string.label_welcome_to_netflix_kids_games),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()
                .withTestTag("header"),
            style = HawkinsTokens.Typography.headlineLarge,
            color = HawkinsTokens.SemanticColors.text,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(16.dp))
        HawkinsText(
            text = stringResource(R.string.label_welcome_signin_kids_message),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth(),
            style = HawkinsTokens.Typography.bodyLarge,
            color = HawkinsTokens.SemanticColors.text,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The only path forward is this full-width, large brand button, which calls onNextClick
        // directly.
        HawkinsButton(
            type = HawkinsButtonType.Brand,
            text = stringResource(R.string.button_next),
            onClick = onNextClick,
            modifier = Modifier
                .fillMaxWidth()
                .withTestTag("next_button"),
            size = HawkinsButtonSize.Large,
        )
    }
}
