/*
 * Presses flag commands on the canvas and checks that each one stops the tune already playing and
 * starts a new player, while the screen shows the chosen flag.
 */
package BeltaRen;

import static org.junit.Assert.*;

import javax.microedition.media.Player;
import javax.sound.sampled.Clip;

import org.junit.Test;

public class FlagTest {
    @Test
    public void aFlagCommandStopsTheTuneShowsItsFlagAndPlaysItsTune() throws Exception {
        BeltaRen_2 midlet = Phone.startPastIntro();
        Player fanfare = Phone.player(midlet);
        assertTrue(Phone.paints(Phone.DANMARK));

        Phone.press("SVERIG");
        // The fanfare is a wav player, so its Java Sound clip being closed shows that it was
        // stopped.
        assertFalse(((Clip) Phone.get(fanfare, "clip")).isOpen());
        Player sverig = Phone.player(midlet);
        assertNotSame(fanfare, sverig);
        assertEquals("audio/midi", sverig.getContentType());
        assertTrue(Phone.plays(sverig));
        assertTrue(Phone.paints(Phone.SVARIG));
        assertTrue(Phone.paints(Phone.FIFA));
        // Fifty checks 20 ms apart cover about one second in which the centre never returns to the
        // Danish red, so the old flag no longer flashes.
        for (int i = 0; i < 50; i++, Thread.sleep(20)) {
            assertNotEquals(Phone.DANMARK, Phone.centre());
        }

        Phone.press("MALTA");
        // The MIDI player is closed rather than only stopped before the applause starts.
        assertEquals(Player.CLOSED, sverig.getState());
        Player applause = Phone.player(midlet);
        assertEquals("audio/x-wav", applause.getContentType());
        assertTrue(Phone.plays(applause));
    }
}
