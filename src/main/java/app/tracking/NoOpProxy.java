/*
 * Dynamic-proxy handler for any set of interfaces. Every call except one named isNonNull is
 * reported to the logger as made before CSA was initialised, and each call returns a fixed default
 * value. Csa fills its session slots with such a proxy until a session is started.
 */
package app.tracking;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Proxy that reports calls made while CSA is not started and returns default values.
 *
 */
public class NoOpProxy implements InvocationHandler {

    private NoOpProxy() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T newNoOpProxy(Class<?>... classes) {
        return (T) Proxy.newProxyInstance(ReentrantSafeProxy.class.getClassLoader(), classes, new NoOpProxy());
    }

    /**
     * Primitives get false, char 0, or -1 in their own numeric type, e.g. a long method yields
     * -1L; void and object return types get null.
     */
    private static Object defaultValueFor(Method method) {
        Class<?> returnType = method.getReturnType();
        try {
            if (returnType.isPrimitive()) {
                if (returnType == Boolean.TYPE) {
                    return Boolean.FALSE;
                } else if (returnType == Character.TYPE) {
                    return (char) 0;
                } else if (returnType == Byte.TYPE) {
                    return (byte) -1;
                } else if (returnType == Short.TYPE) {
                    return (short) -1;
                } else if (returnType == Integer.TYPE) {
                    return -1;
                } else if (returnType == Long.TYPE) {
                    return -1L;
                } else if (returnType == Float.TYPE) {
                    return -1F;
                } else if (returnType == Double.TYPE) {
                    return -1D;
                }
            }
        } catch (Throwable e) {
            return null;
        }
        return null;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        try {
            // Calls named isNonNull skip the warning but still return the default value.
            if (!"isNonNull".equals(method.getName())) {
                Csa.getLogger().logCsaNotInitialized(method);
            }
        } catch (Throwable e) {
            // A failure in the logger is reported rather than thrown, so the default is still
            // returned.
            TrackingUtils.reportError(e);
        }
        return defaultValueFor(method);
    }
}
