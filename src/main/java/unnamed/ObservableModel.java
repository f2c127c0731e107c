package unnamed;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Base of the observable models: views register as listeners and the model fires a property change
 * whenever a value they show changes. changeSupport and propertyChangeSupport are one object under
 * the two names its subclasses use.
 */
public abstract class ObservableModel {
    protected final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    public final PropertyChangeSupport propertyChangeSupport = changeSupport;

    public final void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public final void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    public final void addListener(PropertyChangeListener listener) {
        addPropertyChangeListener(listener);
    }

    public final void removeListener(PropertyChangeListener listener) {
        removePropertyChangeListener(listener);
    }
}
