/*
 * Drives each task callback with holders that Example.holder builds from a status code and row
 * maps. Each test then checks what the task completes with and whether the holders end up closed.
 * run gives a fresh TaskCompletionSource to the call and returns its task; succeed and fail assert
 * the outcome and unwrap the result or the exception. The status code picks the path. 0 is plain
 * success and 3 is stale success for several loads. 4002 and 10003 take their own routes, and
 * codes such as 5 and 7 fail with their status. Resolving callbacks hand their source to the
 * resolver instead of completing it.
 */
package app.tasks;

import static app.tasks.Example.holder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import content.Contents;
import entries.EntryBuffer;
import games.DataResult;
import games.PlayerDataBuffer;
import games.RecordQueries;
import games.SnapshotResults;
import records.RecordEntity;
import records.RecordSummary;
import results.ResultList;
import snapshots.MetadataBuffer;
import snapshots.MetadataEntity;
import snapshots.SnapshotEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class TaskCallbacksTest {
    /**
     * Collects each source that a resolving callback hands over on status 10003. resolved::add
     * satisfies TaskResolver, so the list keeps the order of hand-off.
     */
    private final List<TaskCompletionSource> resolved = new ArrayList<>();
    private final TaskResolver resolver = resolved::add;

    /**
     * Code 3 keeps both rows but marks the result stale. The buffer wraps the holder and is
     * returned open, so the holder closes only once the test closes the buffer.
     */
    @Test
    public void entriesLoadedGiveABufferOverTheHolderStaleOnCode3() {
        DataHolder holder = holder(3, Map.of("entry_id", "e1"), Map.of("entry_id", "e2"));
        DataResult<EntryBuffer> result = succeed(source -> new BufferTaskCallback(source).onEntriesLoaded(holder));
        assertEquals(2, result.getValue().getCount());
        assertTrue(result.isStale());
        result.getValue().close();
        assertTrue(holder.isClosed());
    }

    /**
     * Unlike the entries load, the summary treats code 5 as success (code 3 fails it, below). The
     * callback closes the holder, yet r2 and 75 still read back because the records were copied
     * first.
     */
    @Test
    public void summaryIsCopiedAndOutlivesTheClosedHolder() {
        DataHolder holder = holder(5, record("r1", 40), record("r2", 75));
        RecordSummary summary = succeed(source -> new ClosableTaskCallback(source).onSummaryLoaded(holder));
        assertTrue(holder.isClosed());
        assertEquals(2, summary.getRecords().size());
        assertEquals("r2", summary.getRecords().get(1).getRecordId());
        assertEquals(75, summary.getRecords().get(1).getValue());
    }

    /**
     * Code 0 gives a result that is not stale, and the buffer is left open so that row 1 can be
     * read after the callback returns.
     */
    @Test
    public void metadataListGivesAnOpenBuffer() {
        DataHolder holder = holder(0, snapshot("s1", "Castle"), snapshot("s2", "Forest"));
        DataResult<MetadataBuffer> result = succeed(source -> new DataHolderTaskCallback(source).onMetadataLoaded(holder));
        assertFalse(result.isStale());
        assertEquals("Forest", result.getValue().get(1).getTitle());
    }

    /**
     * Only row 0 (s1) becomes the opened snapshot; the second row, s2, is ignored.
     */
    @Test
    public void openedSnapshotCarriesRowZeroAndTheContents() {
        SnapshotResults.Outcome<SnapshotEntity> outcome = succeed(source -> new MultiSnapshotCallback(source)
                .onSnapshotOpened(holder(0, snapshot("s1", "Castle"), snapshot("s2", "Forest")), contents("level 4")));
        assertNull(outcome.getConflict());
        assertEquals("s1", outcome.getData().getMetadata().getSnapshotId());
        assertEquals("level 4", new String(outcome.getData().getContents().readFully()));
    }

    /**
     * Row 0 pairs with the first contents (mine) and row 1 with the second (theirs); the third
     * contents is kept for the resolution. The metadata was copied, so reading Castle after the
     * holder closed still works.
     */
    @Test
    public void conflictPairsRowsWithTheirContents() {
        DataHolder holder = holder(0, snapshot("s1", "Castle"), snapshot("s1", "Castle (phone)"));
        SnapshotResults.Outcome<SnapshotEntity> outcome = succeed(source -> new MultiSnapshotCallback(source)
                .onSnapshotConflict(holder, "c7", contents("mine"), contents("theirs"), contents("")));
        SnapshotResults.Conflict conflict = outcome.getConflict();
        assertNull(outcome.getData());
        assertEquals("c7", conflict.getConflictId());
        assertEquals("Castle", conflict.getSnapshot().getMetadata().getTitle());
        assertEquals("theirs", new String(conflict.getConflictingSnapshot().getContents().readFully()));
        assertTrue(holder.isClosed());
    }

    /**
     * Two cases complete with null and no Outcome. The first is a holder with a single row, which
     * is still closed. The second has two rows but null resolution contents.
     */
    @Test
    public void conflictWithoutTwoRowsOrResolutionContentsCompletesWithNull() {
        DataHolder oneRow = holder(0, snapshot("s1", "Castle"));
        assertNull(succeed(source -> new MultiSnapshotCallback(source)
                .onSnapshotConflict(oneRow, "c7", contents("a"), contents("b"), contents(""))));
        assertTrue(oneRow.isClosed());
        assertNull(succeed(source -> new MultiSnapshotCallback(source).onSnapshotConflict(
                holder(0, snapshot("s1", "A"), snapshot("s1", "B")), "c7", contents("a"), contents("b"), null)));
    }

    /**
     * With a metadata row present, status 4002 fails with the ContentUnavailableException subclass
     * rather than a plain ApiException, and the failure carries that row's metadata, here Forest.
     */
    @Test
    public void code4002WithMetadataFailsAsContentUnavailable() {
        Exception failure = fail(source -> new MultiSnapshotCallback(source)
                .onSnapshotOpened(holder(4002, snapshot("s2", "Forest")), null));
        SnapshotResults.ContentUnavailableException unavailable = (SnapshotResults.ContentUnavailableException) failure;
        assertEquals(4002, unavailable.getStatusCode());
        assertEquals("Forest", unavailable.getMetadata().getTitle());
    }

    /**
     * With no row to read metadata from, 4002 falls back to a plain ApiException. assertSame on
     * the class rules out the subclass.
     */
    @Test
    public void code4002WithoutMetadataFailsLikeAnyOtherCode() {
        Exception failure = fail(source -> new MultiSnapshotCallback(source).onSnapshotOpened(holder(4002), null));
        assertSame(ApiException.class, failure.getClass());
        assertEquals(4002, ((ApiException) failure).getStatusCode());
    }

    /**
     * The score holder is closed once its first row (1200, not 900) is copied. The record holder's
     * code 3 sets staleness, and its buffer stays open so the test can read row 1.
     */
    @Test
    public void scoresGiveTheFirstScoreCopiedAndTheRecords() {
        DataHolder scores = holder(0, Map.of("value", 1200L), Map.of("value", 900L));
        DataResult<RecordQueries.Result> result = succeed(source -> new PairedDataCallback(resolver, source)
                .onScoresLoaded(scores, holder(3, record("r1", 40), record("r2", 75))));
        assertTrue(scores.isClosed());
        assertTrue(result.isStale());
        assertEquals(1200, result.getValue().getScore().getValue());
        assertEquals("r2", result.getValue().getRecords().get(1).getRecordId());
    }

    /**
     * The score holder's code 7 is ignored because the record holder's 0 decides. With no score
     * rows the score is null, while the record buffer still holds its one row.
     */
    @Test
    public void onlyTheRecordHolderStatusDecidesAndNoScoreGivesNull() {
        DataResult<RecordQueries.Result> result = succeed(source -> new PairedDataCallback(resolver, source)
                .onScoresLoaded(holder(7), holder(0, record("r1", 40))));
        assertNull(result.getValue().getScore());
        assertEquals(1, result.getValue().getRecords().getCount());
    }

    /**
     * Only row 0 is copied into a PlayerEntity. The holder is closed afterwards, so the entity
     * must not read from it.
     */
    @Test
    public void currentPlayerIsCopiedFromRowZero() {
        DataHolder holder = holder(0, player("p1", "Ada"), player("p2", "Grace"));
        DataResult<PlayerEntity> result = succeed(source -> new PlayerTaskCallback(source).onPlayersLoaded(holder));
        assertTrue(holder.isClosed());
        assertEquals("p1", result.getValue().getPlayerId());
        assertEquals("Ada", result.getValue().getDisplayName());
    }

    /**
     * Zero rows yields a null value in each wrapper rather than a failure. Status 3 still marks
     * the empty player result stale, and the opened snapshot outcome holds null data.
     */
    @Test
    public void emptyRowsGiveNullEntities() {
        DataResult<PlayerEntity> player = succeed(source -> new PlayerTaskCallback(source).onPlayersLoaded(holder(3)));
        assertNull(player.getValue());
        assertTrue(player.isStale());
        DataResult<RecordEntity> record = succeed(source -> new ResolvingMetadataCallback(resolver, source).onRecordLoaded(holder(0)));
        assertNull(record.getValue());
        assertNull(succeed(source -> new SnapshotTaskCallback(source).onMetadataEntityLoaded(holder(0))));
        SnapshotResults.Outcome<SnapshotEntity> opened = succeed(source -> new MultiSnapshotCallback(source)
                .onSnapshotOpened(holder(0), contents("x")));
        assertNull(opened.getData());
    }

    /**
     * Loaded and updated events both give a PlayerDataBuffer over the open holder, and staleness
     * again follows code 3.
     */
    @Test
    public void playersLoadedOrUpdatedGiveAPlayerBuffer() {
        DataResult<PlayerDataBuffer> loaded = succeed(source -> new ResolvingDataCallback(resolver, source)
                .onPlayersLoaded(holder(0, player("p1", "Ada"), player("p2", "Grace"))));
        assertFalse(loaded.isStale());
        assertEquals("Grace", loaded.getValue().get(1).getDisplayName());
        DataResult<PlayerDataBuffer> updated = succeed(source -> new ResolvingDataCallback(resolver, source)
                .onPlayersUpdated(holder(3, player("p3", "Alan"))));
        assertTrue(updated.isStale());
        assertEquals("p3", updated.getValue().get(0).getPlayerId());
    }

    /**
     * Code 10003 sends the source to the resolver instead of completing the task, and every holder
     * involved is still closed. For the paired load, the record holder's 10003 decides even though
     * the score holder says 0. Comparing with resolved checks the hand-off order as well.
     */
    @Test
    public void code10003GoesToTheResolverWithTheHoldersClosed() {
        TaskCompletionSource<Object> scores = new TaskCompletionSource<>();
        DataHolder scoreHolder = holder(0, Map.of("value", 1L));
        DataHolder recordHolder = holder(10003);
        new PairedDataCallback(resolver, scores).onScoresLoaded(scoreHolder, recordHolder);
        TaskCompletionSource<Object> players = new TaskCompletionSource<>();
        DataHolder playerHolder = holder(10003, player("p1", "Ada"));
        new ResolvingDataCallback(resolver, players).onPlayersLoaded(playerHolder);
        TaskCompletionSource<Object> record = new TaskCompletionSource<>();
        DataHolder recordRow = holder(10003, record("r1", 1));
        new ResolvingMetadataCallback(resolver, record).onRecordLoaded(recordRow);

        assertEquals(List.of(scores, players, record), resolved);
        for (TaskCompletionSource<Object> source : List.of(scores, players, record)) {
            assertFalse(source.getTask().isComplete());
        }
        for (DataHolder holder : List.of(scoreHolder, recordHolder, playerHolder, recordRow)) {
            assertTrue(holder.isClosed());
        }
    }

    /**
     * Row 0 wins, so r9 is taken over r8. Its value 310 survives the holder closing because
     * RecordEntity copies it.
     */
    @Test
    public void recordIsCopiedFromRowZero() {
        DataHolder holder = holder(0, record("r9", 310), record("r8", 5));
        DataResult<RecordEntity> result = succeed(source -> new ResolvingMetadataCallback(resolver, source).onRecordLoaded(holder));
        assertTrue(holder.isClosed());
        assertEquals("r9", result.getValue().getRecordId());
        assertEquals(310, result.getValue().getValue());
    }

    /**
     * Here the status is passed in directly instead of being read from a holder. Status 0 builds
     * the list with page-2 and both items, and status 7 fails with that code.
     */
    @Test
    public void resultListOnSuccessAndTheStatusExceptionOtherwise() {
        ResultList list = succeed(source -> new ResultListTaskCallback(source)
                .onResultListLoaded(new Status(0), "page-2", List.of("gold", "silver")));
        assertEquals("page-2", list.getValue());
        assertEquals("silver", list.getItems().get(1).getValue());
        Exception failure = fail(source -> new ResultListTaskCallback(source).onResultListLoaded(new Status(7), "page-2", List.of()));
        assertEquals(7, ((ApiException) failure).getStatusCode());
    }

    /**
     * The same row-0 copy rule as for players and records, applied to one snapshot's metadata.
     */
    @Test
    public void oneSnapshotsMetadataIsCopiedFromRowZero() {
        DataHolder holder = holder(0, snapshot("s2", "Forest"), snapshot("s3", "Sea"));
        MetadataEntity metadata = succeed(source -> new SnapshotTaskCallback(source).onMetadataEntityLoaded(holder));
        assertTrue(holder.isClosed());
        assertEquals("s2", metadata.getSnapshotId());
        assertEquals("Forest", metadata.getTitle());
    }

    @Test
    public void failingCodesFailWithTheirStatusAndCloseTheHolder() {
        // Code 3 is stale success elsewhere but a failure for the summary and the single metadata.
        List<Consumer<TaskCompletionSource>> calls = new ArrayList<>();
        // Each call records its holders through add, so the holders created by one call are the
        // slice from before to the end.
        List<DataHolder> holders = new ArrayList<>();
        calls.add(source -> new BufferTaskCallback(source).onEntriesLoaded(add(holders, holder(5))));
        calls.add(source -> new ClosableTaskCallback(source).onSummaryLoaded(add(holders, holder(3))));
        calls.add(source -> new DataHolderTaskCallback(source).onMetadataLoaded(add(holders, holder(5))));
        calls.add(source -> new PlayerTaskCallback(source).onPlayersLoaded(add(holders, holder(5))));
        calls.add(source -> new ResolvingDataCallback(resolver, source).onPlayersLoaded(add(holders, holder(5))));
        calls.add(source -> new ResolvingMetadataCallback(resolver, source).onRecordLoaded(add(holders, holder(5))));
        calls.add(source -> new SnapshotTaskCallback(source).onMetadataEntityLoaded(add(holders, holder(3))));
        calls.add(source -> new PairedDataCallback(resolver, source).onScoresLoaded(add(holders, holder(0)), add(holders, holder(5))));
        calls.add(source -> new MultiSnapshotCallback(source).onSnapshotOpened(add(holders, holder(5, snapshot("s", "t"))), null));
        for (Consumer<TaskCompletionSource> call : calls) {
            int before = holders.size();
            Exception failure = fail(call);
            // The last holder a call created carries the expected code. For the paired load that
            // is the record holder (5), not the score holder (0).
            int code = holders.get(holders.size() - 1).getStatusCode();
            assertEquals(code, ((ApiException) failure).getStatusCode());
            for (DataHolder holder : holders.subList(before, holders.size())) {
                assertTrue(holder.isClosed());
            }
        }
        // No failure here reaches the resolver, since none of these codes is 10003.
        assertTrue(resolved.isEmpty());
    }

    /**
     * zzj answers the ResultHolder with a Status of code 0. Passing a null holder to the
     * constructor throws NullPointerException at once.
     */
    @Test
    public void statusHolderGetsCode0AndANullHolderIsRefused() {
        List<Object> delivered = new ArrayList<>();
        new StatusHolderCallback(new BaseImplementation.ResultHolder<Object>() {
            @Override
            public void setResult(Object result) {
                delivered.add(result);
            }

            @Override
            public void setFailedResult(Status status) {
            }
        }).zzj();
        assertEquals(0, ((Status) delivered.get(0)).getStatusCode());
        assertThrows(NullPointerException.class, () -> new StatusHolderCallback(null));
    }

    /**
     * For the status-only callback, both 0 and 3003 succeed with a null result, and 8 fails with
     * its code.
     */
    @Test
    public void statusOnlyGivesNullOn0And3003AndFailsOtherwise() {
        assertNull(succeed(source -> new StatusOnlyTaskCallback(source).onStatusCode(0, null)));
        assertNull(succeed(source -> new StatusOnlyTaskCallback(source).onStatusCode(3003, null)));
        assertEquals(8, ((ApiException) fail(source -> new StatusOnlyTaskCallback(source).onStatusCode(8, null))).getStatusCode());
    }

    /**
     * The boolean result tells whether the code was 3003: 3003 gives true, 0 succeeds with false,
     * and 1 fails.
     */
    @Test
    public void statusAsBooleanIsTrueOnlyFor3003() {
        assertEquals(Boolean.TRUE, succeed(source -> new StatusTaskCallback(source).onStatusCode(3003, null)));
        assertEquals(Boolean.FALSE, succeed(source -> new StatusTaskCallback(source).onStatusCode(0, null)));
        assertEquals(1, ((ApiException) fail(source -> new StatusTaskCallback(source).onStatusCode(1, null))).getStatusCode());
    }

    /**
     * A status callback ignores the events it does not handle: the task stays pending and the
     * holder it was given stays open.
     */
    @Test
    public void unexpectedEventsLeaveTheTaskAndHolderUntouched() {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        DataHolder holder = holder(0, player("p1", "Ada"));
        StatusTaskCallback callback = new StatusTaskCallback(source);
        callback.onPlayersLoaded(holder);
        callback.onSnapshotOpened(holder, contents("x"));
        callback.onResultListLoaded(new Status(0), "v", List.of());
        callback.zzj();
        assertFalse(source.getTask().isComplete());
        assertFalse(holder.isClosed());
    }

    /**
     * The unchecked cast yields whatever type the caller assigns. The assertion message includes
     * the task's exception, so a wrong path shows its cause.
     */
    @SuppressWarnings("unchecked")
    private static <T> T succeed(Consumer<TaskCompletionSource> call) {
        Task<Object> task = run(call);
        assertTrue("task should succeed: " + task.getException(), task.isSuccessful());
        return (T) task.getResult();
    }

    /**
     * Requires a completed, failed task. A task left pending, as after a hand-off to the resolver,
     * fails the first assertion.
     */
    private static Exception fail(Consumer<TaskCompletionSource> call) {
        Task<Object> task = run(call);
        assertTrue(task.isComplete());
        assertFalse(task.isSuccessful());
        return task.getException();
    }

    private static Task<Object> run(Consumer<TaskCompletionSource> call) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        call.accept(source);
        return source.getTask();
    }

    /**
     * Returns the holder it records, so the call can be written inline inside the lambda.
     */
    private static DataHolder add(List<DataHolder> holders, DataHolder holder) {
        holders.add(holder);
        return holder;
    }

    /**
     * getBytes and new String both use the platform default charset, so the text round-trips in
     * the assertions.
     */
    private static Contents contents(String text) {
        return new Contents(text.getBytes());
    }

    /**
     * A row map with the columns that RecordBuffer reads: record_id as a string and value as a
     * long.
     */
    private static Map<String, ?> record(String id, long value) {
        return Map.of("record_id", id, "value", value);
    }

    /**
     * A row map with the columns that MetadataBuffer reads.
     */
    private static Map<String, ?> snapshot(String id, String title) {
        return Map.of("snapshot_id", id, "title", title);
    }

    /**
     * A row map with the columns that PlayerData reads.
     */
    private static Map<String, ?> player(String id, String name) {
        return Map.of("player_id", id, "display_name", name);
    }
}
