// Plain stand-in for the Realtime Database's Query: listeners at a path, ordering, ranges and limits.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    private static final int BY_KEY = 1, BY_VALUE = 2, BY_CHILD = 3;
    final Repo repo;
    final String path;
    private int order;
    private String orderChild;
    private String start, end;
    private int limit;
    private boolean fromLast;

    Query(Repo repo, String path) {
        this.repo = repo;
        this.path = path;
    }

    private Query copy() {
        Query q = new Query(repo, path);
        q.order = order;
        q.orderChild = orderChild;
        q.start = start;
        q.end = end;
        q.limit = limit;
        q.fromLast = fromLast;
        return q;
    }

    public void addValueEventListener(ValueEventListener listener) { repo.listen(this, listener, false); }

    public void addListenerForSingleValueEvent(ValueEventListener listener) { repo.listen(this, listener, true); }

    public void removeEventListener(ValueEventListener listener) { repo.unlisten(path, listener); }

    public void addChildEventListener(ChildEventListener listener) { repo.listen(this, listener, false); }

    public void removeEventListener(ChildEventListener listener) { repo.unlisten(path, listener); }

    /**
     * Zero or a negative n means no limit here, and a later limit replaces an earlier one; the
     * Realtime Database throws for both.
     */
    public Query limitToFirst(int n) { Query q = copy(); q.limit = n; q.fromLast = false; return q; }

    public Query limitToLast(int n) { Query q = copy(); q.limit = n; q.fromLast = true; return q; }

    /**
     * A later orderBy call replaces an earlier one; the Realtime Database throws for a second
     * orderBy.
     */
    public Query orderByKey() { Query q = copy(); q.order = BY_KEY; return q; }

    public Query orderByValue() { Query q = copy(); q.order = BY_VALUE; return q; }

    public Query orderByChild(String child) { Query q = copy(); q.order = BY_CHILD; q.orderChild = child; return q; }

    /**
     * Only string bounds, and a repeated call replaces the bound; the Realtime Database has other
     * bound types and throws when startAt or endAt is repeated.
     */
    public Query startAt(String value) { Query q = copy(); q.start = value; return q; }

    public Query endAt(String value) { Query q = copy(); q.end = value; return q; }

    /** The node as a value listener of this query sees it. */
    Object view(Object node) {
        if (order == 0 && limit == 0 && start == null && end == null) return node;
        Map<String, Object> children = children(node);
        return children.isEmpty() ? null : children;
    }

    /** The children in query order, within the range and the limit. */
    @SuppressWarnings("unchecked")
    Map<String, Object> children(Object node) {
        List<Map.Entry<String, Object>> list = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
                if ((start == null || compare(e, start) >= 0) && (end == null || compare(e, end) <= 0)) list.add(e);
            }
        }
        list.sort((x, y) -> {
            int c = order >= BY_VALUE ? compareValues(sortValue(x), sortValue(y)) : 0;
            return c != 0 ? c : compareKeys(x.getKey(), y.getKey());
        });
        if (limit > 0 && list.size() > limit) list = fromLast ? list.subList(list.size() - limit, list.size()) : list.subList(0, limit);
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : list) out.put(e.getKey(), e.getValue());
        return out;
    }

    private Object sortValue(Map.Entry<String, Object> e) {
        return order == BY_CHILD ? Repo.get(e.getValue(), orderChild) : e.getValue();
    }

    private int compare(Map.Entry<String, Object> e, String bound) {
        // With no order set, bounds compare against keys here; the Realtime Database then orders
        // and bounds by priority.
        return order >= BY_VALUE ? compareValues(sortValue(e), bound) : compareKeys(e.getKey(), bound);
    }

    /** Keys that are 32-bit integers come first, by number; then the rest as strings. */
    static int compareKeys(String a, String b) {
        Long x = intKey(a), y = intKey(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    }

    private static Long intKey(String key) {
        if (!key.matches("0|-?[1-9][0-9]{0,9}")) return null;
        long v = Long.parseLong(key);
        return v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE ? v : null;
    }

    /** null < false < true < numbers < strings < objects. */
    static int compareValues(Object a, Object b) {
        int c = Integer.compare(rank(a), rank(b));
        if (c != 0) return c;
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return (Boolean) v ? 2 : 1;
        if (v instanceof Number) return 3;
        return v instanceof String ? 4 : 5;
    }
}
