/*
 * A client cookie built on BasicClientCookie that keeps its own name, port list and discard flag,
 * each replaced through StatusListener callbacks. A set discard flag makes the cookie count as
 * non-persistent and as expired for any date, whatever the base cookie says. clone gives the copy
 * its own port array.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;

import org.apache.http.annotation.NotThreadSafe;
import org.apache.http.impl.cookie.BasicClientCookie;

@NotThreadSafe
public final class PortedCookie extends BasicClientCookie implements StatusListener, Serializable {

    private static final long SERIAL_VERSION_ID = -7744598295706617057L;

    private String name;

    private int[] ports;

    private boolean discard;

    public PortedCookie(final String name, final String value) {
        super(name, value);
        this.name = name;
    }

    @Override
    public final int[] getPorts() {
        return this.ports;
    }

    @Override
    public final void onIndicesChanged(int[] ports) {
        this.ports = ports;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void onMessage(String name) {
        // Changes only the name returned by getName; the name held by the base cookie stays as it
        // was given to the constructor.
        this.name = name;
    }

    // the flag takes the value passed
    @Override
    public final void onToggle(boolean toggle) {
        this.discard = toggle;
    }

    @Override
    public final boolean isPersistent() {
        return !this.discard && super.isPersistent();
    }

    @Override
    public final boolean isExpired(final Date date) {
        return (this.discard || super.isExpired(date));
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        PortedCookie clone = (PortedCookie) super.clone();
        // A null port list stays null in the clone.
        if (this.ports != null) {
            clone.ports = this.ports.clone();
        }
        return clone;
    }
}
