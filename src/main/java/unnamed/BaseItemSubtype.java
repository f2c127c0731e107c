package unnamed;

/**
 * Adds no members; behaviour comes entirely from ObservableModel.
 */
public final class BaseItemSubtype extends ObservableModel {

}
