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

    @Test
    public void scaleImageFillsTheWidthOrTheHeightOfTheGridAndGivesNullBelowSixByThree() {
        Image wide = scaled(200, 100, 240, 320);
        assertEquals(240, wide.getWidth());
        assertEquals(120, wide.getHeight());
        Image tall = scaled(100, 200, 240, 320);
        assertEquals(240, tall.getWidth());
        assertEquals(320, tall.getHeight());
        Image narrowGrid = scaled(200, 100, 60, 320);
        assertEquals(60, narrowGrid.getWidth());
        assertEquals(320, narrowGrid.getHeight());
        Image shortGrid = scaled(200, 100, 240, 60);
        assertEquals(240, shortGrid.getWidth());
        assertEquals(60, shortGrid.getHeight());
        assertNull(scaled(5, 3, 240, 320));
        assertNull(scaled(6, 2, 240, 320));
    }

    @Test
    public void readImageFileGivesNullForAPictureThatCannotBeLoaded() {
        assertNotNull(tools.readImageFile("/icons/VM/Fifa.PNG"));
        assertNull(tools.readImageFile("/icons/VM/Missing.PNG"));
    }

    @Test
    public void searchStringTellsWhetherTheTextEndsWithItIgnoringCase() {
        assertTrue(tools.searchString(".wav", "APPLAUSE.WAV"));
        assertTrue(tools.searchString(".MID", "Danmark.mid"));
        assertFalse(tools.searchString(".wav", "fanfare.wav.mid"));
        assertFalse(tools.searchString(".mid", "mid"));
    }
}
