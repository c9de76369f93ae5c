/*
 * Checks that the MIDlet ends both through the Exit command on its canvas and through a direct
 * exit() call, and that exit also cancels the MIDlet's timer.
 */
package BeltaRen;

import static org.junit.Assert.*;

import java.util.Timer;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
    @Test
    public void exitCommandEndsTheMidlet() throws Exception {
        BeltaRen_2 midlet = Phone.startPastIntro();
        Phone.press("Exit");
        // Once the MIDlet has ended, the emulator's current MIDlet is no longer the one started.
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void exitCancelsTheFlashingTimerAndEndsTheMidlet() throws Exception {
        BeltaRen_2 midlet = Phone.start();
        midlet.exit();
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
        // Timer.schedule throws IllegalStateException once the timer has been cancelled, so
        // scheduling an empty task shows whether exit cancelled it.
        try {
            ((Timer) Phone.get(midlet, "timer")).schedule(new java.util.TimerTask() { public void run() {} }, 0);
            fail("the timer still runs");
        } catch (IllegalStateException cancelled) {
        }
    }
}
