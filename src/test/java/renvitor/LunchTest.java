/*
 * Checks that main opens a visible window titled "Log -> Crd" and that init fills the applet, each
 * with a UI panel as the first content component.
 */
package renvitor;

import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.JFrame;

import org.junit.Test;

public class LunchTest {

	@Test
	public void mainOpensWindowWithPanel() {
		Lunch.main(new String[0]);
		for (Frame frame : Frame.getFrames()) {
			if ("Log -> Crd".equals(frame.getTitle()) && frame.isVisible()) {
				assertTrue(((JFrame) frame).getContentPane().getComponent(0) instanceof UI);
				// Disposed so the window does not outlive the test.
				frame.dispose();
				return;
			}
		}
		throw new AssertionError("no Log -> Crd window");
	}

	@Test
	public void initPutsPanelInApplet() {
		Lunch applet = new Lunch();
		applet.init();
		assertTrue(applet.getContentPane().getComponent(0) instanceof UI);
	}
}
