/*
 * Tests the UI panel by firing a synthetic drop of files on its text field, then checks the .crd
 * files written beside each input, the texts shown in the panel's label and the flag handed to
 * dropComplete. Label texts are captured by a property listener, which fires only when the text
 * changes, so a status repeated for several files is recorded once. A missing file is reported and
 * skipped, while a file that fails to convert ends the batch.
 */
package renvitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static renvitor.RenviTorTest.CRD;
import static renvitor.RenviTorTest.LOG;
import static renvitor.RenviTorTest.read;
import static renvitor.RenviTorTest.write;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UITest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * JUnit builds a new instance for each test, so every test gets a fresh panel, status list and
	 * flag.
	 */
	private final UI ui = new UI();
	private final List<Object> statuses = new ArrayList<Object>();
	private Boolean completed;

	public UITest() {
		find(ui, JLabel.class).addPropertyChangeListener("text", e -> statuses.add(e.getNewValue()));
	}

	/**
	 * Depth-first search returning the first component of the type in child order, or null if
	 * there is none.
	 */
	private static <T> T find(Container c, Class<T> type) {
		for (Component k : c.getComponents()) {
			T t = type.isInstance(k) ? type.cast(k) : k instanceof Container ? find((Container) k, type) : null;
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	// Drops the files on the panel's text field as a drag from another program hands them over.
	private void drop(File... files) {
		// Offers only the file-list flavour and returns the files whatever flavour is asked for.
		Transferable list = new Transferable() {
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] { DataFlavor.javaFileListFlavor };
			}

			public boolean isDataFlavorSupported(DataFlavor flavor) {
				return DataFlavor.javaFileListFlavor.equals(flavor);
			}

			public Object getTransferData(DataFlavor flavor) {
				return Arrays.asList(files);
			}
		};
		DropTarget target = find(ui, JTextField.class).getDropTarget();
		// The event's transferable and completion are overridden so the panel reads the stub list
		// and its success flag lands in completed.
		target.drop(new DropTargetDropEvent(target.getDropTargetContext(), new Point(), DnDConstants.ACTION_COPY,
				DnDConstants.ACTION_COPY_OR_MOVE) {
			private static final long serialVersionUID = 1L;

			public Transferable getTransferable() {
				return list;
			}

			public void dropComplete(boolean success) {
				completed = success;
			}
		});
	}

	@Test
	public void dropWritesCrdBesideEachFile() throws IOException {
		// Output keeps the base name and swaps the extension: a.log gives a.crd, b.out gives
		// b.crd.
		drop(write(dir.newFile("a.log"), LOG), write(dir.newFile("b.out"), LOG));
		assertEquals(CRD, read(new File(dir.getRoot(), "a.crd")));
		assertEquals(CRD, read(new File(dir.getRoot(), "b.crd")));
		assertEquals(Arrays.asList("Converted successfully."), statuses);
		assertTrue(completed);
	}

	@Test
	public void dropReportsMissingFileAndGoesOn() throws IOException {
		drop(new File(dir.getRoot(), "missing.log"), write(dir.newFile("a.log"), LOG));
		assertEquals(Arrays.asList("Found no file.", "Converted successfully."), statuses);
		assertEquals(CRD, read(new File(dir.getRoot(), "a.crd")));
		assertTrue(completed);
	}

	@Test
	public void dropFailsAndSkipsRestOnFileWithoutArchive() throws IOException {
		// none.log fails first, so a.log is never converted.
		drop(write(dir.newFile("none.log"), " Normal termination\n"), write(dir.newFile("a.log"), LOG));
		assertEquals(Arrays.asList("Failed to convert."), statuses);
		assertFalse(completed);
		assertFalse(new File(dir.getRoot(), "none.crd").exists());
		assertFalse(new File(dir.getRoot(), "a.crd").exists());
	}
}
