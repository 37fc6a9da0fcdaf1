/*
 * Two map modes, each with an int code and a display name. getValueOf finds a mode by exact,
 * case-sensitive name and throws IllegalArgumentException when none matches.
 */
package fr.nornetor.core.map;

/**
 * Map modes
 */
public enum MapMode {
	Online(0, "Online"), Offline(1, "Offline");

	private int mode;
	private String name;

	MapMode(int size, String name) {
		this.mode = size;
		this.name = name;
	}

	public int getMode() {
		return mode;
	}

	public String getName() {
		return name;
	}

	public static MapMode getValueOf(String name) {
		for (MapMode e : MapMode.values()) {
			if (e.name.equals(name)) {
				return e;
			}
		}
		throw new IllegalArgumentException("No enum const " + MapMode.class.getName() + " for name '" + name + "'");
	}
}
