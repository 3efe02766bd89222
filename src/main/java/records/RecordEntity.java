package records;

/**
 * A copy of a record that outlives its buffer.
 */
public final class RecordEntity implements RecordItem {
    private final String recordId;
    private final long value;

    public RecordEntity(RecordItem record) {
        this.recordId = record.getRecordId();
        this.value = record.getValue();
    }

    @Override
    public String getRecordId() {
        return recordId;
    }

    @Override
    public long getValue() {
        return value;
    }
}
