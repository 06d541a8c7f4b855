/*
 * Composes GuestToProfileContent with fixed transfer data inside an image repository that returns
 * no images, and collects every UiEvent the content sends. One test checks the title and the
 * member's fallback name. It also checks that tapping the keep-guest card and then the keep-member
 * card sends the two progress events in that order. The other test checks the title used when the
 * member has no progress.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.ProvideImageRepository
import com.netflix.mediaclient.ui.auth.ComposedScreen
import java.io.IOException
import com.netflix.mediaclient.ui.auth.accounttransfer.compose.transfer.GuestToProfileContent
import com.netflix.mediaclient.ui.auth.accounttransfer.model.GuestData
import com.netflix.mediaclient.ui.auth.accounttransfer.model.MemberData
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferInfoData
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferType
import com.netflix.mediaclient.ui.common.compose.UiEvent
import com.netflix.nfgsdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The guest-to-profile screen shows both players and sends the progress the player keeps. */
@RunWith(RobolectricTestRunner::class)
class GuestToProfileTest {
    /** No image host is reached: every load fails, so the avatars show their initials. */
    private val noImages = object : ImageRepository {
        override suspend fun loadDrawable(url: String): Drawable = throw IOException("no image host in tests")
        override suspend fun loadBitmap(url: String): Bitmap? = null
        override suspend fun fetchBitmap(url: String): Bitmap? = null
    }

    /**
     * Only memberHasProgress varies. The member is built with its first two fields null, which is
     * the no-name case the fallback assertion expects.
     */
    private fun screen(memberHasProgress: Boolean, events: MutableList<UiEvent>) = ComposedScreen {
        // ProvideImageRepository wraps the content so its avatar loads go to noImages.
        ProvideImageRepository(noImages) { GuestToProfileContent(
            TransferInfoData(
                GuestData("guest-1", "Guest", null),
                MemberData(null, null, memberHasProgress),
                TransferType.GUEST_TO_MEMBER,
            ),
            { events += it },
        ) }
    }

    @Test
    fun eachCardSendsTheProgressItKeeps() {
        val events = mutableListOf<UiEvent>()
        val screen = screen(memberHasProgress = true, events)
        val texts = screen.texts()
        // Expected strings are read from the activity's resources, so the check follows the
        // strings in use.
        assertTrue(texts.toString(), screen.activity.getString(R.string.guest_mode_transfer_title) in texts)
        // A member without a profile name is shown under the fallback name.
        assertTrue(texts.toString(), screen.activity.getString(R.string.guest_mode_member_profile_name_fallback) in texts)

        // The tags are literals here, so renaming a tag in the compose code makes these clicks
        // fail.
        screen.click("test_tag_account_transfer_keep_guest")
        screen.click("test_tag_account_transfer_keep_member")

        // One event per click, in click order.
        assertEquals(listOf(AccountTransferUiEvent.OnUsingGuestProgress, AccountTransferUiEvent.OnUsingProfileProgress), events)
    }

    @Test
    fun aMemberWithoutProgressGetsTheNewProgressWording() {
        val screen = screen(memberHasProgress = false, mutableListOf())
        // With memberHasProgress false, the expected title is the new-progress string.
        assertTrue(screen.texts().toString(), screen.activity.getString(R.string.guest_mode_transfer_title_member_new_progress) in screen.texts())
    }
}
