// Plain stand-in for the game's servers (crash rounds, jackpot draws, trades), which the project lacks: what
// the three share. Like a server process, they reach the clients only through the database, and they keep time
// on the main looper, the clock the client's frames run on.
package servers;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public abstract class GameServer {
    static final Random random = new Random();
    final FirebaseDatabase db;
    final Handler handler = new Handler(Looper.getMainLooper());

    GameServer(FirebaseDatabase db) {
        this.db = db;
    }

    /** Starts the servers on a new database: the first crash round is written at once. */
    public static void start(FirebaseDatabase db) {
        new CrashServer(db).run();
        new JackpotServer(db).listen("jackpot/queue/tasks");
        new TradeServer(db).listen("trading/queue/tasks");
    }

    /** Handles each task that a client queues at this path, by its key. */
    final void listen(String path) {
        db.getReference(path).addChildEventListener(new ChildEventListener() {
            @SuppressWarnings("unchecked")
            public void onChildAdded(DataSnapshot snapshot) { task(snapshot.query.getKey(), (Map<String, Object>) snapshot.getValue()); }
            public void onChildChanged(DataSnapshot snapshot) { }
            public void onChildRemoved(DataSnapshot snapshot) { }
            public void onChildMoved(DataSnapshot snapshot) { }
            public void onCancelled(DatabaseError error) { }
        });
    }

    void task(String key, Map<String, Object> task) {
    }

    /** Adds to these updates a delivery to the player's receivalChannel: items (if any) and a notice. */
    final void send(Map<String, Object> updates, String uid, Object items, String type, String text) {
        Map<String, Object> delivery = map("items", items, "msg", type == null ? null : map("type", type, "text", text));
        updates.put("receivalChannel/" + uid + "/" + db.getReference("receivalChannel").push().getKey(), delivery);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }
}
