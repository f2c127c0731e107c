package unnamed;

/**
 * Angles of a group's expander arrow: pointing right when collapsed, down when expanded.
 */
public final class ExpanderAngles {
    private static final float COLLAPSED = 0.0f;
    private static final float EXPANDED = 90.0f;

    private ExpanderAngles() {
    }

    public static float angleFor(boolean expanded) {
        return expanded ? EXPANDED : COLLAPSED;
    }
}
