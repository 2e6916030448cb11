/*
 * Pairs a text fragment with a Swing attribute set; the two-argument constructor builds a style
 * holding only a foreground colour.
 */
package util;

import java.awt.Color;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class StyledString {

    public SimpleAttributeSet style;
    public String string;

    public StyledString() {}

    public StyledString(Color c, String s) {
        style = new SimpleAttributeSet();
        StyleConstants.setForeground(style, c);
        string = s;
    }
}
