/*
 * Draws a fixed-width welcome card: a rounded surface box holding a scrolling, centred column. The
 * column has a row with the logo and a privacy link, then a heading, a sign-in message and a
 * full-width next button. It keeps no state of its own, and both clicks go straight to the
 * callbacks passed in. The caller's modifier is applied to the outer box before its background and
 * width. Test tags on the logo, privacy button, header and next button let UI tests find them; the
 * message has none.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.hawkins.consumer.tokens.color.tokenColor
import com.netflix.mediaclient.ui.auth.welcome.kids.minimumInteractiveComponentSize
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

@Composable
fun WelcomeDialog(
    onNextClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes first, so any size or padding it sets sits outside the rounded
    // background and the 360dp width. The background only draws the 16dp-corner shape and does not
    // clip the children.
    Box(
        modifier = modifier
            .background(
                color = tokenColor(HawkinsTokens.Colors.Surface),
                shape = RoundedCornerShape(16.dp)
            )
            .width(360.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        // verticalScroll comes before padding, so the 16/20/16/24dp padding scrolls with the
        // content. The children get 360 - 16 - 16 = 328dp of width.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(
                    start = 16.dp,
                    top = 20.dp,
                    end = 16.dp,
                    bottom = 24.dp
                )
        ) {
            //Logo & Privacy Button
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp)
            ) {
                // SpaceBetween puts this logo at the left and the privacy button at the right.
                // With the column padding plus the row's 4dp on each side, both sit 20dp from the
                // card edge.
                Image(
                    painter = painterResource(R.drawable.ic_logo_n),
                    contentDescription = stringResource(R.string.accessibility_menu_netflix_header_logo),
                    modifier = Modifier.withTestTag("logo")
                )
                HawkinsButton(
                    HawkinsButtonType.Tertiary,
                    stringResource(R.string.label_welcome_dialog_privacy_link),
                    onPrivacyClick,
                    Modifier
                        .minimumInteractiveComponentSize()
                        .withTestTag("privacy")
                )
            }
            // The gaps are 20dp under the top row and 24dp on each side of the message.
            Spacer(modifier = Modifier.height(20.dp))
            //Header
            HawkinsText(
                stringResource(R.string.label_welcome_to_netflix_games),
                Modifier.withTestTag("header"),
                HawkinsTokens.Colors.Primary,
                style = HawkinsTokens.Typography.Heading,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(24.dp))
            //Content
            HawkinsText(
                stringResource(R.string.label_welcome_signin_message),
                color = HawkinsTokens.Colors.Secondary,
                style = HawkinsTokens.Typography.Body,
                textAlign = TextAlign.Center
            )
            // fillMaxWidth stretches the button across the full 328dp content width.
            Spacer(modifier = Modifier.height(24.dp))
            //Button
            HawkinsButton(
                HawkinsButtonType.Brand,
                stringResource(R.string.button_next),
                onNextClick,
                Modifier
                    .fillMaxWidth()
                    .withTestTag("next_button")
            )
        }
    }
}
