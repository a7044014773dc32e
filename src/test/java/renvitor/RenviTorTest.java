/*
 * Checks the three outputs of RenviTor for one log: getCrd returns the listing, printCrd sends it
 * to standard output and writeCrd saves it. Each test writes LOG to a temporary file and compares
 * the result with CRD. Logs that cannot be converted must make writeCrd return false and leave no
 * file. LOG, CRD and the two file helpers are shared with the panel tests.
 */
package renvitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RenviTorTest {

	// A short Gaussian output: its archive block is wrapped over lines that begin with a space.
	static final String LOG = " SCF Done:  E(RHF) =  -1.11675930740     A.U. after    4 cycles\n"
			+ " 1\\1\\GINC-HOST\\SP\\RHF\\STO-3G\\H2\\USER\\18-Dec-2026\\0\\\\#P HF/STO-3G\\\\H2 te\n"
			+ " st\\\\0,1\\H,0.,0.,0.\\H,0.,0.,0.74\\\\Version=ES64L-G16RevC.01\\HF=-1.116759\n"
			+ " 3\\RMSD=1.2e-10\\PG=D*H [C*(H1.H1)]\\\\@\n"
			+ " Normal termination of Gaussian 16\n";

	/**
	 * Expected listing for LOG: wrapped archive lines are joined after their leading space, so "H2
	 * te" and "st" give "H2 test", and each atom's numbers become fixed-width columns, 0.74
	 * showing as 0.7400000000.
	 */
	static final String CRD = "#P HF/STO-3G\n\nH2 test\n\n0 1\n"
			+ "H     0.0000000000     0.0000000000     0.0000000000\n"
			+ "H     0.0000000000     0.0000000000     0.7400000000\n"
			+ "\nVersion=ES64L-G16RevC.01\nHF=-1.1167593\nRMSD=1.2e-10\nPG=D*H [C*(H1.H1)]\n";

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	static File write(File file, String text) throws IOException {
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void getCrdGivesListing() throws IOException {
		assertEquals(CRD, new RenviTor(write(dir.newFile("h2.log"), LOG)).getCrd());
	}

	@Test
	public void printCrdPrintsListing() throws IOException {
		RenviTor crd = new RenviTor(write(dir.newFile("h2.log"), LOG));
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Standard output is swapped for an autoflushing buffer and restored in finally, so a
		// failing print cannot leave later tests writing into the buffer.
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			crd.printCrd();
		} finally {
			System.setOut(out);
		}
		assertEquals(CRD, buf.toString("UTF-8"));
	}

	@Test
	public void writeCrdWritesListing() throws IOException {
		File out = new File(dir.getRoot(), "h2.crd");
		assertTrue(new RenviTor(write(dir.newFile("h2.log"), LOG)).writeCrd(out));
		assertEquals(CRD, read(out));
	}

	@Test
	public void writeCrdFailsWithoutFile() throws IOException {
		// No archive block gives an empty listing; an atom short of a coordinate fails to parse.
		File none = write(dir.newFile("none.log"), " SCF Done\n Normal termination\n");
		File bad = write(dir.newFile("bad.log"), LOG.replace("0.,0.,0.74", "0.,0.74"));
		for (File log : new File[] { none, bad }) {
			// Both logs share one output path, so a file left by the first would also fail the
			// check for the second.
			File out = new File(dir.getRoot(), "out.crd");
			assertFalse(new RenviTor(log).writeCrd(out));
			assertFalse(out.exists());
		}
	}
}
