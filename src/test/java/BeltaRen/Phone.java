package BeltaRen;

import java.lang.reflect.Field;
import java.util.Enumeration;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Player;
import javax.sound.sampled.Clip;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.MutableImage;
import org.microemu.device.ui.CommandUI;

/**
 * The headless emulator running the MIDlet, and what a user sees of it and presses on it.
 */
class Phone {
    static final int FIFA = 0xffcc00, DANMARK = 0xc8102e, SVARIG = 0x006aa7;

    static BeltaRen_2 start() throws Exception {
        Headless.main(new String[] {"--appclassloader", "system", "BeltaRen.BeltaRen_2"});
        for (int i = 0; i < 100 && !(MIDletBridge.getCurrentMIDlet() instanceof BeltaRen_2); i++) {
            Thread.sleep(50);
        }
        return (BeltaRen_2) MIDletBridge.getCurrentMIDlet();
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** What the display shows once it shows a screen of this kind and title, or what it shows after 5 s. */
    static Displayable shown(Class<?> kind, String title) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Displayable current = display().getCurrent();
            if (kind.isInstance(current) && (title == null || title.equals(current.getTitle()))) {
                break;
            }
            Thread.sleep(50);
        }
        return display().getCurrent();
    }

    /** Starts the MIDlet and closes its intro, as OK does, so that the canvas shows. */
    static BeltaRen_2 startPastIntro() throws Exception {
        BeltaRen_2 midlet = start();
        display().commandAction(Alert.DISMISS_COMMAND, shown(Alert.class, "Read me!"));
        shown(BeltaRen_2.StarField.class, null);
        return midlet;
    }

    /** Presses the command with this label on the current screen, as its soft key does. */
    static void press(String label) {
        Displayable current = display().getCurrent();
        for (Enumeration<?> e = display().getCurrentUI().getCommandsUI().elements(); e.hasMoreElements();) {
            Command command = ((CommandUI) e.nextElement()).getCommand();
            if (command.getLabel().equals(label)) {
                display().commandAction(command, current);
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + current);
    }

    /** The colour at the centre of the screen as the host last painted it. */
    static int centre() {
        MutableImage screen = DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage();
        int[] pixel = new int[1];
        screen.getRGB(pixel, 0, 1, screen.getWidth() / 2, screen.getHeight() / 2, 1, 1);
        return pixel[0] & 0xffffff;
    }

    /** Whether the screen's centre shows this colour within 3 s. */
    static boolean paints(int colour) throws InterruptedException {
        for (int i = 0; i < 150 && centre() != colour; i++) {
            Thread.sleep(20);
        }
        return centre() == colour;
    }

    static Object get(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The player of the tune that the MIDlet started last, once Musik's thread has created it. */
    static Player player(BeltaRen_2 midlet) throws Exception {
        Object musik = get(midlet, "myMusik");
        for (int i = 0; i < 100 && get(musik, "player") == null; i++) {
            Thread.sleep(50);
        }
        return (Player) get(musik, "player");
    }

    /**
     * Whether the player starts within 5 s: a MIDI player's state; a wav player's Java Sound clip,
     * which plays a silent tune into the null device at once, by the frames it has played.
     */
    static boolean plays(Player player) throws Exception {
        for (int i = 0; i < 250; i++) {
            if (player.getContentType().equals("audio/midi") ? player.getState() == Player.STARTED
                    : ((Clip) get(player, "clip")).getLongFramePosition() > 0) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
