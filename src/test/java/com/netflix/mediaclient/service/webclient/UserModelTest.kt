package com.netflix.mediaclient.service.webclient

import com.netflix.mediaclient.service.webclient.model.leafs.UserModel
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The user the user agent persists between starts: written as JSON by toString and read back by
 * the JSON constructor.
 */
@RunWith(RobolectricTestRunner::class)
class UserModelTest {
  private fun fields(u: UserModel) = listOf(u.userGuid, u.profileName, u.isNonMember, u.membershipStatus)

  @Test
  fun aPersistedUserReadsBackAndMissingValuesTakeTheirDefaults() {
    val user = UserModel("G1", "Ana", false, MembershipStatus.CURRENT_MEMBER)
    assertEquals(listOf("G1", "Ana", false, MembershipStatus.CURRENT_MEMBER), fields(UserModel(user.toString())))
    // No status is written for a null one, and it reads back as UNKNOWN__; a missing flag means non-member.
    assertEquals(listOf("G2", null, true, MembershipStatus.UNKNOWN__),
        fields(UserModel(UserModel("G2", null, true, null).toString())))
    assertEquals(listOf(null, null, true, MembershipStatus.UNKNOWN__), fields(UserModel("")))
    assertEquals(MembershipStatus.UNKNOWN__, UserModel("{\"membershipStatus\":\"SOMETHING_NEW\"}").membershipStatus)
  }
}
