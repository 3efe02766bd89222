// Stand-in for Google Play services' DataHolder, as this library calls it: a status code and rows
// of named columns. B1() is the status code; reads after close() fail as they do on a closed holder.
package com.google.android.gms.common.data;

import java.util.List;
import java.util.Map;

public final class DataHolder implements AutoCloseable {
    private final int statusCode;
    private final List<Map<String, ?>> rows;
    private boolean closed;

    @SafeVarargs
    public DataHolder(int statusCode, Map<String, ?>... rows) {
        this.statusCode = statusCode;
        this.rows = List.of(rows);
    }

    public int B1() {
        return statusCode;
    }

    public int getCount() {
        return rows.size();
    }

    public String getString(String column, int row) {
        return (String) value(column, row);
    }

    public long getLong(String column, int row) {
        return ((Number) value(column, row)).longValue();
    }

    private Object value(String column, int row) {
        if (closed) {
            throw new IllegalStateException("DataHolder is closed");
        }
        return rows.get(row).get(column);
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }
}
