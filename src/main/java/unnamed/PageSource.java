package unnamed;

/**
 * Observable source of the pages a page loader reads; it fires no events of its own yet.
 */
public final class PageSource extends ObservableModel {
}
