package unnamed;

/**
 * Something known by a name.
 */
public abstract class AbstractNamedEntity {
    private final String name;

    protected AbstractNamedEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
