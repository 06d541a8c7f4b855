package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.json.jsonReader
import com.netflix.nfgsdk.internal.graphql.data.type.NetworkError
import org.junit.Assert.assertEquals
import org.junit.Test

/** Player support link: the game's ids go out as "input" next to an always-null "contextInput", and the url is read back. */
class GrowthSupportUrlTest {
  @Test
  fun supportUrlSendsGameIdAndOnlyPresentVersionsAndReadsTheUrl() {
    val op = GrowthPlayerSupportUrlQuery(NetworkError(7, Optional.Present("1.2"), Optional.Absent))
    val sent = buildJsonString { beginObject(); op.serializeVariables(this, CustomScalarAdapters.Empty); endObject() }
    assertEquals("{\"contextInput\":null,\"input\":{\"gameId\":7,\"appVersion\":\"1.2\"}}", sent)
    val d = op.adapter().fromJson(jsonReader("{\"growthPlayerSupportUrl\":{\"url\":\"https://help.example/7\"}}"), CustomScalarAdapters.Empty)
    assertEquals("https://help.example/7", d.growthPlayerSupportUrl!!.url)
  }
}
