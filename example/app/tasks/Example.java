/*
 * Drives each game-service task callback the way the service would and prints how its task ends.
 * Each case builds a DataHolder from column maps with holder, calls one event method on a new
 * callback bound to its own TaskCompletionSource, and passes that source to print, so no outcome
 * leaks into another case. The Robolectric runner supplies Android classes such as ContentValues
 * and WebView on the JVM. After the game-service cases it hands over to AdNetworkExample.run.
 */
package app.tasks;

import android.content.ContentValues;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.ironsource.adqualitysdk.sdk.amazon.AdNetworkExample;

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

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;

/**
 * The example: plays the game service and the library's caller. It makes its own rows, calls each
 * task callback as the service would, and prints what the task ends with; then it runs the
 * ad-network jobs. Run it with the README's example command.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * The resolver only prints and never sets a result or an exception on the source it gets, so
     * it adds no outcome of its own to a task handed to it.
     */
    private static final TaskResolver RESOLVER = source -> System.out.println("   (the resolver took the task over)");

    /**
     * Runs as a JUnit test so the Robolectric runner can load the Android classes that every case
     * below needs.
     */
    @Test
    public void run() {
        // The first argument to holder is the DataHolder's status code; the rows follow it, one
        // map per row.
        TaskCompletionSource<DataResult<EntryBuffer>> entries = new TaskCompletionSource<>();
        new BufferTaskCallback(entries).onEntriesLoaded(holder(3, entry("e1"), entry("e2"), entry("e3")));
        print("entries loaded", entries, r -> r.getValue().getCount() + " entries, stale=" + r.isStale());

        TaskCompletionSource<RecordSummary> summary = new TaskCompletionSource<>();
        // The holder is kept in a variable so the print can still ask it, after the callback has
        // returned, whether it was closed.
        DataHolder summaryRows = holder(5, record("r1", 40), record("r2", 75));
        new ClosableTaskCallback(summary).onSummaryLoaded(summaryRows);
        // records joins the summary's entries, so these two rows print as "r1=40, r2=75".
        print("summary loaded", summary, s -> records(s.getRecords()) + ", holder closed=" + summaryRows.isClosed());

        TaskCompletionSource<DataResult<MetadataBuffer>> metadataList = new TaskCompletionSource<>();
        new DataHolderTaskCallback(metadataList).onMetadataLoaded(holder(0, snapshot("s1", "Castle"), snapshot("s2", "Forest")));
        print("metadata list loaded", metadataList, r -> r.getValue().getCount() + " snapshots, first "
                + r.getValue().get(0).getTitle() + ", stale=" + r.isStale());

        // Each of the three snapshot cases gets its own source, so a failure in one cannot show up
        // in another's print.
        TaskCompletionSource<SnapshotResults.Outcome<?>> opened = new TaskCompletionSource<>();
        new MultiSnapshotCallback(opened).onSnapshotOpened(holder(0, snapshot("s1", "Castle")), contents("level 4"));
        print("snapshot opened", opened, o -> snapshot(o.getData()));
        TaskCompletionSource<SnapshotResults.Outcome<?>> conflict = new TaskCompletionSource<>();
        // Both rows share snapshot_id s1 but carry different titles. The three contents are the
        // local one, the conflicting one and an empty resolution.
        new MultiSnapshotCallback(conflict).onSnapshotConflict(holder(0, snapshot("s1", "Castle"), snapshot("s1", "Castle (phone)")),
                "conflict-7", contents("level 4"), contents("level 6"), contents(""));
        print("snapshot conflict", conflict, o -> o.getConflict().getConflictId() + ": "
                + snapshot(o.getConflict().getSnapshot()) + " against " + snapshot(o.getConflict().getConflictingSnapshot()));
        TaskCompletionSource<SnapshotResults.Outcome<?>> unavailable = new TaskCompletionSource<>();
        // Passes null contents with a non-zero status, to show what the task ends with when the
        // snapshot's data is absent.
        new MultiSnapshotCallback(unavailable).onSnapshotOpened(holder(4002, snapshot("s2", "Forest")), null);
        print("snapshot without contents", unavailable, o -> "opened");
        // The cast holds only if the task failed with ContentUnavailableException. The title comes
        // from the metadata that exception carries, not from a task result.
        System.out.println("   metadata kept: " + ((SnapshotResults.ContentUnavailableException) unavailable.getTask().getException())
                .getMetadata().getTitle());

        TaskCompletionSource<DataResult<RecordQueries.Result>> scores = new TaskCompletionSource<>();
        new PairedDataCallback(RESOLVER, scores).onScoresLoaded(holder(0, score(1200), score(900)),
                holder(0, record("r1", 40), record("r2", 75), record("r3", 12)));
        print("scores loaded", scores, r -> "first score " + r.getValue().getScore().getValue() + ", "
                + r.getValue().getRecords().getCount() + " records");
        TaskCompletionSource<DataResult<RecordQueries.Result>> handedOver = new TaskCompletionSource<>();
        // Scores arrive with a record holder that has no rows and the status the TaskResolver's
        // own description gives for a handover.
        new PairedDataCallback(RESOLVER, handedOver).onScoresLoaded(holder(0, score(1)), holder(10003));
        print("scores needing resolution", handedOver, r -> "completed");

        TaskCompletionSource<DataResult<PlayerEntity>> current = new TaskCompletionSource<>();
        new PlayerTaskCallback(current).onPlayersLoaded(holder(0, player("p1", "Ada"), player("p2", "Grace")));
        print("current player loaded", current, r -> r.getValue().getDisplayName() + " (" + r.getValue().getPlayerId() + ")");

        TaskCompletionSource<DataResult<PlayerDataBuffer>> players = new TaskCompletionSource<>();
        new ResolvingDataCallback(RESOLVER, players).onPlayersLoaded(holder(0, player("p1", "Ada"), player("p2", "Grace")));
        print("players loaded", players, r -> r.getValue().getCount() + " players, second " + r.getValue().get(1).getDisplayName());
        TaskCompletionSource<DataResult<PlayerDataBuffer>> updated = new TaskCompletionSource<>();
        new ResolvingDataCallback(RESOLVER, updated).onPlayersUpdated(holder(3, player("p3", "Alan")));
        print("players updated", updated, r -> r.getValue().getCount() + " player, stale=" + r.isStale());

        TaskCompletionSource<DataResult<RecordEntity>> record = new TaskCompletionSource<>();
        new ResolvingMetadataCallback(RESOLVER, record).onRecordLoaded(holder(0, record("r9", 310), record("r8", 5)));
        print("record loaded", record, r -> r.getValue().getRecordId() + "=" + r.getValue().getValue());

        TaskCompletionSource<ResultList> resultList = new TaskCompletionSource<>();
        // A zero status with a token and three items, followed by a non-zero status with a null
        // value and a null list.
        new ResultListTaskCallback(resultList).onResultListLoaded(new Status(0), "page-2", List.of("gold", "silver", "bronze"));
        print("result list loaded", resultList, l -> l.getValue() + " with " + l.getItems().size() + " items");
        TaskCompletionSource<ResultList> resultListFailed = new TaskCompletionSource<>();
        new ResultListTaskCallback(resultListFailed).onResultListLoaded(new Status(7), null, null);
        print("result list with a failed status", resultListFailed, l -> "loaded");

        TaskCompletionSource<MetadataEntity> oneSnapshot = new TaskCompletionSource<>();
        new SnapshotTaskCallback(oneSnapshot).onMetadataEntityLoaded(holder(0, snapshot("s2", "Forest"), snapshot("s3", "Sea")));
        print("one snapshot's metadata", oneSnapshot, m -> m.getSnapshotId() + " " + m.getTitle());

        // The anonymous holder prints only in setResult. setFailedResult is empty, so a status
        // delivered as a failure prints nothing at all.
        new StatusHolderCallback(new BaseImplementation.ResultHolder<Status>() {
            @Override
            public void setResult(Status result) {
                System.out.println("status to a result holder: holder got code " + result.getStatusCode()
                        + ", success=" + result.isSuccess());
            }

            @Override
            public void setFailedResult(Status status) {
            }
        }).zzj();
        // Constructing with a null holder is expected to throw NullPointerException. If no
        // exception is thrown, this case prints nothing.
        try {
            new StatusHolderCallback(null);
        } catch (NullPointerException refused) {
            System.out.println("a null result holder: refused, " + refused.getMessage());
        }

        TaskCompletionSource<Object> statusOnly = new TaskCompletionSource<>();
        new StatusOnlyTaskCallback(statusOnly).onStatusCode(3003, null);
        print("status only, code 3003", statusOnly, r -> "result " + r);
        TaskCompletionSource<Object> statusOnlyFailed = new TaskCompletionSource<>();
        new StatusOnlyTaskCallback(statusOnlyFailed).onStatusCode(8, null);
        print("status only, code 8", statusOnlyFailed, r -> "result " + r);

        TaskCompletionSource<Boolean> asBoolean = new TaskCompletionSource<>();
        // getResult is called directly here, so the Tasks API throws if either task failed or is
        // still incomplete when it is read.
        new StatusTaskCallback(asBoolean).onStatusCode(3003, null);
        TaskCompletionSource<Boolean> asBooleanZero = new TaskCompletionSource<>();
        new StatusTaskCallback(asBooleanZero).onStatusCode(0, null);
        System.out.println("status as Boolean: 3003 gives " + asBoolean.getTask().getResult()
                + ", 0 gives " + asBooleanZero.getTask().getResult());

        // onPlayersLoaded is not an event a status callback is meant for. The print then reports
        // whether the task was touched and whether the holder was closed.
        TaskCompletionSource<Boolean> untouched = new TaskCompletionSource<>();
        DataHolder unexpected = holder(0, player("p1", "Ada"));
        new StatusTaskCallback(untouched).onPlayersLoaded(unexpected);
        System.out.println("an event nobody expects: task completed=" + untouched.getTask().isComplete()
                + ", holder closed=" + unexpected.isClosed());

        AdNetworkExample.run();
    }

    /**
     * Gives three outcomes in turn: "not completed", the describe text for a success, or the
     * exception's simple class name with its message. describe is only applied to a successful
     * result.
     */
    private static <T> void print(String job, TaskCompletionSource<T> source, Function<T, String> describe) {
        Task<T> task = source.getTask();
        String outcome = !task.isComplete() ? "not completed"
                : task.isSuccessful() ? describe.apply(task.getResult())
                : "failed with " + task.getException().getClass().getSimpleName() + " (" + task.getException().getMessage() + ")";
        System.out.println(job + ": " + outcome);
    }

    /**
     * A separator goes in only once text is non-empty, so an empty list yields an empty string.
     */
    private static String records(List<RecordEntity> records) {
        StringBuilder text = new StringBuilder();
        for (RecordEntity record : records) {
            text.append(text.length() == 0 ? "" : ", ").append(record.getRecordId()).append('=').append(record.getValue());
        }
        return text.toString();
    }

    /**
     * Takes Object because Outcome<?> hands back untyped data. The contents are read in full and
     * decoded as UTF-8, so ("s1","Castle") with "level 4" prints as Castle holding "level 4".
     */
    private static String snapshot(Object snapshot) {
        snapshots.SnapshotEntity entity = (snapshots.SnapshotEntity) snapshot;
        return entity.getMetadata().getTitle() + " holding \"" + new String(entity.getContents().readFully(), StandardCharsets.UTF_8) + "\"";
    }

    @SafeVarargs
    static DataHolder holder(int statusCode, Map<String, ?>... rows) {
        Set<String> columns = new TreeSet<>();
        for (Map<String, ?> row : rows) {
            columns.addAll(row.keySet());
        }
        DataHolder.Builder builder = DataHolder.builder(columns.toArray(new String[0]));
        for (Map<String, ?> row : rows) {
            ContentValues values = new ContentValues();
            row.forEach(values::putObject);
            builder.withRow(values);
        }
        // The status code is attached when the holder is built, not when its rows are added.
        return builder.build(statusCode);
    }

    private static Contents contents(String text) {
        // An empty string becomes contents of zero bytes.
        return new Contents(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Each row helper returns an immutable Map.of keyed by column name. Map.of rejects null keys
     * and values, so every id, title and name passed in must be non-null.
     */
    private static Map<String, ?> entry(String id) {
        return Map.of("entry_id", id);
    }

    private static Map<String, ?> record(String id, long value) {
        return Map.of("record_id", id, "value", value);
    }

    private static Map<String, ?> score(long value) {
        return Map.of("value", value);
    }

    private static Map<String, ?> snapshot(String id, String title) {
        return Map.of("snapshot_id", id, "title", title);
    }

    private static Map<String, ?> player(String id, String name) {
        return Map.of("player_id", id, "display_name", name);
    }
}
