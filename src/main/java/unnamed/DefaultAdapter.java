package unnamed;

/**
 * Declares nothing of its own. All behaviour comes from BaseAdapter2.
 */
final class DefaultAdapter extends BaseAdapter2 {
}
