/*
 * Funnels each of its error entry points into report, which logs at FINE on one shared logger. It
 * also wraps three platform calls, whose results and checked exceptions pass through unchanged.
 */
package util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The one hook the tree calls before it throws or swallows an error, and the few platform calls
 * it routes through here. Errors are logged, nothing else.
 */
public final class ErrorUtil {

    private static final Logger LOG = Logger.getLogger("mobilenoter");

    private ErrorUtil() {
    }

    /**
     * Every other error method here delegates to this one, so a change of level or logger here
     * changes them all.
     */
    public static void report(Throwable error) {
        // String.valueOf turns a null error into the message "null" instead of throwing.
        LOG.log(Level.FINE, String.valueOf(error), error);
    }

    public static void onThrow(Throwable error) {
        report(error);
    }

    public static void record(Throwable error) {
        report(error);
    }

    public static void reportError(Throwable error) {
        report(error);
    }

    public static void register(Throwable error) {
        report(error);
    }

    /**
     * File.length gives 0 for a file that does not exist, as for an empty one.
     */
    public static long fileLength(File file) {
        return file.length();
    }

    public static Object invokeMethod(Method method, Object target, Object[] args)
            throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }

    public static PackageInfo getPackageInfo(PackageManager manager, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return manager.getPackageInfo(packageName, flags);
    }
}
