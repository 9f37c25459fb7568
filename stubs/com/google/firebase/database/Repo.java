// Plain stand-in for the Realtime Database's Repo: the tree in memory (started from seed.json), writes, listeners, push keys and .info.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Scanner;

public final class Repo {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    /** The tree: nested maps (replaced, never changed, on a write) with String, Boolean, Long and Double leaves. */
    private Object root;
    private Object info;
    private boolean online = true;
    private final List<Reg> regs = new ArrayList<>();
    private final List<Task<Void>> unsent = new ArrayList<>();
    private final Random random = new Random();
    private final int[] lastRandom = new int[12];
    private long lastPushTime;

    private static final class Reg {
        final Query query;
        final Object listener;
        Object value;
        Map<String, Object> children;
        boolean on = true;

        Reg(Query query, Object listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    Repo() {
        try (InputStream in = Repo.class.getResourceAsStream("seed.json")) {
            root = json(new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()));
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
        // The .info tree starts out connected, with serverTimeOffset fixed at 0. The Realtime
        // Database instead reports connected as false until it reaches the server, and sets the
        // offset from what it measures against the server clock.
        info = put(put(null, "connected", true), "serverTimeOffset", 0.0);
    }

    private static Object json(Object value) throws Exception {
        if (!(value instanceof JSONObject)) return CustomClassMapper.toTree(value);
        JSONObject object = (JSONObject) value;
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> it = object.keys(); it.hasNext(); ) {
            String key = it.next();
            map.put(key, json(object.get(key)));
        }
        return map;
    }

    static String path(String path) {
        StringBuilder out = new StringBuilder();
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) continue;
            if (out.length() > 0) out.append('/');
            out.append(segment);
        }
        return out.toString();
    }

    static String join(String parent, String child) {
        return path(parent + "/" + child);
    }

    static Object get(Object node, String path) {
        for (String segment : path(path).split("/")) {
            if (segment.isEmpty()) continue;
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return node;
    }

    private Object node(String path) {
        return path.equals(".info") || path.startsWith(".info/") ? get(info, path.substring(5)) : get(root, path);
    }

    private static Object put(Object node, String path, Object value) {
        String p = path(path);
        return p.isEmpty() ? value : put(node, p.split("/"), 0, value);
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] segments, int i, Object value) {
        if (i == segments.length) return value;
        Map<String, Object> map = node instanceof Map ? new HashMap<>((Map<String, Object>) node) : new HashMap<String, Object>();
        Object child = put(map.get(segments[i]), segments, i + 1, value);
        if (child == null) map.remove(segments[i]);
        else map.put(segments[i], child);
        return map.isEmpty() ? null : map;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    Task<Void> set(String path, Object value) {
        Map<String, Object> writes = new HashMap<>();
        writes.put(path, CustomClassMapper.toTree(value));
        return write(writes);
    }

    Task<Void> update(String path, Map<String, Object> values) {
        Map<String, Object> writes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            writes.put(join(path, e.getKey()), CustomClassMapper.toTree(e.getValue()));
        }
        return write(writes);
    }

    /**
     * Applies all writes at once, raises the events, and completes the task once the write is online.
     * As the server's rules do, it refuses the whole write when it would give an online ID that a uid
     * holds (onlineIds/<id>) to another.
     */
    private synchronized Task<Void> write(Map<String, Object> writes) {
        Task<Void> task = new Task<>();
        for (Map.Entry<String, Object> e : writes.entrySet()) {
            String[] segments = path(e.getKey()).split("/");
            Object held = get(root, e.getKey());
            if (segments.length == 2 && segments[0].equals("onlineIds") && held != null && !held.equals(e.getValue())) {
                task.fail(new Exception("Permission denied"));
                return task;
            }
        }
        for (Map.Entry<String, Object> e : writes.entrySet()) root = put(root, e.getKey(), e.getValue());
        raise();
        // When online, the task completes during this call with no server round trip. The Realtime
        // Database completes a write's task only after the server acknowledges the write.
        if (online) task.complete();
        else unsent.add(task);
        return task;
    }

    /** goOnline (true) / goOffline (false): .info/connected follows, and writes made offline complete on reconnecting. */
    public synchronized void online(boolean on) {
        if (online == on) return;
        online = on;
        info = put(info, "connected", on);
        raise();
        if (on) {
            for (Task<Void> task : unsent) task.complete();
            unsent.clear();
        }
    }

    synchronized String pushKey() {
        long now = System.currentTimeMillis();
        boolean sameTime = now == lastPushTime;
        lastPushTime = now;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        if (!sameTime) {
            for (int i = 0; i < 12; i++) lastRandom[i] = random.nextInt(64);
        } else {
            int i = 11;
            while (lastRandom[i] == 63) lastRandom[i--] = 0;
            lastRandom[i]++;
        }
        for (int i = 0; i < 12; i++) key[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
        return new String(key);
    }

    /**
     * No read is ever refused here, so onCancelled is never called. The Realtime Database calls it
     * when its security rules deny a listener.
     */
    synchronized void listen(Query query, Object listener, boolean single) {
        Reg reg = new Reg(query, listener);
        List<Runnable> events = new ArrayList<>();
        Object node = node(query.path);
        if (listener instanceof ValueEventListener) {
            reg.value = query.view(node);
            events.add(valueEvent(reg));
        } else {
            reg.children = query.children(node);
            for (Map.Entry<String, Object> e : reg.children.entrySet()) events.add(childEvent(reg, 'a', e.getKey(), e.getValue()));
        }
        if (!single) regs.add(reg);
        dispatch(events);
    }

    /** removeEventListener: drops the listener from every query at the path. */
    synchronized void unlisten(String path, Object listener) {
        for (Iterator<Reg> it = regs.iterator(); it.hasNext(); ) {
            Reg reg = it.next();
            if (reg.listener == listener && reg.query.path.equals(path)) {
                reg.on = false;
                it.remove();
            }
        }
    }

    /** Compares each listener's view with what it saw last and queues the events (removed, added, moved, changed, value). */
    private void raise() {
        List<Runnable> events = new ArrayList<>();
        for (Reg reg : regs) {
            Object node = node(reg.query.path);
            if (reg.children == null) {
                Object value = reg.query.view(node);
                if (!Objects.equals(value, reg.value)) {
                    reg.value = value;
                    events.add(valueEvent(reg));
                }
                continue;
            }
            Map<String, Object> before = reg.children;
            Map<String, Object> after = reg.query.children(node);
            reg.children = after;
            for (Map.Entry<String, Object> e : before.entrySet()) {
                if (!after.containsKey(e.getKey())) events.add(childEvent(reg, 'r', e.getKey(), e.getValue()));
            }
            List<String> oldOrder = new ArrayList<>(), newOrder = new ArrayList<>();
            for (String key : before.keySet()) if (after.containsKey(key)) oldOrder.add(key);
            for (Map.Entry<String, Object> e : after.entrySet()) {
                if (!before.containsKey(e.getKey())) events.add(childEvent(reg, 'a', e.getKey(), e.getValue()));
                else newOrder.add(e.getKey());
            }
            List<Runnable> changed = new ArrayList<>();
            for (int i = 0; i < newOrder.size(); i++) {
                String key = newOrder.get(i);
                if (Objects.equals(before.get(key), after.get(key))) continue;
                int j = oldOrder.indexOf(key);
                String prevOld = j > 0 ? oldOrder.get(j - 1) : null, prevNew = i > 0 ? newOrder.get(i - 1) : null;
                if (!Objects.equals(prevOld, prevNew)) events.add(childEvent(reg, 'm', key, after.get(key)));
                changed.add(childEvent(reg, 'c', key, after.get(key)));
            }
            events.addAll(changed);
        }
        dispatch(events);
    }

    private void dispatch(final List<Runnable> events) {
        if (events.isEmpty()) return;
        post(new Runnable() {
            public void run() {
                for (Runnable event : events) event.run();
            }
        });
    }

    private Runnable valueEvent(final Reg reg) {
        final DataSnapshot snapshot = new DataSnapshot(new DatabaseReference(this, reg.query.path), reg.value);
        return new Runnable() {
            public void run() {
                if (reg.on) ((ValueEventListener) reg.listener).onDataChange(snapshot);
            }
        };
    }

    private Runnable childEvent(final Reg reg, final char kind, String key, Object value) {
        final DataSnapshot snapshot = new DataSnapshot(new DatabaseReference(this, join(reg.query.path, key)), value);
        return new Runnable() {
            public void run() {
                if (!reg.on) return;
                ChildEventListener listener = (ChildEventListener) reg.listener;
                if (kind == 'a') listener.onChildAdded(snapshot);
                else if (kind == 'c') listener.onChildChanged(snapshot);
                else if (kind == 'r') listener.onChildRemoved(snapshot);
                else listener.onChildMoved(snapshot);
            }
        };
    }
}
