/*
 * Reads a file's lines once, at construction. getCrd joins each run of lines from one starting
 * with 1\1\ to one ending in @, dropping each line's first character, then splits the text on
 * backslashes and reformats the fields; writeCrd saves the result.
 */
package renvitor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;

public class RenviTor {

	private ArrayList<String> lines = new ArrayList<String>();

	public RenviTor(File file) {
		try (BufferedReader buf = new BufferedReader(new FileReader(file))) {
			while(buf.ready()){
				lines.add(buf.readLine());
			}
		} catch (Exception e) {
			// A partly read file gives no listing.
			lines.clear();
			e.printStackTrace();
		}
	}

	public String getCrd() {
		int fl = 0;
		int cl = 0;
		boolean arc = false;
		String s = "";
		String rs = "";
		String[] ss = null;
		String[] sc = null;
		for (int i = 0; i < this.lines.size(); i++) {
			if (this.lines.get(i).trim().startsWith("1\\1\\")) {
				arc = true;
			}
			if (arc) {
				s = s + this.lines.get(i).substring(1);
			}
			if (this.lines.get(i).trim().endsWith("@")) {
				arc = false;
			}
		}
		ss = s.split("\\\\");
		// Empty fields, from doubled backslashes, are counted in fl. Fields before the first one
		// are dropped, and each later one adds a line break while at least three fields remain.
		// Fields in the third section are split on commas, the first into two integers and the
		// rest into a label and three numbers; other fields are copied one per line.
		for (int i = 0; i < ss.length; i++) {
			if (ss[i].equals("")) {
				if ((fl++ != 0) && (ss.length - i >= 3)) {
					rs = rs + System.getProperty("line.separator");
				}
			} else if (fl == 3) {
				sc = ss[i].split(",");
				if (cl++ == 0) {
					rs += String.format("%1d %1d\n", Integer.parseInt(sc[0]), Integer.parseInt(sc[1]));
				} else {
					rs += String.format("%s %16.10f %16.10f %16.10f\n", sc[0],
							Double.parseDouble(sc[1]), Double.parseDouble(sc[2]),
							Double.parseDouble(sc[3]));
				}
			} else if (fl != 0) {
				if (!ss[i].equals("@")) {
					rs = rs + ss[i] + System.getProperty("line.separator");
				}
			}
		}
		return rs;
	}

	public void printCrd() {
		System.out.print(getCrd());
	}

	public boolean writeCrd(File outputfile) {
		boolean bl = false;
		String tmp = null;
		try {
			tmp = getCrd();
			// An empty listing writes no file and returns false.
			if (!tmp.equals("")) {
				try (FileWriter fwrite = new FileWriter(outputfile)) {
					fwrite.write(tmp);
				}
				bl = true;
			} else {
				bl = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			bl = false;
		}
		return bl;
	}
}
