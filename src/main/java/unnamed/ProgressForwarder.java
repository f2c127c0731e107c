/*
 * Adapts a ProgressReporter to LongDoubleTest, forwarding every progress pair and always returning
 * true.
 */
package unnamed;

final class ProgressForwarder
implements LongDoubleTest
{
    private ProgressReporter target;

    ProgressForwarder(ProgressReporter target)
    {
        this.target= target;
    }

    @Override
    public final boolean test(long current, double total)
    {
        target.report(current, total);
        return true;
    }
}
