package results;

import java.util.ArrayList;
import java.util.List;

/**
 * One element of a result list as the game service sent it.
 */
public final class ResultItem {
    private final Object value;

    private ResultItem(Object value) {
        this.value = value;
    }

    public static List<ResultItem> fromList(List list) {
        List<ResultItem> items = new ArrayList<>();
        for (Object value : list) {
            items.add(new ResultItem(value));
        }
        return items;
    }

    public Object getValue() {
        return value;
    }
}
