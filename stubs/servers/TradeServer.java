// Plain stand-in for the trade server: opens the trades that players start and
// applies each side's changes, accepts and declines; when both sides accept, each side's items go to the other.
package servers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Map;

final class TradeServer extends GameServer {
    TradeServer(FirebaseDatabase db) {
        super(db);
    }

    /** A task from the queue: "new" is keyed by the starter's uid, the others by the trade's key. */
    @Override
    void task(final String key, final Map<String, Object> task) {
        final Map<String, Object> updates = map("trading/queue/tasks/" + key, null);
        if ("new".equals(task.get("_state"))) {
            String trade = db.getReference("trading/trades").push().getKey();
            updates.put("trading/trades/" + trade, map(
                    "playerOne", map("uid", key, "oid", task.get("oid"), "items", task.get("items"), "accepted", false),
                    "playerTwo", map("uid", task.get("otherUid"), "oid", task.get("otherOid"), "accepted", false)));
            updates.put("trading/players/" + key + "/" + trade, true);
            updates.put("trading/players/" + task.get("otherUid") + "/" + trade, true);
            db.getReference().updateChildren(updates);
            return;
        }
        db.getReference("trading/trades/" + key).addListenerForSingleValueEvent(new ValueEventListener() {
            @SuppressWarnings("unchecked")
            public void onDataChange(DataSnapshot snapshot) {
                Map<String, Object> trade = (Map<String, Object>) snapshot.getValue();
                if (trade != null) apply(key, trade, task, updates);
                db.getReference().updateChildren(updates);
            }

            public void onCancelled(DatabaseError error) { }
        });
    }

    @SuppressWarnings("unchecked")
    private void apply(String key, Map<String, Object> trade, Map<String, Object> task, Map<String, Object> updates) {
        String path = "trading/trades/" + key;
        Object state = task.get("_state");
        String side = Boolean.TRUE.equals(task.get("playerOne")) ? "playerOne" : "playerTwo";
        Map<String, Object> one = (Map<String, Object>) trade.get("playerOne"), two = (Map<String, Object>) trade.get("playerTwo");
        Map<String, Object> other = side.equals("playerOne") ? two : one;
        if ("change".equals(state)) {
            updates.put(path + "/" + side + "/items", task.get("items"));
            updates.put(path + "/playerOne/accepted", false);
            updates.put(path + "/playerTwo/accepted", false);
        } else if ("accept".equals(state) && !Boolean.TRUE.equals(other.get("accepted"))) {
            updates.put(path + "/" + side + "/accepted", true);
        } else if ("accept".equals(state) || "decline".equals(state)) {
            // The trade closes: on accepting, each side gets the other's items; on declining, its own back.
            boolean swap = "accept".equals(state);
            String text = swap ? "The trade is done." : "The trade was declined.";
            send(updates, (String) one.get("uid"), (swap ? two : one).get("items"), "info", text);
            send(updates, (String) two.get("uid"), (swap ? one : two).get("items"), "info", text);
            updates.put(path, null);
            updates.put("trading/players/" + one.get("uid") + "/" + key, null);
            updates.put("trading/players/" + two.get("uid") + "/" + key, null);
        }
    }
}
