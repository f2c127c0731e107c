/*
 * Clones any object by calling its public clone method through reflection. A null input returns
 * null. A non-Cloneable object produces a CloneNotSupportedException that is reported and then
 * thrown. If clone itself throws CloneNotSupportedException, that exception is rethrown unchanged,
 * and any other exception from clone becomes an Error. A missing or inaccessible method is turned
 * into the matching linkage error.
 */
package unnamed;

import util.ErrorUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.http.annotation.Immutable;

@Immutable
public final class ObjectCloner {
    public static Object cloneObject(Object input) throws CloneNotSupportedException {
        if (input == null) {
            return null;
        }
        Object result;
        if (!(input instanceof Cloneable)) {
            CloneNotSupportedException exception = new CloneNotSupportedException();
            ErrorUtil.report(exception);
            throw exception;
        } else {
            Class type = input.getClass();
            Method cloneMethod;
            try {
                // getMethod sees only public methods, so a class that keeps Object's protected
                // clone ends in NoSuchMethodError even though it is Cloneable.
                cloneMethod = type.getMethod("clone", new Class[0]);
            } catch (NoSuchMethodException e) {
                throw new NoSuchMethodError(e.getMessage());
            }

            try {
                // keeps the checked reflection exceptions below catchable
                if (false) {
                    throw (InvocationTargetException) null;
                }
                if (false) {
                    throw (IllegalAccessException) null;
                }
                result = ErrorUtil.invokeMethod(cloneMethod, input, null);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                // Unwrapping the reflection wrapper lets callers see clone's own
                // CloneNotSupportedException, which matches this method's throws clause.
                if (cause instanceof CloneNotSupportedException) {
                    throw (CloneNotSupportedException) cause;
                }

                // Any other cause, runtime exceptions included, is wrapped in an Error.
                throw new Error("Unexpected exception", cause);
            } catch (IllegalAccessException e) {
                throw new IllegalAccessError(e.getMessage());
            }

            return result;
        }
    }

    /**
     * Private, so the class is used only through its static method.
     */
    private ObjectCloner() {
    }
}
