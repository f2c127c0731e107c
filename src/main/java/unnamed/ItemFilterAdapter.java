/*
 * Accepts every item, after putting it with its encoded date into the table given at construction.
 */
package unnamed;

final class ItemFilterAdapter implements ItemFilter
{
    ItemFilterAdapter(HashTable sink)
    {
        this.sink = sink;
    }

    @Override
    public final boolean accept(Object item, int encodedDate)
    {
        sink.put(item,encodedDate);
        return true;
    }

    private HashTable sink;
}
