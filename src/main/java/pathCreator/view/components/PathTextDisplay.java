/*
 * Shows a PathHolder's content as styled text in a text pane and sends edited text back to it.
 * Every list event from the holder rebuilds the whole text from unparse. parse hands the current
 * lines to the holder as a Vector.
 */
package pathCreator.view.components;

import java.awt.Font;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JTextPane;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.text.BadLocationException;

import pathCreator.path.PathHolder;

import util.StyledString;
import util.StyledText;

public class PathTextDisplay extends JTextPane implements ListDataListener {

	public PathTextDisplay(PathHolder pathHolder){
		super();
		this.pathHolder = pathHolder;
		this.pathHolder.addListDataListener(this);
		setText(pathHolder.unparse());	
		// fontsize is still 0 at this point; the next call sets the real size of 11.
		setFontName(FONTS[0]);
		setFontSize(11);
	}
	public void setText(StyledText text) {
		// The caret is restored only if it lies strictly before the end of the new text; otherwise
		// it stays where the inserts left it.
		int caretPosition = getCaretPosition();
		setText("");
		Iterator<StyledString> it = text.iterator();
		while(it.hasNext()) {
			StyledString string = it.next();
			try {
				// Each styled piece is appended at the current end, with its own attributes.
				getDocument().insertString(getDocument().getLength(), string.string, string.style);
			} catch (BadLocationException e) {
				// this should never happen
				e.printStackTrace();
			}
		}
		if (caretPosition < getDocument().getLength()) {
			setCaretPosition(caretPosition);
		}
	}
	public void setFontName(String fontname) {
		this.fontname = fontname;
		setFont(new Font(fontname,Font.PLAIN,fontsize));
	}
	public void setFontSize(int fontsize) {
		this.fontsize = fontsize;
		setFont(new Font(fontname,Font.PLAIN,fontsize));		
	}
	public final static String[] FONTS = 
			{"Courier New", "Verdana", "Calibri", "Tahoma", "Comic Sans MS", "Arial", "Times New Roman", "Papyrus"};
	
	private PathHolder pathHolder;
	private String fontname;
	private int fontsize;
	public void parse(){
		// String.split drops trailing empty strings, so blank lines at the end of the text are not
		// passed to the holder.
		String[] lines = this.getText().split(System.lineSeparator());
		Vector<String> v = new Vector<String>();
		for (int i = 0; i < lines.length; i++) {
			v.add(lines[i]);
		}
		pathHolder.parse(v);
	}
	@Override
	public void contentsChanged(ListDataEvent event) {
		setText(pathHolder.unparse());
	}
	@Override
	public void intervalAdded(ListDataEvent event) {
		contentsChanged(event);
	}
	@Override
	public void intervalRemoved(ListDataEvent event) {
		contentsChanged(event);
	}
}
