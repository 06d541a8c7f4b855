/*
 * Decodes fragment JSON whose fields depend on __typename and writes it back. The round trip must
 * reproduce the exact input text. Two small helpers run an adapter over a JSON string and
 * serialize a value through an okio buffer. Each test compares the decoded value with a hand-built
 * expected object, then compares the written text with the original. Known typenames fill their
 * matching part. An unknown typename keeps only the typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter;
import com.apollographql.apollo3.api.json.JsonReaderKt;
import okio.Buffer;
import org.junit.Test;

/** Issue 3: a response whose fragment is chosen by __typename, decoded through P3's fragment adapters and encoded back. */
public class FragmentAdaptersTest {
    private static final CustomScalarAdapters NONE = CustomScalarAdapters.Empty;
    /**
     * The true flag asks obj to buffer the object before decoding, so __typename can pick the part
     * whatever the field order.
     */
    private static final Adapter<AchievementState> STATE = Adapters.INSTANCE.obj(AchievementStateAdapter.MetricsRoot.INSTANCE, true);

    private static <T> T read(Adapter<T> adapter, String json) {
        return adapter.fromJson(JsonReaderKt.jsonReader(json), NONE);
    }

    /**
     * Writes through a BufferedSinkJsonWriter into an okio Buffer, then drains the buffer as UTF-8
     * text.
     */
    private static <T> String write(Adapter<T> adapter, T value) {
        Buffer buffer = new Buffer();
        adapter.toJson(new BufferedSinkJsonWriter(buffer), NONE, value);
        return buffer.readUtf8();
    }

    @Test
    public void theAchievementStatePartIsChosenByTypenameAndWrittenBackTheSame() {
        // An unlocked state fills only the Unlocked part. Its null markedReadAt is kept and
        // written back as null.
        String unlockedJson = "{\"__typename\":\"NGPAchievement_Unlocked\",\"unlockedAt\":\"2024-05-01T10:00:00Z\",\"markedReadAt\":null}";
        AchievementState unlocked = read(STATE, unlockedJson);
        assertEquals(new AchievementState("NGPAchievement_Unlocked", new AchievementState.Unlocked("2024-05-01T10:00:00Z", null), null), unlocked);
        assertEquals(unlockedJson, write(STATE, unlocked));

        // A locked state fills only the Locked part, with isHidden true.
        String lockedJson = "{\"__typename\":\"NGPAchievement_Locked\",\"isHidden\":true}";
        AchievementState locked = read(STATE, lockedJson);
        assertEquals(new AchievementState("NGPAchievement_Locked", null, new AchievementState.Locked(true)), locked);
        assertEquals(lockedJson, write(STATE, locked));
    }

    @Test
    public void theStatOutcomeIsChosenByTypenameAndAnUnknownTypenameKeepsOnlyTheTypename() {
        // A stat outcome has three possible parts; an int-submit success fills the first with name
        // score, value 5 and aggregate 42.
        Adapter<StatOutcome> outcome = Adapters.INSTANCE.obj(PriorityEventAdapters.PriorityEventAdapter.INSTANCE, true);
        String json = "{\"__typename\":\"NGPStat_SubmitStatValueAsIntSuccess\",\"statDefinitionName\":\"score\",\"statValue\":5,\"aggregatedStatValue\":42}";
        StatOutcome success = read(outcome, json);
        assertEquals(new StatOutcome("NGPStat_SubmitStatValueAsIntSuccess", new StatOutcome.SubmitStatValueAsIntSuccess("score", 5, 42), null, null), success);
        assertEquals(json, write(outcome, success));

        // An unmatched typename fills neither part, so isHidden and unlockedAt are dropped and
        // writing gives back only the typename.
        AchievementState other = read(STATE, "{\"__typename\":\"NGPAchievement_Other\",\"isHidden\":true,\"unlockedAt\":\"x\"}");
        assertNull(other.getUnlocked());
        assertNull(other.getLocked());
        assertEquals("{\"__typename\":\"NGPAchievement_Other\"}", write(STATE, other));
    }
}
