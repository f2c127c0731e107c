package unnamed;

import com.gallevia.mobilenoter.ui.lib.listview.item.ExpansionAnimation;

/**
 * Runs the value of an expand or collapse animation at a fixed speed, in pixels per second, from
 * the time the {@link ClipState} started.
 */
final class ExpansionRunner implements ExpansionAnimation
{
    private final ClipState clipState;
    private float speed;
    private float startValue;
    private int offset;

    ExpansionRunner(ClipState clipState)
    {
        this.clipState = clipState;
    }

    /**
     * Starts a run.
     * @param speed pixels per second, below 0 to collapse
     * @param startValue the value at the start
     */
    void start(float speed, float startValue)
    {
        this.speed = speed;
        this.startValue = startValue;
        this.offset = 0;
    }

    /**
     * Adds the height of a row that a collapse run brings in.
     * @param height the row's height
     */
    void addOffset(int height)
    {
        offset += height;
    }

    /**
     * A collapse run counts down from the height of the rows it brings in, so they come down from
     * under the expanded row into place; an expansion run counts up from the start value.
     */
    @Override
    public float getValue()
    {
        return startValue + (speed < 0 ? offset : 0) + speed * clipState.getElapsedSeconds();
    }

    @Override
    public float getDirection()
    {
        return speed;
    }

    @Override
    public float getOffset()
    {
        return offset;
    }
}
