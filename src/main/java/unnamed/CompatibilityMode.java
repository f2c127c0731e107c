/*
 * Defines two fixed modes, STRICT and BROWSER_COMPATIBLE, with a lookup by exact constant name and
 * an accessor that returns a copied array.
 */
package unnamed;

public enum CompatibilityMode {
      STRICT,


      BROWSER_COMPATIBLE;


    private static CompatibilityMode fromName(String name){

        // Enum.valueOf throws IllegalArgumentException when no constant has exactly this name, and
        // NullPointerException when name is null.
        return Enum.                                     valueOf(CompatibilityMode.class,name);
    }


    public static CompatibilityMode[] all() {
        return values().clone();
    }
}
