package unnamed;

/**
 * Adds no members; behaviour comes entirely from BaseAdapter2.
 */
public final class BaseItemSubtype extends BaseAdapter2 {

}
