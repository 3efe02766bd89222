package records;

import com.google.android.gms.common.data.DataHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A copy of every record in a holder, still readable once the holder is closed.
 */
public final class RecordSummary {
    private final List<RecordEntity> records = new ArrayList<>();

    public RecordSummary(DataHolder holder) {
        // The buffer is not closed here: the caller owns the holder and closes it.
        RecordBuffer buffer = new RecordBuffer(holder);
        for (int row = 0; row < buffer.getCount(); row++) {
            records.add(new RecordEntity(buffer.get(row)));
        }
    }

    public List<RecordEntity> getRecords() {
        return records;
    }
}
