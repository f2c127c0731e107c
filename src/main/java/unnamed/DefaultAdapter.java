package unnamed;

/**
 * Declares nothing of its own. All behaviour comes from ObservableModel.
 */
final class DefaultAdapter extends ObservableModel {
}
