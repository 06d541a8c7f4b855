/*
 * Draws a rounded upsell card: a cropped background image, with a centered title, a description
 * and one button on top. The title, description, button text and click event all depend on the
 * upsell type. MembershipUpsell is the public entry point. It turns the event handler into a
 * single click lambda and hands it to the private content composable. That composable resolves
 * three string resources from the type and draws the button only when it is given a callback.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.guest

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.guest.MembershipUpsellType.GUEST_TO_SIGN_IN
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.guest.MembershipUpsellType.REGISTERED_GUEST_TO_SIGN_IN
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.guest.MembershipUpsellType.REGISTERED_GUEST_TO_SIGN_UP
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

/**
 * UI tests find and click the button by this tag; the card as a whole carries the separate tag
 * "test_tag_upsell".
 */
const val TEST_TAG_UPSELL_SIGN_IN = "test_tag_upsell_sign_in"

@Composable
fun MembershipUpsell(
    type: MembershipUpsellType,
    handler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier
) {
    // The callback is named onSignIn, but for REGISTERED_GUEST_TO_SIGN_UP it sends the sign-up
    // event. MembershipUpsell always passes a non-null lambda, so cards built through it always
    // show the button.
    MembershipUpsellContent(
        type =  type,
        modifier =  modifier,
        onSignIn = {
            when (type) {
                // The two sign-in types share UpsellSignIn; only REGISTERED_GUEST_TO_SIGN_UP maps
                // to UpsellSignUp.
                GUEST_TO_SIGN_IN, REGISTERED_GUEST_TO_SIGN_IN -> handler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.UpsellSignIn)
                REGISTERED_GUEST_TO_SIGN_UP -> handler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.UpsellSignUp)
            }

        })
}

@Composable
private fun MembershipUpsellContent(
    type: MembershipUpsellType,
    modifier: Modifier = Modifier,
    onSignIn: (() -> Unit)? = null
) {
    // The clip comes after the caller's modifier, so any caller padding lies outside the rounded
    // corners. The 16 dp corners cut both the image and the text.
    Box(
        modifier =
            modifier
                .clip(RoundedCornerShape(16.dp))
                .withTestTag("test_tag_upsell")) {
        // matchParentSize sizes the image to the Box without letting it drive the Box's size, so
        // the card height comes from the Column. Crop fills the whole card and trims any overflow.
        Image(
            painter = painterResource(R.drawable.upsell_bg),
            contentDescription =  null,
            modifier =  Modifier.matchParentSize(),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier =
                Modifier
                    .padding(24.dp)
                    .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each of these when expressions has no else branch, so a new enum constant will not
            // compile until every mapping here handles it.
            val title = stringResource(
                when (type) {
                    GUEST_TO_SIGN_IN -> R.string.guest_mode_menu_upsell_title
                    // Both registered types share the title and the description and differ only in
                    // the button text.
                    REGISTERED_GUEST_TO_SIGN_IN, REGISTERED_GUEST_TO_SIGN_UP -> R.string.registered_guest_mode_menu_upsell_title
                }
            )
            val description = stringResource(
                when (type) {
                    GUEST_TO_SIGN_IN -> R.string.guest_mode_menu_upsell_description
                    REGISTERED_GUEST_TO_SIGN_IN, REGISTERED_GUEST_TO_SIGN_UP -> R.string.registered_guest_mode_menu_upsell_description
                }
            )
            val cta = stringResource(
                when (type) {
                    GUEST_TO_SIGN_IN -> R.string.guest_mode_menu_upsell_sign_in_cta
                    REGISTERED_GUEST_TO_SIGN_IN -> R.string.registered_guest_mode_menu_upsell_sign_in_cta
                    REGISTERED_GUEST_TO_SIGN_UP -> R.string.registered_guest_mode_menu_upsell_sign_up_cta
                }
            )

            HawkinsText(
                text = title,
                typography =  Tokens.Typography.Title,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(12.dp))
            HawkinsText(
                text = description,
                color = Tokens.Colors.Secondary,
                typography = Tokens.Typography.Body,
                textAlign = TextAlign.Center
            )
            // Leaving out the callback removes both the 24 dp spacer and the button, so the card
            // ends right after the description.
            if (onSignIn != null) {
                Spacer(modifier =
                    Modifier
                        .height(24.dp))
                // This local value shadows the modifier parameter, so the button gets only full
                // width and its test tag, not the caller's modifier.
                val modifier = Modifier.fillMaxWidth().withTestTag(TEST_TAG_UPSELL_SIGN_IN)
                HawkinsButton(
                    type = HawkinsButtonType.Secondary,
                    text =
                        cta,
                    onClick = onSignIn,
                    modifier = modifier
                )
            }

        }
    }
}
