/*
 * Runs StartActivity's first-run dialog under Robolectric and checks what each answer leads to.
 * Refusing finishes the activity, starts nothing and leaves the dialog to be asked again.
 * Accepting once lets a later start skip the dialog and open LauncherActivity.
 */
package tai.geometry.fiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tai.geometry.fiction.activity.LauncherActivity;
import tai.geometry.fiction.activity.StartActivity;

/** The privacy dialog refused, and the dialog shown once only (later runs go straight on). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Builds the activity, clicks the given button on the dialog that setup showed, then idles so
     * the work the click queued runs before the caller asserts.
     */
    private static StartActivity start(int answer) {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(answer).performClick();
        TestSupport.idle();
        return start;
    }

    @Test
    public void disagreeClosesTheAppAndStartsNothing() {
        StartActivity start = start(DialogInterface.BUTTON_NEGATIVE);
        assertNull(TestSupport.nextStarted(start));
        assertTrue(start.isFinishing());
        // Not agreed: the next run asks again.
        start(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void laterRunSkipsTheDialog() {
        start(DialogInterface.BUTTON_POSITIVE);
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Still one dialog, so the second build showed none of its own.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(LauncherActivity.class.getName(), TestSupport.nextStarted(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
