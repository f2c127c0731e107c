package unnamed;

/**
 * An entry that holds just its row.
 * @param <T> the row type
 */
public final class SimpleItemNode<T> implements ItemNode<T>
{
    private final T item;

    public SimpleItemNode(T item)
    {
        this.item = item;
    }

    @Override
    public T getItem()
    {
        return item;
    }
}
