/*
 * Checks PathHolder's text round trip for file versions 1.0, 1.1 and 1.2, including comment lines
 * ahead of the file. It also checks that removing a path keeps the selection, that unknown
 * versions are refused, how PathPoint formats numbers, and how mirroring renames a path.
 */
package pathCreator.path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.junit.jupiter.api.Test;

import util.StyledString;

public class PathHolderTest {

	/**
	 * Joins the strings of the styled parts that unparse returns, dropping their styles.
	 */
	static String text(PathHolder holder) {
		StringBuilder s = new StringBuilder();
		for (StyledString part : holder.unparse())
			s.append(part.string);
		return s.toString();
	}

	/**
	 * Splits on newlines into one list element per line; String.split drops trailing empty
	 * strings.
	 */
	static void parse(PathHolder holder, String text) {
		holder.parse(new ArrayList<String>(Arrays.asList(text.split("\n"))));
	}

	@ParameterizedTest
	@ValueSource(strings = {
			"SC4PATHS\n1.0\n1\n3\n-- car_0_2\n1\n0\n0\n2\n2\n1,2,0\n3,4,5",
			"SC4PATHS\n1.1\n1\n2\n3\n-- car_0_2\n1\n0\n0\n2\n1\n1,2,0",
			"SC4PATHS\n1.2\n2\n2\n3\n-- car_0_2\n1\n0\n0\n2\n9\n1\n1,2,0\n-- sim_1_3\n2\n1\n1\n3\n0\n0" })
	public void parsesAndWritesEachVersionKeepingComments(String file) {
		PathHolder holder = new PathHolder();
		parse(holder, "first comment\nsecond\n" + file);
		// The two leading lines come back joined, with no newline between them, while the rest of
		// the file returns exactly as given.
		assertEquals("first commentsecond\n" + file, text(holder));
	}

	@Test
	public void removingAnEarlierPathKeepsTheSelection() {
		PathHolder holder = new PathHolder();
		Path second = new Path("car_2_0");
		holder.add(second);
		holder.add(new Path("sim_0_2"));
		holder.setSelectedItem(second);
		// Removes the path ahead of the selected one, so the selected object must stay the same
		// even though its index drops from 1 to 0.
		holder.remove(holder.get(0));
		assertSame(second, holder.getSelectedItem());
	}

	@Test
	public void refusesOtherVersions() {
		PathHolder holder = new PathHolder();
		assertThrows(IllegalArgumentException.class, () -> holder.setVersion(1.3));
		// The refused version leaves the holder's first path at 1.2.
		assertEquals(1.2, holder.get(0).version);
	}

	@Test
	public void pointsHaveAtMostFourDecimalsAndADot() {
		Locale locale = Locale.getDefault();
		// The German locale writes decimals with a comma, so the expected dot shows the formatting
		// ignores the default locale. 1.23456 rounds to 1.2346.
		Locale.setDefault(Locale.GERMANY);
		try {
			PathPoint point = new PathPoint(0, 0, 0);
			point.parse("1.23456,-2.5,3");
			assertEquals("1.2346,-2.5,3", point.unparse());
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void mirroringAcrossTheEndsKeepsTheName() {
		Path path = new Path("car_1_3");
		path.enter = 1;
		path.exit = 3;
		path.mirrorX();
		assertEquals("car_1_3", path.pathName);
		// Mirroring in X keeps car_1_3, while mirroring in Y swaps enter and exit in the name.
		path.mirrorY();
		assertEquals("car_3_1", path.pathName);
	}
}
