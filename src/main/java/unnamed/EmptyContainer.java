package unnamed;

public final class EmptyContainer extends BaseAdapter2 {
}
