/*
 * Names the three point-editing modes, with lower-case labels given by toString.
 */
package pathCreator.path;

public enum PathEditMode {

	ADD("add"), DRAG("drag"), DELETE("delete");

	private final String name;

	private PathEditMode(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
