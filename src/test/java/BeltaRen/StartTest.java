/*
 * Checks the intro alert, the fanfare that plays under it and the flashing canvas after the alert
 * is dismissed; also checks that a pause and resume brings the intro back and restarts the
 * flashing.
 */
package BeltaRen;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class StartTest {
    @Test
    public void showsTheIntroThenFlashesTheBasePictureAndTheFlagWhileTheFanfarePlays() throws Exception {
        BeltaRen_2 midlet = Phone.start();
        Alert alert = (Alert) Phone.shown(Alert.class, null);
        assertEquals("Read me!", alert.getTitle());
        assertTrue(alert.getString().startsWith("SHOW WHO YOU ARE SUPPORTING\nIn group 1."));
        assertNotNull(alert.getImage());
        Player fanfare = Phone.player(midlet);
        assertEquals("audio/x-wav", fanfare.getContentType());
        assertTrue(Phone.plays(fanfare));

        // Dismissing the alert as its OK key would hands the screen to the canvas.
        Phone.display().commandAction(Alert.DISMISS_COMMAND, alert);
        assertTrue(Phone.shown(BeltaRen_2.StarField.class, null) instanceof BeltaRen_2.StarField);
        // Gold, then red, then gold again: matching both colours in turn proves the picture
        // alternates rather than holding one colour.
        assertTrue(Phone.paints(Phone.FIFA));
        assertTrue(Phone.paints(Phone.DANMARK));
        assertTrue(Phone.paints(Phone.FIFA));
    }

    @Test
    public void flashesAgainWhenThePhoneResumesItAfterAPause() throws Exception {
        MIDletAccess access = MIDletBridge.getMIDletAccess(Phone.startPastIntro());
        // Calling pauseApp then startApp directly imitates the phone suspending and resuming the
        // MIDlet; the intro shows again and must be dismissed before the canvas flashes.
        access.pauseApp();
        access.startApp();
        Phone.display().commandAction(Alert.DISMISS_COMMAND, Phone.shown(Alert.class, "Read me!"));
        assertTrue(Phone.paints(Phone.DANMARK));
        assertTrue(Phone.paints(Phone.FIFA));
    }
}
