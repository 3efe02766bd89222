/*
 * Groups query result types and has no instances of its own. Result pairs a score with the record
 * buffer loaded alongside it, and the score is null when no score row came back.
 */
package games;

import records.RecordBuffer;
import records.Score;

public final class RecordQueries {
    private RecordQueries() {
    }

    /**
     * The first score, copied, and the records loaded with it.
     */
    public static final class Result {
        private final Score score;
        /**
         * The buffer is handed over still open; closing it closes its holder.
         */
        private final RecordBuffer records;

        public Result(Score score, RecordBuffer records) {
            this.score = score;
            this.records = records;
        }

        public Score getScore() {
            return score;
        }

        public RecordBuffer getRecords() {
            return records;
        }
    }
}
