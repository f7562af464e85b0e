/*
 * Builds EventTracker proxies that fan each call out to whichever of the marketing session and the
 * main session are active, and to a fallback implementation when neither is. The handler holds no
 * state, so every proxy returned by create behaves the same.
 */
package app.tracking;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ProxyDispatcher implements InvocationHandler {

    /**
     * Built by NoOpProxy for EventTracker; it receives calls only when no session is active.
     */
    private static final CsaController fallbackApi = (CsaController) NoOpProxy.newNoOpProxy(EventTracker.class);

    private ProxyDispatcher() {
    }

    public static EventTracker create() {
        ClassLoader classLoader = EventTracker.class.getClassLoader();
        Class<?>[] interfaces = new Class<?>[]{EventTracker.class};
        return (EventTracker) Proxy.newProxyInstance(classLoader, interfaces, new ProxyDispatcher());
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Only void methods can be fanned out to several targets, because there is no single
        // result to return. Object methods such as toString or hashCode also reach this handler
        // and are rejected here.
        if (method.getReturnType() != Void.TYPE) {
            throw new IllegalArgumentException("Cannot support non-void data API method=" + method + "; return=" + method.getReturnType());
        }

        Activatable m = Csa.getMarketingSession();
        Activatable s = Csa.getSession();
        // Captured before either session is called, so the fallback decision is not affected by
        // what the forwarded calls do to session state. Both sessions receive the same arguments
        // and must implement the method's interface for the reflective call to be accepted.
        boolean before = m.isActive() || s.isActive();
        if (m.isActive()) {
            method.invoke(m, args);
        }
        if (s.isActive()) {
            method.invoke(s, args);
        }
        // no active session: hand the call to the fallback implementation
        if (before == false) {
            method.invoke(fallbackApi, args);
        }
        return null;
    }

}
