/*
 * Renders the guest-mode welcome screen in Jetpack Compose. The stateful overload collects three
 * flows from WelcomeGuestViewModel and passes their current values to a stateless overload. That
 * overload picks a wide or narrow layout from the available width and height, and it overlays an
 * error dialog on its own condition. Both layouts draw a gradient background, the game preview
 * image, a logo, a markdown description and two buttons. Every click is sent back as an event
 * through UiEventHandler. While guest creation is in progress, the play button shows loading and
 * the sign-in button is disabled.
 */
package com.netflix.mediaclient.ui.auth.welcome.guestmode

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.games.social.ui.components.common.ErrorDialog
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.NetflixText
import com.netflix.hawkins.consumer.component.text.TextContent
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.imageloader.RemoteImage as AsyncImage
import com.netflix.mediaclient.ui.auth.welcome.guestmode.model.WelcomeGuestAssets
import com.netflix.mediaclient.ui.common.compose.ActionButton
import com.netflix.mediaclient.ui.common.compose.ActionButtonProperties
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.ui.common.compose.horizontalFadingEdge
import com.netflix.mediaclient.ui.common.compose.impression
import com.netflix.mediaclient.ui.common.compose.verticalFadingEdge
import com.netflix.mediaclient.util.BitmapUtils
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

@Composable
fun WelcomeGuestScreen(
    model: WelcomeGuestViewModel,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates emitted while the screen is stopped are not drawn until it starts again.
    val assets = model.welcomeGuestAssets.collectAsStateWithLifecycle()
    val inProgressCreatingGuest = model.inProgressCreatingGuest.collectAsStateWithLifecycle()
    val showErrorState = model.showErrorState.collectAsStateWithLifecycle()
    // The root test tag is added only here, so calling the stateless overload directly gives a
    // tree without TEST_TAG_WELCOME_GUEST.
    WelcomeGuestScreen(
        modifier = modifier.withTestTag(TEST_TAG_WELCOME_GUEST),
        assets = assets.value,
        inProgress = inProgressCreatingGuest.value,
        error = showErrorState.value,
        uiEventHandler = model.uiEventHandler,
    )
}

@Composable
fun WelcomeGuestScreen(
    assets: WelcomeGuestAssets?,
    inProgress: Boolean,
    error: ShowError,
    uiEventHandler: UiEventHandler,
    modifier: Modifier = Modifier,
) {
    // While assets is null no layout is drawn, so the screen stays blank apart from a possible
    // error dialog until the view model supplies assets.
    if (assets != null) {
        BoxWithConstraints(modifier = modifier.fillMaxSize()) {
            // The comparison is strict, so a square area goes to the narrow layout. For example,
            // 800x400dp is wide, while 400x400dp and 400x800dp are narrow.
            if (maxWidth > maxHeight) {
                WelcomeGuestWideBackground(assets, inProgress, uiEventHandler)
            } else {
                GuestNarrowBackground(assets, inProgress, uiEventHandler)
            }
        }
    }

    // The dialog does not depend on assets, so it can appear over an empty screen. Dismissing it
    // sends CloseErrorDialog with error.event, and the dialog reuses the caller's modifier, so
    // size or padding passed to the screen applies to it too.
    if (error.visible) {
        ErrorDialog(
            { uiEventHandler.onUiEvent(BaseUiEvent.CloseErrorDialog(error.event)) },
            modifier.withTestTag(TEST_TAG_WELCOME_GUEST_ERROR_DIALOG),
            error.errorCode,
        )
    }
}

@Composable
private fun BoxScope.WelcomeGuestWideBackground(
    assets: WelcomeGuestAssets,
    inProgress: Boolean,
    uiEventHandler: UiEventHandler,
) {
    // FillBounds stretches the gradient to the whole box and ignores its aspect ratio.
    Image(
        painter = painterResource(R.drawable.welcome_gradient),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds,
    )
    Row(modifier = Modifier.fillMaxSize()) {
        // This image has no weight, so the Row measures it first at the width that fits the full
        // height. The weighted content column then gets all the width that is left, because it is
        // the only weighted child and fills its share.
        Image(
            painter = painterResource(assets.gamePreviewImageId),
            contentDescription = null,
            modifier = Modifier.fillMaxHeight()
                .horizontalFadingEdge(0f, 0.3f).impression {},
            contentScale = ContentScale.FillHeight,
        )
        WelcomeGuestScreenContent(
            assets = assets,
            inProgress = inProgress,
            uiEventHandler = uiEventHandler,
            modifier = Modifier.weight(0.55f).fillMaxHeight(),
        )
    }
}

/**
 * The column's side padding is derived from this box's maxWidth. propagateMinConstraints = false
 * lets the column be narrower than the box, so align(Center) can center it.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
private fun WelcomeGuestScreenContent(
    assets: WelcomeGuestAssets,
    inProgress: Boolean,
    uiEventHandler: UiEventHandler,
    modifier: Modifier = Modifier
) {
    val scrollState = rememberScrollState()
    BoxWithConstraints(
        modifier = modifier,
        propagateMinConstraints = false
    ) {
        // Padding is 10% of the box width on each side, for example 50dp for a 500dp box. Because
        // it comes before widthIn, the 450dp cap applies inside that padding. verticalScroll lets
        // content taller than the area scroll instead of being clipped.
        Column(
            modifier = Modifier.padding(horizontal = maxWidth * 0.1f)
                .align(Alignment.Center)
                .widthIn(max = 450.dp)
                .fillMaxHeight()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This logo has no content description, so accessibility services treat it as
            // decorative, unlike the narrow-layout logo.
            Image(
                painter = painterResource(R.drawable.ic_logo_netflix_games),
                contentDescription = null,
                modifier = Modifier.width(130.dp),
                contentScale = ContentScale.FillWidth,
            )
            Spacer(Modifier.height(16.dp))
            NetflixText(
                text = TextContent.Markdown(assets.descriptionMarkdown),
                modifier = Modifier.fillMaxWidth(),
                typography = HawkinsTokens.Typography.BodyWide,
                color = HawkinsTokens.Color.Text,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(32.dp))
            // isLoading follows inProgress, so the button shows its loading state while a guest is
            // being created.
            ActionButton(
                text = assets.playButtonText,
                onClick = { uiEventHandler.onUiEvent(WelcomeGuestUiEvent.OnPlayAsGuestClicked) },
                modifier = Modifier.fillMaxWidth(),
                type = HawkinsButtonType.Brand,
                testTag = TEST_TAG_WELCOME_GUEST_PLAY,
                isLoading = inProgress,
                properties = ActionButtonProperties(
                ),
            )
            Spacer(Modifier.height(16.dp))
            // Sign-in is disabled while guest creation runs, so a second flow cannot start during
            // it.
            HawkinsButton(
                text = assets.signInButtonText,
                onClick = { uiEventHandler.onUiEvent(WelcomeGuestUiEvent.OnSignInClicked) },
                modifier = Modifier.fillMaxWidth().withTestTag(TEST_TAG_WELCOME_GUEST_SIGN_IN),
                type = HawkinsButtonType.Secondary,
                enabled = inProgress.not(),
            )
        }
    }
}

@Composable
private fun BoxScope.GuestNarrowBackground(
    assets: WelcomeGuestAssets,
    inProgress: Boolean,
    uiEventHandler: UiEventHandler,
) {
    // The drawable is decoded as a bitmap so it can be passed to BitmapUtils.transform.
    val gradientBitmap = ImageBitmap.imageResource(R.drawable.welcome_gradient)
    // The remember is keyed on the decoded bitmap, so the transform runs again only when that
    // bitmap changes, not on every recomposition.
    val bitmap = remember(gradientBitmap) {
        BitmapUtils.transform(gradientBitmap.asAndroidBitmap()).asImageBitmap()
    }
    Image(
        bitmap = bitmap,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds,
    )
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives the image all the height left after the unweighted card below is
        // measured. Crop fills that area and trims any overflow, and the vertical fading edge
        // blends the image toward the card.
        Image(
            painter = painterResource(assets.gamePreviewImageId),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().weight(1f)
                .verticalFadingEdge(0f, 0.4f).impression {},
            contentScale = ContentScale.Crop,
        )
        // The card has no weight, so it keeps its natural height and the preview image absorbs any
        // change in screen height.
        WelcomeGuestCardContent(
            assets = assets,
            uiEventHandler = uiEventHandler,
            inProgress = inProgress,
        )
    }
}

@Composable
private fun WelcomeGuestCardContent(
    assets: WelcomeGuestAssets,
    uiEventHandler: UiEventHandler,
    inProgress: Boolean,
    modifier: Modifier = Modifier
) {
    // Padding is applied before widthIn, so the 20dp side padding and 48dp bottom padding sit
    // outside the 520dp width cap.
    Column(
        modifier = modifier
            .padding(horizontal = 20.dp)
            .padding(bottom = 48.dp)
            .widthIn(max = 520.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val netflixGamesLogoUrl = assets.netflixGamesLogoUrl
        // A logo URL from the assets, when present, takes priority over the bundled drawable. Both
        // branches use a 54dp height and the same accessibility label, so the layout does not
        // change between them.
        if (netflixGamesLogoUrl != null) {
            AsyncImage(
                url = netflixGamesLogoUrl,
                modifier = Modifier.height(54.dp),
                contentDescription = stringResource(R.string.netflix_games_brand_logo_a11y),
                contentScale = ContentScale.FillHeight,
            )
        } else {
            Image(
                painter = painterResource(R.drawable.ic_logo_netflix_games),
                contentDescription = stringResource(R.string.netflix_games_brand_logo_a11y),
                modifier = Modifier.height(54.dp),
                contentScale = ContentScale.FillHeight,
            )
        }
        Spacer(Modifier.height(16.dp))
        NetflixText(
            text = TextContent.Markdown(assets.descriptionMarkdown),
            modifier = Modifier.fillMaxWidth(),
            typography = HawkinsTokens.Typography.BodyNarrow,
            color = HawkinsTokens.Color.Text,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(32.dp))
        // The button mirrors the wide layout's play button, including the shared test tag, so
        // tests find it by the same tag in either orientation.
        ActionButton(
            text = assets.playButtonText,
            onClick = { uiEventHandler.onUiEvent(WelcomeGuestUiEvent.OnPlayAsGuestClicked) },
            modifier = Modifier.fillMaxWidth(),
            type = HawkinsButtonType.Brand,
            testTag = TEST_TAG_WELCOME_GUEST_PLAY,
            isLoading = inProgress,
            properties = ActionButtonProperties(
            ),
        )
        Spacer(Modifier.height(16.dp))
        HawkinsButton(
            text = assets.signInButtonText,
            onClick = { uiEventHandler.onUiEvent(WelcomeGuestUiEvent.OnSignInClicked) },
            modifier = Modifier.fillMaxWidth().withTestTag(TEST_TAG_WELCOME_GUEST_SIGN_IN),
            type = HawkinsButtonType.Secondary,
            enabled = inProgress.not(),
        )
    }
}

/**
 * Test tags are attached with withTestTag so UI tests can locate the screen, its buttons and the
 * error dialog. The play and sign-in tags are shared by both layouts.
 */
const val TEST_TAG_WELCOME_GUEST = "test_tag_welcome_guest"
const val TEST_TAG_WELCOME_GUEST_PLAY = "test_tag_welcome_guest_play"
const val TEST_TAG_WELCOME_GUEST_SIGN_IN = "test_tag_welcome_guest_sign_in"
const val TEST_TAG_WELCOME_GUEST_ERROR_DIALOG = "test_tag_welcome_guest_error_dialog"
