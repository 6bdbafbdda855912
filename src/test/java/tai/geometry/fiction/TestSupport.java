package tai.geometry.fiction;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import java.util.function.BooleanSupplier;

/**
 * Shared steps for the screen tests: run what the main looper has queued, wait for work that a
 * screen does on a background thread, and read the screen an activity opened.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = SystemClock.uptimeMillis() + 10_000;
        idle();
        while (!condition.getAsBoolean()) {
            if (SystemClock.uptimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /** The intent of the next activity that this activity started, after queued work ran. */
    public static Intent nextStarted(Activity activity) {
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
