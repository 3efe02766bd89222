/*
 * Pairs a string value from the service with the list's elements, each wrapped as a ResultItem.
 * The tests get one back on status 0 and a failure on status 7.
 */
package results;

import java.util.List;

public final class ResultList {
    private final String value;
    private final List<ResultItem> items;

    public ResultList(String value, List<ResultItem> items) {
        this.value = value;
        this.items = items;
    }

    public String getValue() {
        return value;
    }

    public List<ResultItem> getItems() {
        return items;
    }
}
