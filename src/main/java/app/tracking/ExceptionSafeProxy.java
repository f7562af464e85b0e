package app.tracking;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Forwards to the wrapped object unchanged, but any exceptions thrown as a result
 * of invoking a target are swallowed and reported out by {@link TrackingUtils#reportError(Throwable)}.
 *
 */
public class ExceptionSafeProxy implements InvocationHandler {

    private final Object target;

    /**
     * Create an instance that invokes the given target.
     * @param target The target to invoke.
     */
    private ExceptionSafeProxy(Object target) {

        this.target = target;
    }

    /**
     * Create a proxy to invoke the given target. The resulting proxy will not be thread-safe
     * unless the target object is.
     *
     * @param target The target to invoke.
     * @param classes Any interfaces that must be implemented by the proxy.
     * @param <T> The type of the target and the resulting object.
     * @return The proxy.
     */
    @SuppressWarnings("unchecked")
    public static <T> T newProxy(T target, Class<?>... classes) {
        // The proxy only implements the listed interfaces, not every interface of the target.
        return (T) Proxy.newProxyInstance(ExceptionSafeProxy.class.getClassLoader(), classes, new ExceptionSafeProxy(target));
    }

    /**
     * Fallback result after a failure: null for references; for primitives newInstance throws, so
     * null is returned too.
     */
    private static Object defaultValueFor(Method method) {
        Class<?> returnType = method.getReturnType();
        try {
            return returnType.isPrimitive() ? returnType.newInstance() : null;
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            // Unwrapping InvocationTargetException reports the target's own exception rather than
            // the reflection wrapper.
            return method.invoke(this.target, args);
        } catch (InvocationTargetException ex) {
            Throwable target = ex.getCause();
            //target can throw whatever it likes, we don't care
            if (target != null) {
                TrackingUtils.reportError(target);
            } else {
                TrackingUtils.reportError(ex);
            }
        } catch (Throwable e) {
            TrackingUtils.reportError(e);
        }

        // Reached only when the call failed; callers get a default instead of an exception.
        return defaultValueFor(method);
    }
}
