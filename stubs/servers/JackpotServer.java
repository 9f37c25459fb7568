// Plain stand-in for the jackpot server: takes the queued entries into each
// level's pot, closes a round when its pot is full or a while after its first entry, draws the winner weighted
// by worth, sends the winner the whole pot, and clears the pot after the clients' spin.
package servers;

import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class JackpotServer extends GameServer {
    /** A round closes this long after its first entry; its pot is cleared this long after the draw (the clients spin 6 s). */
    static final long ROUND = 30000, SHOW = 10000;
    /** Per level: the pot's item limit and the bounds of an entry's worth (0: none above), as the clients hold them. */
    private static final Map<String, int[]> LEVELS = new HashMap<>();
    static {
        LEVELS.put("low", new int[] {75, 0, 100});
        LEVELS.put("medium", new int[] {50, 100, 1000});
        LEVELS.put("high", new int[] {50, 1000, 10000});
        LEVELS.put("unlimited", new int[] {50, 0, 0});
    }
    private final Map<String, Round> rounds = new HashMap<>();

    JackpotServer(FirebaseDatabase db) {
        super(db);
    }

    /** One level's round: the entries by uid, in the order they came. */
    private final class Round implements Runnable {
        final String level;
        final Map<String, Map<String, Object>> players = new LinkedHashMap<>();
        int items;
        boolean drawn;

        Round(String level) {
            this.level = level;
        }

        /** The draw: each entry wins with the share of the pot's worth that it brought. */
        public void run() {
            drawn = true;
            double total = 0;
            for (Map<String, Object> player : players.values()) total += worth(player);
            double r = random.nextDouble() * total;
            String winner = null;
            List<Object> pot = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> e : players.entrySet()) {
                pot.addAll((List<?>) e.getValue().get("items"));
                r -= worth(e.getValue());
                if (winner == null && (r < 0 || pot.size() == items)) winner = e.getKey();
            }
            Map<String, Object> updates = map("jackpot/" + level + "/winner", winner);
            send(updates, winner, pot, null, null);
            db.getReference().updateChildren(updates);
            handler.postDelayed(new Runnable() {
                public void run() {
                    rounds.remove(level);
                    db.getReference("jackpot/" + level).removeValue();
                }
            }, SHOW);
        }
    }

    private static double worth(Map<String, Object> entry) {
        return ((Number) entry.get("itemsWorth")).doubleValue();
    }

    /** An entry from the queue (key: the player's uid) goes into its level's pot, or its items go back. */
    @Override
    void task(String uid, Map<String, Object> entry) {
        String level = (String) entry.get("level");
        int[] limits = LEVELS.get(level);
        Round round = rounds.get(level);
        if (limits != null && round == null) rounds.put(level, round = new Round(level));
        List<?> items = (List<?>) entry.get("items");
        double worth = worth(entry);
        Map<String, Object> updates = map("jackpot/queue/tasks/" + uid, null);
        if (limits == null || round.drawn || round.items >= limits[0] || round.players.containsKey(uid)
                || worth < limits[1] || limits[2] > 0 && worth > limits[2]) {
            send(updates, uid, items, "error", "The jackpot did not take your entry: its items are back.");
        } else {
            Map<String, Object> player = map("name", entry.get("name"), "itemsWorth", entry.get("itemsWorth"), "items", items);
            round.players.put(uid, player);
            round.items += items.size();
            updates.put("jackpot/" + level + "/players/" + uid, player);
            if (round.items >= limits[0]) {
                handler.removeCallbacks(round);
                handler.post(round);
            } else if (round.players.size() == 1) {
                handler.postDelayed(round, ROUND);
            }
        }
        db.getReference().updateChildren(updates);
    }
}
