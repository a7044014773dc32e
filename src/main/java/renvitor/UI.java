/*
 * Shows a read-only field and a status label inside white padding, and converts files dropped onto
 * the panel or the field. Both drop targets send events to this panel. drop() runs a RenviTor over
 * each dropped file, writes the result beside it with a .crd extension and colours the status text
 * by outcome. A conversion failure ends the loop, so later files in the same drop stay
 * unconverted.
 */
package renvitor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class UI extends JPanel implements DropTargetListener, ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Shows the absolute path of the file most recently taken from a drop.
	 */
	private JTextField field;
	/**
	 * Red text for a missing file or failed conversion, green for success.
	 */
	private JLabel status;

	/**
	 * Constructor
	 */
	public UI() {

		// EditPanel: Panel for TextField.
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setBackground(new Color(0xff, 0xff, 0xff));

		// The text field gets its own target too, so drops on it also reach this listener.
		new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, this, true);

		// JTextField.
		this.field = new JTextField("Drop your Gaussian output files here.");
		this.field.setBorder(new TitledBorder("Drop Gaussian Outputs"));
		this.field.setEditable(false);
		this.field.setDropTarget(new DropTarget(this.field, DnDConstants.ACTION_COPY_OR_MOVE, this, true));
		this.field.setBackground(new Color(255, 255, 255));

		// JLabel.
		this.status = new JLabel(" ");
		this.status.setBackground(new Color(255, 255, 255));

		panel.add(this.field, BorderLayout.CENTER);
		panel.add(this.status, BorderLayout.SOUTH);

		// Components.
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
		// Empty white panels on all four sides form a margin around the field and label.
		add(whitePanel(), BorderLayout.NORTH);
		add(whitePanel(), BorderLayout.EAST);
		add(whitePanel(), BorderLayout.SOUTH);
		add(whitePanel(), BorderLayout.WEST);

		// Show the UI.
		setVisible(true);
	}

	/**
	 * Method for dummy panel.
	 * 
	 * @return JPanel (dummy)
	 */
	private JPanel whitePanel() {
		JPanel panel = new JPanel();
		panel.setBackground(new Color(255, 255, 255));
		return panel;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.dnd.DropTargetListener#dragEnter(java.awt.dnd.DropTargetDragEvent
	 * )
	 */
	public void dragEnter(DropTargetDragEvent dtde) {
		// Accepts any drag on entry, whatever its data, so the file-list check happens only in
		// drop().
		dtde.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.dnd.DropTargetListener#dragExit(java.awt.dnd.DropTargetEvent)
	 */
	public void dragExit(DropTargetEvent dte) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.dnd.DropTargetListener#dragOver(java.awt.dnd.DropTargetDragEvent
	 * )
	 */
	public void dragOver(DropTargetDragEvent dtde) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.dnd.DropTargetListener#drop(java.awt.dnd.DropTargetDropEvent)
	 */
	@SuppressWarnings("unchecked")
	public void drop(DropTargetDropEvent dtde) {
		// The drop is accepted before getTransferData is called; the cast below expects a file
		// list, and data of any other flavour ends in the catch.
		dtde.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
		try {
			if ((dtde.getDropAction() & DnDConstants.ACTION_COPY_OR_MOVE) != 0) {
				Transferable trans = dtde.getTransferable();
				List<File> list = (List<File>) trans
						.getTransferData(DataFlavor.javaFileListFlavor);
				for (int i = 0; i < list.size(); i++) {
					File file = list.get(i);
					// Overwritten for each file, so after a multi-file drop the field holds the
					// last path tried.
					this.field.setText(file.getAbsolutePath());
					// A missing file only sets the status, and the loop moves on to the next file.
					if (!file.exists()) {
						this.status.setForeground(new Color(255, 0, 0));
						this.status.setText("Found no file.");
					} else {
						RenviTor lc = new RenviTor(file);
						String path = file.getAbsoluteFile().toString();
						// Replace the extension (if any) with ".crd".
						int dot = path.lastIndexOf(".");
						if (lc.writeCrd(new File((dot < 0 ? path : path.substring(0, dot)) + ".crd"))) {
							this.status.setForeground(new Color(0, 125, 0));
							this.status.setText("Converted successfully.");
						} else {
							this.status.setForeground(new Color(255, 0, 0));
							this.status.setText("Failed to convert.");
							// Throwing skips the remaining files and lands in the catch, which
							// reports the drop as incomplete while the status keeps this message.
							throw new Exception("Failed to convert.");
						}
					}
				}
				// Reported as successful even when some files were missing, since only conversion
				// failures throw.
				dtde.dropComplete(true);
			}
		} catch (Exception e) {
			dtde.dropComplete(false);
			e.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.dnd.DropTargetListener#dropActionChanged(java.awt.dnd.DropTargetDragEvent
	 * )
	 */
	public void dropActionChanged(DropTargetDragEvent dtde) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
	 * )
	 */
	public void actionPerformed(ActionEvent e) {

	}
}
