/*
 * Renders a social player card in Compose: a rounded, clipped box that shows the player's avatar
 * as a stretched, blurred and darkened backdrop, or a placeholder color until a bitmap is ready.
 * On top of the backdrop it shows either a narrow centered column or a wide row, chosen from the
 * width the box is offered. Both layouts stack the same receiver composables for name, game-title
 * badge, blocked date and same-account evidence. Each of these emits nothing when its data is
 * absent, so the card shrinks to whatever the player actually has. The backdrop takes its image
 * repository from composition locals and uses a preview repository in inspection mode.
 */
package com.netflix.games.social.ui.components.playercard

import android.graphics.Bitmap
import android.icu.text.DateFormat
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.games.social.db.SocialEvidence
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.components.avatar.SocialPlayerAvatarWithPresence as PlayerAvatar
import com.netflix.games.social.ui.models.Presence as PlayerAvailability
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.HawkinsIconView as Icon
import com.netflix.hawkins.consumer.component.text.Text as ContentText
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.component.text.TextContent
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.compose.tokenColor
import com.netflix.hawkins.consumer.tokens.semantic.ColorTokens
import com.netflix.hawkins.consumer.tokens.semantic.TypographyTokens
import com.netflix.imageloader.LocalImageRepository
import com.netflix.imageloader.PreviewImageRepository
import com.netflix.imageloader.rememberPutResult as rememberBitmap
import com.netflix.mediaclient.service.user.UserPreferences as UserLocaleRepository
import com.netflix.mediaclient.ui.common.compose.PlayerAvatarSize
import com.netflix.mediaclient.ui.common.compose.max_threshold_for_alternate_bottom_sheet_layout
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R
import java.util.Date
import java.util.Locale

/**
 * Card showing a [SocialPlayer] over a blurred copy of its avatar. Below
 * [max_threshold_for_alternate_bottom_sheet_layout] the narrow layout is used, otherwise the wide one.
 *
 * @param player the [SocialPlayer] whose data is shown.
 */
@Composable
fun PlayerCard(player: SocialPlayer, modifier: Modifier = Modifier) {
    // Clipping the outer box to the same 8dp shape as the border keeps the blurred backdrop inside
    // the rounded corners.
    BoxWithConstraints(modifier = modifier.clip(RoundedCornerShape(8.dp))) {
        // The backdrop is composed first, so the content composed after it draws on top. It
        // receives this BoxScope so it can size itself with matchParentSize without affecting the
        // box's measured size.
        PlayerCardBackground(
            this,
            player,
            Modifier.border(1.dp, Color.LightGray.copy(alpha = 0.1f), RoundedCornerShape(8.dp))
        )
        // maxWidth is the incoming constraint from BoxWithConstraints. A width exactly equal to
        // the threshold falls through to the wide layout.
        if (maxWidth < max_threshold_for_alternate_bottom_sheet_layout) {
            // Only the narrow layout is centered in the box; the wide row keeps the box's default
            // top-start placement.
            NarrowPlayerCard(player, Modifier.align(Alignment.Center))
        } else {
            WidePlayerCard(player)
        }
    }
}

/**
 * Basic structure of the player card when there isn't enough screen estate: a centered column
 * with the avatar on top of the player's information.
 *
 * @param player the [SocialPlayer] whose data is shown.
 */
@Suppress("LongMethod")
@Composable
private fun NarrowPlayerCard(player: SocialPlayer, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .withTestTag("test_tag_social_player_card_narrow"),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PlayerAvatar(player, Modifier.padding(4.dp), PlayerAvatarSize.Big)
        player.PlayerName(
            modifier = Modifier.padding(vertical = 2.dp),
            textAlign = TextAlign.Center
        )
        player.GameTitle(
            modifier = Modifier.padding(top = 4.dp),
            textAlign = TextAlign.Center
        )
        player.BlockedDate(
            modifier = Modifier.padding(top = 2.dp)
        )

        player.SameAccountEvidence(Modifier.padding(top = 4.dp))
        // Adds extra room below the last row, so the narrow card does not end flush with its
        // evidence text.
        Spacer(Modifier.height(10.dp))
    }
}

/**
 * Basic structure of the player card when there is enough screen estate: the avatar next to a
 * vertically centered column with the player's information.
 *
 * @param player the [SocialPlayer] whose data is shown.
 */
@Suppress("LongMethod")
@Composable
private fun WidePlayerCard(player: SocialPlayer, modifier: Modifier = Modifier) {
    // IntrinsicSize.Max makes the row as tall as its tallest child, usually the avatar. This gives
    // the column's fillMaxHeight a bounded height to fill.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .padding(6.dp)
            .withTestTag("test_tag_social_player_card_wide")
    ) {
        PlayerAvatar(player, Modifier.padding(2.dp), PlayerAvatarSize.Big)
        // The modifier order matters: fillMaxHeight stretches the column to the row height, and
        // then wrapContentHeight centers the shorter text block vertically within that height,
        // beside the avatar.
        Column(
            modifier = Modifier
                .padding(vertical = 6.dp)
                .fillMaxHeight()
                .padding(start = 4.dp, end = 14.dp)
                .wrapContentHeight(Alignment.CenterVertically)
        ) {
            player.PlayerName()
            player.GameTitle(
                modifier = Modifier.padding(top = 4.dp)
            )
            player.BlockedDate(
                modifier = Modifier.padding(top = 2.dp)
            )

            player.SameAccountEvidence(Modifier.padding(top = 2.dp))
        }
    }
}

@Composable
private fun SocialPlayer.BlockedDate(modifier: Modifier = Modifier) {
    // The locale comes from the user's preferences reached through the current context, not from
    // the device default.
    val locale = UserLocaleRepository.from(LocalContext.current).userLocale().toLocale()
    // Singapore Chinese falls back to the generic Chinese locale for the date format
    val dateFormat = DateFormat.getDateInstance(
        DateFormat.SHORT,
        if (locale.language == "zh" && locale.country == "SG") Locale.CHINESE else locale
    )
    // The formatted string is remembered only per blockedAt, so a locale change alone does not
    // reformat an already shown date. A null blockedAt, or a blank formatted result, yields null
    // and hides the whole row.
    val date = remember(blockedAt) {
        blockedAt?.let { dateFormat.format(Date(it)) }
    }?.takeUnless { it.isBlank() }
    if (date != null) {
        Row(modifier = modifier) {
            Icon(
                icon = HawkinsIcon.Block,
                contentDescription = null,
                size = HawkinsIconSize.Small,
                tint = ColorTokens.Icon
            )
            // The formatted date is inserted into the localized label resource, and the text may
            // wrap to two lines.
            Text(
                text = stringResource(R.string.social_player_card_block_at_label, date),
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .withTestTag("test_tag_social_player_card_evidence_blocked_datestamp"),
                color = ColorTokens.Label,
                style = TypographyTokens.Small,
                maxLines = 2
            )
        }
    }
}

@Composable
private fun SocialPlayer.PlayerName(
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start
) {
    // A null name renders nothing, so the layouts simply lose their first text line. Names are cut
    // to a single line.
    name?.let { label ->
        Text(
            text = label,
            modifier = modifier.withTestTag("test_tag_social_player_card_name"),
            style = TypographyTokens.Title,
            textAlign = textAlign,
            maxLines = 1
        )
    }
}

@Composable
private fun SocialPlayer.GameTitle(
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start
) {
    // The badge appears only when the player is Available and the relationship is CONNECTED; any
    // other combination emits nothing. For example, an Available player who is not CONNECTED shows
    // no badge, even with a game title.
    if (availability == PlayerAvailability.Available && relationship == SocialRelationship.CONNECTED) {
        // A null or blank game title is treated the same way and suppresses the badge.
        val title = gameTitle?.takeUnless { it.isBlank() }
        title?.let {
            // Clip, then background, then padding: the badge color fills the rounded rectangle
            // including its inner padding.
            ContentText(
                text = stringResource(R.string.social_player_card_title_presence_game_evidence, title),
                modifier = modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(tokenColor(ColorTokens.Badge))
                    .padding(horizontal = 6.dp, vertical = 4.dp),
                style = TypographyTokens.Small,
                textAlign = textAlign,
                maxLines = 1
            )
        }
    }
}

@Composable
private fun SocialPlayer.SameAccountEvidence(modifier: Modifier = Modifier) {
    // Only the presence of SAME_ACCOUNT matters. If the list holds it more than once, one row is
    // still shown, and an empty list shows nothing.
    evidence.firstOrNull { it == SocialEvidence.SAME_ACCOUNT }?.let {
        Row(modifier = modifier) {
            Icon(
                icon = HawkinsIcon.Account,
                contentDescription = null,
                size = HawkinsIconSize.Small,
                tint = ColorTokens.Icon
            )
            ContentText(
                text = stringResource(R.string.social_player_card_same_account_evidence),
                modifier = Modifier.padding(horizontal = 6.dp),
                color = ColorTokens.Label,
                style = TypographyTokens.Small,
                maxLines = 2
            )
        }
    }
}

/**
 * Fills the card with a darkened, blurred and stretched copy of the player's avatar, or with a
 * plain placeholder color while no avatar is available.
 *
 * @param scope the scope of the box the background fills.
 * @param player the [SocialPlayer] whose avatar is loaded.
 */
@Composable
private fun PlayerCardBackground(scope: BoxScope, player: SocialPlayer, modifier: Modifier = Modifier) {
    val url = player.avatarUrl
    // In previews the preview repository is used. Otherwise a missing LocalImageRepository makes
    // requireNotNull throw IllegalArgumentException with the given message.
    val imageRepository = if (LocalInspectionMode.current) {
        PreviewImageRepository
    } else {
        requireNotNull(LocalImageRepository.current) {
            "imageRepository is required if you're not using `ProvideLocalImageRepository`"
        }
    }
    // Returns a state whose value, once loaded, is a result unwrapped by onSuccess below. While
    // that value is null, or the load did not succeed, no bitmap is set.
    val image = rememberBitmap(url, imageRepository)
    // Keyed on url, so switching to a different avatar clears the old bitmap and shows the
    // placeholder until the new one is scaled.
    var imageBitmap by remember(url) { mutableStateOf<Bitmap?>(null) }
    // The LaunchedEffect exists only while the success branch is composed. Being keyed on url, it
    // scales each loaded bitmap once per url instead of on every recomposition.
    image.value?.onSuccess { bitmap ->
        LaunchedEffect(url) {
            // The width grows by 1.27 and the height by 2.59, so the backdrop is stretched taller
            // before blurring. For example, a 100x100 avatar becomes 127x259.
            imageBitmap = bitmap.scale(1.27f, 2.59f)
        }
    }
    imageBitmap?.let {
        // The image matches the parent size, is fit by width and blurred by 80dp. A 40%-alpha
        // black tint in Darken mode lowers its brightness so the card text stays readable.
        Image(
            bitmap = it.asImageBitmap(),
            contentDescription = null,
            modifier = with(scope) {
                modifier.matchParentSize()
            }.blur(80.dp),
            contentScale = ContentScale.FillWidth,
            colorFilter = ColorFilter.tint(Color.Black.copy(alpha = 0.4f), BlendMode.Darken)
        )
    } ?: run {
        // Covers the loading case, the failure case and the first frames before the effect stores
        // the scaled bitmap.
        val color = tokenColor(ColorTokens.Placeholder)
        with(scope) {
            Box(
                modifier = modifier.matchParentSize().background(color)
            )
        }
    }
}

/**
 * Scaled sizes are truncated by toInt, so 33 px wide times 1.27 (41.91) becomes 41. Passing false
 * selects unfiltered scaling, which is acceptable because the result is blurred anyway.
 */
private fun Bitmap.scale(widthFactor: Float, heightFactor: Float): Bitmap =
    Bitmap.createScaledBitmap(this, (width * widthFactor).toInt(), (height * heightFactor).toInt(), false)
