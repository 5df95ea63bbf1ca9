/*
 * Draws every shape type in red in a 300 by 200 window, then checks screen captures. Outlines,
 * fills, text and a wide line must appear where they were placed and vanish when the drawing is
 * cleaned. It also records the same scene in a child JVM and compiles the Shapes applet that
 * recording writes. The applet's pixels are then compared with a freshly drawn window.
 */
package beldanex.cg;

import static org.junit.Assert.*;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import javax.tools.ToolProvider;
import org.junit.Test;

public class ShapesTest {
    /**
     * Font code: family << 16 | style << 8 | size.
     */
    static final int FONT = (2<<16)|(Font.BOLD<<8)|20; // Helvetica bold 20

    static Integer i(int n){ return new Integer(n); }

    static void set(int id, int key, Object v){ BPP.setAttribute(i(id), i(key), v); }

    /** Window id with every shape in red, drawn; of the ones with FILL, every other one filled. */
    static CgWindow shapes(int id, int fill){
	CgWindow win = CgFixture.window(id);
	// Rows make ids id+1 to id+9. The polygon (row 4) and line (row 8) start at 0,0 because their
	// points are set apart. Row 7, the text box, gets 190 by 60; the rest get 40 by 40.
	int[][] s = {{16, 10, 10}, {11, 60, 10}, {0, 110, 10}, {17, 160, 10}, {13, 0, 0}, {21, 250, 10},
		     {22, 10, 70}, {24, 100, 70}, {32, 0, 0}}; // type, x, y
	for (int n = 0; n < s.length; n++){
	    CgFixture.component(id + n + 1, s[n][0], id, s[n][1], s[n][2], n == 7 ? 190 : 40, n == 7 ? 60 : 40);
	    set(id + n + 1, 7, i(0xFF0000));
	    // Only the first six rows, the shapes tested for filling, get key 17. With fill 1, rows 0,
	    // 2 and 4 are filled; with fill 0, rows 1, 3 and 5.
	    if (n < 6) set(id + n + 1, 17, i((n + fill) % 2));
	}
	set(id + 3, 2, i(90));
	set(id + 4, 3, i(20));
	set(id + 4, 4, i(20));
	// The polygon is the triangle (210,10), (250,10), (210,50).
	BPP.addPolygonPoints(i(id + 5), new Object[]{i(210), i(250), i(210)}, new Object[]{i(10), i(10), i(50)});
	set(id + 7, 32, "WWW");
	set(id + 8, 32, "W\nW");
	set(id + 8, 1, i(Label.RIGHT));
	set(id + 7, 18, i(FONT)); set(id + 8, 18, i(FONT));
	set(id + 9, 40, i(10)); set(id + 9, 45, i(170)); set(id + 9, 41, i(290)); set(id + 9, 46, i(170));
	set(id + 9, 33, i(7));
	BPP.drawWindow(i(id));
	CgFixture.settle();
	return win;
    }

    static BufferedImage shot(Component c) throws Exception {
	// Capturing exactly the component's on-screen rectangle makes image coordinates equal
	// component coordinates.
	return new Robot().createScreenCapture(new Rectangle(c.getLocationOnScreen(), c.getSize()));
    }

    /** Whether red shows anywhere in the w by h area at x, y. */
    static boolean red(BufferedImage im, int x, int y, int w, int h){
	for (int a = x; a < x + w; a++)
	    for (int b = y; b < y + h; b++)
		if ((im.getRGB(a, b) & 0xFFFFFF) == 0xFF0000) return true;
	return false;
    }

    @Test public void shapesDrawnInPlaceAndGoneWhenCleaned() throws Exception {
	// rectangle, oval, arc, round rectangle, polygon, star: a point of the outline, one inside,
	// one in the bounds but outside
	int[][] p = {{10, 30, 30, 30, 52, 30}, {60, 30, 80, 30, 62, 12}, {150, 30, 140, 20, 115, 45},
		     {160, 30, 180, 30, 161, 11}, {210, 30, 218, 18, 245, 45}, {270, 10, 270, 30, 280, 17}};
	// The filled variant comes first, in window 320, and is closed afterwards. The unfilled one,
	// in window 300, stays open for the text and line checks.
	for (int fill = 1; fill >= 0; fill--){
	    CgWindow win = shapes(300 + 20 * fill, fill);
	    BufferedImage im = shot(win);
	    for (int n = 0; n < p.length; n++){
		boolean filled = (n + fill) % 2 == 1;
		// A filled shape's outline point is not checked; its inside point must be red instead.
		assertTrue("outline " + n, filled || red(im, p[n][0], p[n][1], 1, 1));
		assertEquals("inside " + n, filled, red(im, p[n][2], p[n][3], 1, 1));
		assertFalse("outside " + n, red(im, p[n][4], p[n][5], 1, 1));
	    }
	    if (fill == 1) BPP.closeWindow(i(320));
	}
	CgWindow win = (CgWindow)BPP.windowsTable.get(i(300));
	BufferedImage im = shot(win);
	// the string's top left at 10, 70, and as high as its font
	assertFalse(red(im, 0, 52, 95, 18));
	// Nothing is red from y 52 to 69 and something is red from 86 to 89, so the glyphs start at y
	// 70 and reach about 20 pixels down.
	assertTrue(red(im, 10, 86, 80, 4));
	// the text box's lines right in its box
	int h = win.getFontMetrics(BPP.lookupFont(i(FONT))).getHeight();
	// Right alignment puts both lines in the box's last 30 pixels, one font height each, and
	// leaves the rest of the box empty.
	assertTrue(red(im, 260, 70, 30, h) && red(im, 260, 70 + h, 30, h));
	assertFalse(red(im, 100, 70, 150, 60));
	// the rich line 7 pixels wide
	assertTrue(red(im, 150, 167, 1, 1) && red(im, 150, 173, 1, 1));
	assertFalse(red(im, 150, 166, 1, 1) || red(im, 150, 174, 1, 1));
	BPP.cleanWindowDrawing(i(300));
	CgFixture.settle();
	assertFalse(red(shot(win), 0, 0, 300, 200));
	BPP.closeWindow(i(300));
    }

    /** Records the shapes in Shapes.java in the working directory, for recordedShapesReplay. */
    public static void main(String[] args){
	// The class name is given as boxed character codes, like a Prolog code list.
	BPP.startRecord("Shapes".chars().boxed().toArray());
	shapes(360, 0);
	BPP.stopRecord();
	System.exit(0);
    }

    @Test public void recordedShapesReplay() throws Exception {
	File dir = Files.createTempDirectory("shapes").toFile();
	// Runs in a temporary directory so Shapes.java is written there; this class's main does the
	// recording.
	Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
					   System.getProperty("java.class.path"), "beldanex.cg.ShapesTest")
	    .directory(dir).inheritIO().start();
	assertEquals(0, child.waitFor());
	assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, dir + "/Shapes.java"));
	Applet applet = (Applet)new URLClassLoader(new URL[]{dir.toURI().toURL()})
	    .loadClass("Shapes").getConstructor().newInstance();
	// The same scene, unfilled as recorded, is drawn now for comparison and closed before the
	// applet's frame takes its place.
	BufferedImage shown = shot(shapes(340, 0));
	BPP.closeWindow(i(340));
	Frame f = new Frame();
	f.setLayout(null);
	// With a null layout the applet keeps the 300 by 200 bounds at 0,0; init is called here
	// because no browser does it.
	f.add(applet).setBounds(0, 0, 300, 200);
	applet.init();
	f.setBounds(0, 0, 300, 200);
	f.setVisible(true);
	CgFixture.settle();
	BufferedImage replayed = shot(f);
	f.dispose();
	for (int x = 0; x < 300; x++)
	    for (int y = 0; y < 200; y++)
		assertEquals(x + "," + y, red(shown, x, y, 1, 1), red(replayed, x, y, 1, 1));
    }
}
