// Plain stand-in for the crash server: runs the rounds that the clients play.
// It pays nobody: each client takes its bet and pays its cash-out itself.
package servers;

import com.google.firebase.database.FirebaseDatabase;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class CrashServer extends GameServer implements Runnable {
    /** The countdown before a round starts and the pause after its crash, in ms. */
    static final long COUNTDOWN = 10000, PAUSE = 3000;

    CrashServer(FirebaseDatabase db) {
        super(db);
    }

    /**
     * A new round: the bets are cleared, and the round starts (server time) after the countdown and
     * crashes at a random point from 1 to 100, encoded as the clients decode it.
     */
    public void run() {
        float crashPoint = 1 / (1 - 0.99f * random.nextFloat());
        String at = Base64.getEncoder().encodeToString(Float.toString(crashPoint + 5169).getBytes(StandardCharsets.UTF_8));
        db.getReference().updateChildren(map("crash/players", null, "crash/game", map("start", System.currentTimeMillis() + COUNTDOWN, "at", at)));
        // The multiplier grows as e^(t/20), t in seconds from the start, so it reaches the crash point at 20 ln(crashPoint).
        handler.postDelayed(this, COUNTDOWN + (long) (20000 * Math.log(crashPoint)) + PAUSE);
    }
}
