package unnamed;

/**
 * Presents a model in a title action bar; TitleActionBar attaches and detaches it.
 */
public interface ActionBarPresenter {
    void attach(TitleActionBar bar);

    void detach(TitleActionBar bar);
}
