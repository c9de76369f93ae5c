/*
 * Tests the scaling, image loading and suffix matching of Tools directly. The emulator is started
 * first, so that Image.createImage has a running device behind it.
 */
package BeltaRen;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class ToolsTest {
    private final Tools tools = new Tools();

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    private Image scaled(int width, int height, int gridWidth, int gridHeight) {
        return tools.scaleImage(Image.createImage(width, height), gridWidth, gridHeight);
    }

    private void assertSize(int width, int height, Image image) {
        assertEquals(width + "x" + height, image.getWidth() + "x" + image.getHeight());
    }

    @Test
    public void scaleImageFillsTheWidthOrTheHeightOfTheGridAndGivesNullBelowSixByThreeOrBelowOnePixel() {
        assertSize(240, 120, scaled(200, 100, 240, 320));
        assertSize(240, 320, scaled(100, 200, 240, 320));
        assertSize(60, 320, scaled(200, 100, 60, 320));
        assertSize(240, 60, scaled(200, 100, 240, 60));
        // 5x3 is one pixel narrower than the six-by-three minimum, and 6x2 one pixel shorter.
        assertNull(scaled(5, 3, 240, 320));
        assertNull(scaled(6, 2, 240, 320));
        // 1000x3 meets the minimum, but fitting it to the 240-pixel width would leave 3 * 240 /
        // 1000 = 0.72 pixels of height, which is below one pixel.
        assertNull(scaled(1000, 3, 240, 320));
    }

    @Test
    public void readImageFileGivesNullForAPictureThatCannotBeLoaded() {
        // A path on the classpath; a missing resource gives null rather than an exception.
        assertNotNull(tools.readImageFile("/icons/VM/Fifa.PNG"));
        assertNull(tools.readImageFile("/icons/VM/Missing.PNG"));
    }

    @Test
    public void searchStringTellsWhetherTheTextEndsWithItIgnoringCase() {
        assertTrue(tools.searchString(".wav", "APPLAUSE.WAV"));
        assertTrue(tools.searchString(".MID", "Danmark.mid"));
        // It ends in ".mid", so ".wav" earlier in the name does not count.
        assertFalse(tools.searchString(".wav", "fanfare.wav.mid"));
        // "mid" is shorter than ".mid", so it cannot end with it.
        assertFalse(tools.searchString(".mid", "mid"));
    }
}
