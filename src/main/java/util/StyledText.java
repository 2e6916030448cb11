/*
 * An ordered, growable sequence of coloured text fragments.
 */
package util;

import java.util.Vector;

public class StyledText extends Vector<StyledString>{
}
