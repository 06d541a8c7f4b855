/*
 * Drives the schema adapters directly, outside any operation. read parses a JSON string with an
 * adapter, and write serializes a value into an okio Buffer and returns it as UTF-8. Each test can
 * then compare a decode, an encode or a round trip against exact JSON text. Object adapters are
 * wrapped with Adapters.obj to act as full adapters. Enum adapters map raw strings to constants
 * and fall back to UNKNOWN__, and the input-object adapters tested throw when asked to read.
 */
package com.netflix.nfgsdk.internal.graphql.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Optional;
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter;
import com.apollographql.apollo3.api.json.JsonReaderKt;
import com.netflix.nfgsdk.internal.graphql.data.fragment.PageInfoData;
import com.netflix.nfgsdk.internal.graphql.data.fragment.SnapshotFragmentAdapters;
import com.netflix.nfgsdk.internal.graphql.data.fragment.PageInfoDataAdapters;
import com.netflix.nfgsdk.internal.graphql.data.fragment.Snapshot;
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerPrivacyAddBlockInput;
import com.netflix.nfgsdk.internal.graphql.data.type.AuthFailureError;
import com.netflix.nfgsdk.internal.graphql.data.type.PrivacySettingScope;
import com.netflix.nfgsdk.internal.graphql.data.type.StatInput;
import com.netflix.nfgsdk.internal.graphql.data.type.SignupErrorReason;
import com.netflix.nfgsdk.internal.graphql.data.type.LoggingSource;
import com.netflix.nfgsdk.internal.graphql.data.type.NetworkError;
import com.netflix.nfgsdk.internal.graphql.data.type.RecommendationReason;
import com.netflix.nfgsdk.internal.graphql.data.type.SendInvitationInput;
import com.netflix.nfgsdk.internal.graphql.data.type.NgpSSOLoginFailureCause;
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.PrivacySettingScopeAdapter;
import com.netflix.nfgsdk.internal.graphql.data.type.c.AuthFailureErrorAdapter;
import com.netflix.nfgsdk.internal.graphql.data.type.c.DeviceBatteryMetricsCollector1;
import com.netflix.nfgsdk.internal.graphql.data.type.c.ClaimGuestInputAdapter;
import com.netflix.nfgsdk.internal.graphql.data.type.c.NgpSSOLoginFailureCauseAdapter;
import com.netflix.nfgsdk.internal.graphql.data.type.c.PerformanceTrace;
import com.netflix.nfgsdk.internal.graphql.data.type.c.RecommendationReasonAdapter;
import com.netflix.nfgsdk.internal.graphql.data.type.c.RequestResourceLocationType;
import com.netflix.nfgsdk.internal.graphql.data.type.c.Sysconf;
import com.netflix.nfgsdk.internal.graphql.data.type.ClaimGuestInput;
import com.netflix.nfgsdk.internal.graphql.data.type.c.skipPast;
import java.util.Arrays;
import java.util.List;
import okio.Buffer;
import org.junit.Test;

/** Issue 3: responses decoded through the schema part's (P3) own adapters and encoded back to the same JSON; input objects encoded. */
public class SchemaAdaptersTest {
    /**
     * One empty scalar registry is shared by every read and write in this class.
     */
    private static final CustomScalarAdapters NONE = CustomScalarAdapters.Empty;
    /**
     * obj wraps the field-level PageInfo adapter so that it begins and ends the JSON object
     * itself.
     */
    private static final Adapter<PageInfoData> PAGE_INFO = Adapters.INSTANCE.obj(PageInfoDataAdapters.PageInfoAdapter.INSTANCE, false);

    private static <T> T read(Adapter<T> adapter, String json) {
        // Each call builds a fresh reader over the string, so tests never share reader state.
        return adapter.fromJson(JsonReaderKt.jsonReader(json), NONE);
    }

    private static <T> String write(Adapter<T> adapter, T value) {
        // Each write gets its own Buffer, and readUtf8 drains it, so the returned string is
        // exactly what this one call wrote.
        Buffer buffer = new Buffer();
        adapter.toJson(new BufferedSinkJsonWriter(buffer), NONE, value);
        return buffer.readUtf8();
    }

    @Test
    public void anObjectWithNullableFieldsIsReadAndWrittenBackTheSame() {
        // endCursor is an explicit null. The written form must match this text exactly, including
        // key order.
        String json = "{\"hasNextPage\":true,\"hasPreviousPage\":false,\"startCursor\":\"c1\",\"endCursor\":null}";
        PageInfoData page = read(PAGE_INFO, json);
        assertTrue(page.getHasNextPage());
        assertFalse(page.getHasPreviousPage());
        assertEquals("c1", page.getStartCursor());
        assertNull(page.getEndCursor());
        // Data-class equality covers all four fields in one comparison.
        assertEquals(new PageInfoData(true, false, "c1", null), page);
        assertEquals(json, write(PAGE_INFO, page));
    }

    @Test
    public void fieldsComeInAnyOrderUnknownOnesAreSkippedAnAbsentNullableIsNullAndAMissingRequiredOneFails() {
        // The keys arrive in a different order and include an unknown nested extra object, which
        // the reader skips. The absent startCursor reads as null.
        PageInfoData page = read(PAGE_INFO, "{\"endCursor\":\"e9\",\"extra\":{\"a\":[1,2]},\"hasPreviousPage\":true,\"hasNextPage\":false}");
        assertEquals(new PageInfoData(false, true, null, "e9"), page);
        // Writing puts the keys back in declared order and writes the absent startCursor as an
        // explicit null. The round trip normalizes the input rather than reproducing it.
        assertEquals("{\"hasNextPage\":false,\"hasPreviousPage\":true,\"startCursor\":null,\"endCursor\":\"e9\"}", write(PAGE_INFO, page));
        // hasPreviousPage is required and missing, so reading fails with a NullPointerException
        // instead of defaulting to false.
        assertThrows(NullPointerException.class, () -> read(PAGE_INFO, "{\"hasNextPage\":true,\"startCursor\":\"c\"}"));
    }

    @Test
    public void aListOfObjectsWithANullEntryIsReadAndWrittenBackTheSame() {
        // The element adapter is wrapped in nullable so the list may hold null entries, like the
        // middle one.
        Adapter<List<PageInfoData>> pages = Adapters.INSTANCE.list(Adapters.INSTANCE.nullable(PAGE_INFO));
        String json = "[{\"hasNextPage\":true,\"hasPreviousPage\":false,\"startCursor\":null,\"endCursor\":\"a\"},null,"
                + "{\"hasNextPage\":false,\"hasPreviousPage\":true,\"startCursor\":\"b\",\"endCursor\":null}]";
        List<PageInfoData> list = read(pages, json);
        assertEquals(Arrays.asList(new PageInfoData(true, false, null, "a"), null,
                new PageInfoData(false, true, "b", null)), list);
        assertEquals(json, write(pages, list));
        // An empty array reads as an empty list and writes back as [].
        assertEquals("[]", write(pages, read(pages, "[]")));
    }

    @Test
    public void enumsReadTheirRawValueAndWriteItBack() {
        // assertSame shows that a read returns the enum's own constant for the raw name.
        assertSame(PrivacySettingScope.FRIENDS, read(PrivacySettingScopeAdapter.INSTANCE, "\"FRIENDS\""));
        assertEquals("\"FRIENDS\"", write(PrivacySettingScopeAdapter.INSTANCE, PrivacySettingScope.FRIENDS));
        assertSame(AuthFailureError.SIGN_OUT_ALL_DEVICES, read(AuthFailureErrorAdapter.INSTANCE, "\"SIGN_OUT_ALL_DEVICES\""));
        assertEquals("\"CANCEL_SURVEY\"", write(AuthFailureErrorAdapter.INSTANCE, AuthFailureError.CANCEL_SURVEY));
        assertSame(NgpSSOLoginFailureCause.TOKEN_INVALID, read(NgpSSOLoginFailureCauseAdapter.INSTANCE, "\"TOKEN_INVALID\""));
        assertEquals("\"APP_UPDATE_REQUIRED\"", write(NgpSSOLoginFailureCauseAdapter.INSTANCE, NgpSSOLoginFailureCause.APP_UPDATE_REQUIRED));
        // PerformanceTrace reads and writes SignupErrorReason by raw name, like the other enum
        // adapters.
        assertSame(SignupErrorReason.UNKNOWN_ERROR, read(PerformanceTrace.INSTANCE, "\"UNKNOWN_ERROR\""));
        assertEquals("\"ACCOUNT_ALREADY_EXISTS\"", write(PerformanceTrace.INSTANCE, SignupErrorReason.ACCOUNT_ALREADY_EXISTS));
        assertSame(RecommendationReason.GAME_INTERACTION, read(RecommendationReasonAdapter.INSTANCE, "\"GAME_INTERACTION\""));
        assertEquals("\"SAME_ACCOUNT\"", write(RecommendationReasonAdapter.INSTANCE, RecommendationReason.SAME_ACCOUNT));
    }

    @Test
    public void anUnknownOrMiscasedEnumValueIsReadAsUnknownAndANullOneFails() {
        // A value that is not among the enum's names falls back to UNKNOWN__.
        assertSame(PrivacySettingScope.UNKNOWN__, read(PrivacySettingScopeAdapter.INSTANCE, "\"EVERYONE\""));
        assertSame(PrivacySettingScope.UNKNOWN__, read(PrivacySettingScopeAdapter.INSTANCE, "\"you\""));
        assertSame(AuthFailureError.UNKNOWN__, read(AuthFailureErrorAdapter.INSTANCE, "\"NEW_ACTION_2027\""));
        assertSame(NgpSSOLoginFailureCause.UNKNOWN__, read(NgpSSOLoginFailureCauseAdapter.INSTANCE, "\"\""));
        // Matching is by exact string, so lower-case unknown_error does not match UNKNOWN_ERROR
        // and falls back to UNKNOWN__.
        assertSame(SignupErrorReason.UNKNOWN__, read(PerformanceTrace.INSTANCE, "\"unknown_error\""));
        assertSame(RecommendationReason.UNKNOWN__, read(RecommendationReasonAdapter.INSTANCE, "\"MUTUAL_FRIENDS\""));
        // Writing UNKNOWN__ emits the literal UNKNOWN__, not the original unknown string, so an
        // unknown value does not survive a round trip.
        assertEquals("\"UNKNOWN__\"", write(PrivacySettingScopeAdapter.INSTANCE, read(PrivacySettingScopeAdapter.INSTANCE, "\"EVERYONE\"")));
        // A JSON null is not mapped to UNKNOWN__; it fails with a NullPointerException.
        assertThrows(NullPointerException.class, () -> read(PrivacySettingScopeAdapter.INSTANCE, "null"));
        assertThrows(NullPointerException.class, () -> read(PerformanceTrace.INSTANCE, "null"));
    }

    @Test
    public void inputObjectsWriteEveryRequiredFieldAndAreNeverRead() {
        // skipPast writes a SendInvitationInput as its single receiverId field.
        assertEquals("{\"receiverId\":\"p-2\"}", write(Adapters.INSTANCE.obj(skipPast.INSTANCE, false), new SendInvitationInput("p-2")));
        // The quote inside the idempotent key comes out escaped, so string values are JSON-escaped
        // on output.
        assertEquals("{\"statDefinitionName\":\"wins\",\"statValue\":3,\"idempotentKey\":\"k\\\"1\"}",
                write(Adapters.INSTANCE.obj(RequestResourceLocationType.INSTANCE, false), new StatInput("wins", 3, "k\"1")));
        // Sysconf writes a LoggingSource as a senderId field.
        assertEquals("{\"senderId\":\"s1\"}", write(Adapters.INSTANCE.obj(Sysconf.INSTANCE, false), new LoggingSource("s1")));
        assertEquals("{\"guestPlayerId\":\"g1\"}", write(Adapters.INSTANCE.obj(ClaimGuestInputAdapter.INSTANCE, false), new ClaimGuestInput("g1")));
        assertEquals("{\"playerId\":\"x\"}", write(Adapters.INSTANCE.obj(DeviceBatteryMetricsCollector1.INSTANCE, false), new PlayerPrivacyAddBlockInput("x")));
        // Reading through these input adapters throws IllegalStateException, so they serve only
        // for writing.
        assertThrows(IllegalStateException.class, () -> read(skipPast.INSTANCE, "{\"receiverId\":\"p-2\"}"));
        assertThrows(IllegalStateException.class, () -> read(Sysconf.INSTANCE, "{\"senderId\":\"s1\"}"));
        assertThrows(IllegalStateException.class, () -> read(DeviceBatteryMetricsCollector1.INSTANCE, "{\"playerId\":\"x\"}"));
    }

    @Test
    public void anOptionalInputFieldIsWrittenOnlyWhenPresentAndAPresentNullAsJsonNull() {
        // This adapter writes NetworkError values: a required gameId and two Optional version
        // fields.
        Adapter<NetworkError> version = Adapters.INSTANCE.obj(
                com.netflix.nfgsdk.internal.graphql.data.type.c.CpuFrequencyMetricsCollectorInitializer.INSTANCE, false);
        Optional.Absent absent = Optional.Absent.INSTANCE;
        // With both optional fields Present, all three keys are written.
        assertEquals("{\"gameId\":7,\"appVersion\":\"1.2\",\"sdkVersion\":\"35\"}",
                write(version, new NetworkError(7, new Optional.Present<>("1.2"), new Optional.Present<>("35"))));
        // An Absent sdkVersion is left out entirely.
        assertEquals("{\"gameId\":7,\"appVersion\":\"1.2\"}", write(version, new NetworkError(7, new Optional.Present<>("1.2"), absent)));
        // Present(null) is written as an explicit null, unlike Absent, which drops the key. gameId
        // is written in every case.
        assertEquals("{\"gameId\":7,\"sdkVersion\":null}", write(version, new NetworkError(7, absent, new Optional.Present<>(null))));
        // With both optional fields Absent, only gameId remains.
        assertEquals("{\"gameId\":7}", write(version, new NetworkError(7, absent, absent)));
    }

    @Test
    public void aCustomScalarIsReadAsTheJsonValueItHoldsAndWrittenBackTheSame() {
        Adapter<Snapshot> asset = Adapters.INSTANCE.obj(SnapshotFragmentAdapters.AssetAdapter.INSTANCE, false);
        String text = "{\"id\":\"a1\",\"createTimestamp\":\"2026-12-16T07:00:00Z\",\"directDownload\":{\"base64Data\":\"AAE=\"}}";
        // createTimestamp keeps whatever JSON value arrives: here a string, returned as a String
        // and written back unchanged.
        Snapshot fromText = read(asset, text);
        assertEquals("2026-12-16T07:00:00Z", fromText.getCreateTimestamp());
        assertEquals(text, write(asset, fromText));
        String number = "{\"id\":\"a2\",\"createTimestamp\":1765868400000,\"directDownload\":{\"base64Data\":\"\"}}";
        Snapshot fromNumber = read(asset, number);
        // A number above the Int range, 1765868400000, comes back as a Long and is written back
        // unchanged.
        assertEquals(1765868400000L, fromNumber.getCreateTimestamp());
        assertEquals(number, write(asset, fromNumber));
        // A null createTimestamp fails with a NullPointerException rather than reading as null.
        assertThrows(NullPointerException.class, () -> read(asset, "{\"id\":\"a3\",\"createTimestamp\":null,\"directDownload\":{\"base64Data\":\"\"}}"));
    }
}
