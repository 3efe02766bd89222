/*
 * Completes a task from a pair of holders, one of scores and one of records. The status comes only
 * from the record holder. Status 10003 passes the completion source to the TaskResolver, 0 or 3
 * yields a DataResult of a RecordQueries.Result, and any other status fails through TaskErrors.
 */
package app.tasks;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

import games.DataResult;
import games.RecordQueries;
import games.TaskErrors;
import records.RecordBuffer;
import records.Score;
import records.ScoreBuffer;

import java.util.Objects;

final class PairedDataCallback extends NoOpCallback {
    /**
     * Never null, because the constructor checks it with requireNonNull before storing it.
     */
    final TaskResolver resolver;
    private final TaskCompletionSource completionSource;

    PairedDataCallback(TaskResolver taskResolver, TaskCompletionSource taskCompletionSource) {
        Objects.requireNonNull(taskResolver);
        this.resolver = taskResolver;
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void onScoresLoaded(DataHolder scoreHolder, DataHolder recordHolder) {
        Score score;
        int statusCode = recordHolder.getStatusCode();
        if (statusCode == 10003) {
            this.resolver.resolve(this.completionSource);
            // Both holders are closed on the resolve and failure paths, since neither is wrapped
            // in a result.
            scoreHolder.close();
            recordHolder.close();
            return;
        }
        boolean stale = statusCode == 3;
        boolean succeeded = statusCode == 0 || stale;
        if (!succeeded) {
            TaskErrors.fail(this.completionSource, statusCode);
            scoreHolder.close();
            recordHolder.close();
            return;
        }
        // Only the first score is kept, and it is copied before the buffer closes at the end of
        // this block. The score is null when the holder has no rows, while the record holder stays
        // open inside the RecordBuffer.
        try (ScoreBuffer scoreBuffer = new ScoreBuffer(scoreHolder)) {
            score = null;
            if (scoreBuffer.getCount() > 0) {
                score = scoreBuffer.get(0).copy();
            }
        }
        this.completionSource.setResult(new DataResult<>(new RecordQueries.Result(score, new RecordBuffer(recordHolder)), stale));
    }
}
