/*
 * Checks that DefaultLookAndFeel.main prints each installed look-and-feel class name on its own
 * line, by capturing standard output and comparing it with a list built from UIManager.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

public class DefaultLookAndFeelTest {

	@Test
	public void printsOneClassNameALine() {
		StringBuilder expected = new StringBuilder();
		for (UIManager.LookAndFeelInfo lf : UIManager.getInstalledLookAndFeels())
			expected.append(lf.getClassName()).append(System.lineSeparator());
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			DefaultLookAndFeel.main(new String[0]);
		} finally {
			// Restoring in finally keeps standard output working for later tests even if main
			// throws.
			System.setOut(out);
		}
		assertEquals(expected.toString(), printed.toString());
	}
}
