/*
 * Walks the Tip dialog from one MIDlet started once for the whole class: the number entry form,
 * the SMS preview form, and Send SMS or Fortryd back to the canvas. Standard output is captured
 * into a buffer where the sms connection prints each message it delivers, so sending is checked by
 * text appearing there. The tests share the screen, so each one first waits for the canvas in case
 * the test before it left another screen showing.
 */
package BeltaRen;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

public class TipTest {
    /**
     * Never cleared, so output from earlier tests stays; each check looks for text that only its
     * own test can produce.
     */
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private static BeltaRen_2 midlet;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Phone.startPastIntro();
        System.setOut(new PrintStream(printed, true));
    }

    /** Whether standard output shows this text within 5 s; Send SMS sends on a thread of its own. */
    private static boolean prints(String text) throws InterruptedException {
        for (int i = 0; i < 100 && !printed.toString().contains(text); i++) {
            Thread.sleep(50);
        }
        return printed.toString().contains(text);
    }

    /** Opens the Tip dialog, enters the number and confirms it; returns the entry form. */
    private static Form tip(String number) throws Exception {
        Phone.press("Tip en ven");
        Form entry = (Form) Phone.shown(Form.class, "Send SMS to");
        ((TextField) entry.get(0)).setString(number);
        Phone.press("Tlf ok?");
        Phone.shown(Form.class, "SMS");
        return entry;
    }

    @Test
    public void sendsTheMessageToTheNumberAndReturns() throws Exception {
        Form entry = tip("12345678");
        Player howling = Phone.player(midlet);
        assertEquals("audio/x-wav", howling.getContentType());
        assertTrue(Phone.plays(howling));
        TextField number = (TextField) entry.get(0);
        assertEquals("Tip to mobile number: ", number.getLabel());
        // The field accepts at most 16 characters and only digits.
        assertEquals(16, number.getMaxSize());
        assertEquals(TextField.NUMERIC, number.getConstraints());
        assertNotNull(((ImageItem) entry.get(1)).getImage());
        Form sms = (Form) Phone.display().getCurrent();
        assertNotNull(((ImageItem) sms.get(0)).getImage());
        assertEquals("SMS til: 12345678", ((StringItem) sms.get(1)).getText());
        // The preview shows the MIDlet's own message text unchanged.
        assertEquals(midlet.mesage, ((StringItem) sms.get(2)).getText());

        Phone.press("Send SMS");
        assertTrue(prints("SMS to sms://12345678: " + midlet.mesage));
        assertTrue(Phone.shown(BeltaRen_2.StarField.class, null) instanceof BeltaRen_2.StarField);

        Phone.press("Tip en ven");
        // The entry form keeps the number from the previous send, so reopening the dialog shows it
        // again.
        assertEquals("12345678", ((TextField) ((Form) Phone.shown(Form.class, "Send SMS to")).get(0)).getString());
        Phone.press("Tlf ok?");
        Phone.shown(Form.class, "SMS");
        // Fortryd leaves the preview without sending, so the canvas shows for whichever test runs
        // next.
        Phone.press("Fortryd");
    }

    @Test
    public void anEmptyNumberIsRefusedAndReturns() throws Exception {
        Phone.shown(BeltaRen_2.StarField.class, null);
        tip("");
        Phone.press("Send SMS");
        assertTrue(prints("e=java.io.IOException"));
        assertTrue(Phone.shown(BeltaRen_2.StarField.class, null) instanceof BeltaRen_2.StarField);
    }

    @Test
    public void fortrydReturnsWithoutSending() throws Exception {
        Phone.shown(BeltaRen_2.StarField.class, null);
        tip("999");
        Phone.press("Fortryd");
        assertTrue(Phone.shown(BeltaRen_2.StarField.class, null) instanceof BeltaRen_2.StarField);
        assertFalse(printed.toString().contains("sms://999"));
    }
}
