package unnamed;

/**
 * A header row; its rows show at first.
 */
public abstract class ExpandableListItem extends AnimatedListItem
{
    /**
     * @param childCount the rows below that belong to this header
     */
    protected ExpandableListItem(int childCount)
    {
        super(childCount, true);
    }

    @Override
    public boolean isHeader()
    {
        return true;
    }
}
