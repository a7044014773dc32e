/*
 * Puts a new UI panel on screen, either as a standalone window through main or inside an applet
 * through init. The other applet lifecycle methods do nothing.
 */
package renvitor;

import javax.swing.JApplet;
import javax.swing.JFrame;

public class Lunch extends JApplet {

	private static final long serialVersionUID = 1L;

	public static void main(String[] args) {
		// Create frame.
		JFrame frame = new JFrame("Log -> Crd");
		// Exit the application when the window is closed.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(new UI());
		frame.setBounds(10, 10, 330, 120);
		frame.setVisible(true);
	}
	
	public void init() {
		getContentPane().add(new UI());
	}
	
	public void start() {

	}
	
	public void paint() {

	}
	
	public void stop() {
		
	}
	
	public void destroy() {
		
	}
}
