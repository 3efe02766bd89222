/*
 * Read access to one record, served either by a live buffer row or by a RecordEntity copy.
 */
package records;

public interface RecordItem {
    String getRecordId();

    long getValue();
}
