/*
 * A final, concrete entity that passes its name to AbstractNamedEntity and adds nothing else.
 */
package unnamed;

public final class NamedEntity extends AbstractNamedEntity {
    public NamedEntity(String name) {
        super(name);
    }
}
