package unnamed;

/**
 * An entry of an animated list, holding its row.
 * @param <T> the row type
 */
public interface ItemNode<T>
{
    T getItem();
}
