package app.tracking;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * A reentrancy-safe proxy. This proxy forwards all callers trying to invoke the proxied class to
 * the wrapped object and reports the calls to the CSA logger. Re-entrancy is disabled. If an API
 * call is already in progress and a method on the proxied interface is called, then the delegate
 * is immediately invoked.
 *
 */
public class ReentrantSafeProxy<T> implements InvocationHandler {

    private final T target;

    /**
     * Protects the logger from re-entrancy.
     */
    private final ThreadLocal<Boolean> inCall = new ThreadLocal<Boolean>() {
        @Override
        public Boolean initialValue() {
            return Boolean.FALSE;
        }
    };

    private ReentrantSafeProxy(T target) {
        this.target = target;
    }

    @SuppressWarnings("unchecked")
    public static <T> T newProxy(T target, Class<?>... classes) {
        return (T) Proxy.newProxyInstance(ReentrantSafeProxy.class.getClassLoader(), classes, new ReentrantSafeProxy<T>(target));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Only the outermost call on a thread logs; nested proxy calls skip logging and go
        // straight to the target.
        boolean reentrancy = this.inCall.get();
        try {
            // does not log getters and isNonNull
            if (!reentrancy && Csa.getLogger().isEnabled() && !(
                    method.getName().startsWith("get") ||
                            "isNonNull".equals(method.getName())
            )) {
                this.inCall.set(Boolean.TRUE);
                //log method
                Csa.getLogger().logApiCall(TrackingUtils.formatCall(method.getName(), args));
            }
            return method.invoke(target, args);
        } finally {
            // Only the outermost call resets the flag, so nested calls cannot clear it early.
            if (!reentrancy) {
                this.inCall.set(Boolean.FALSE);
            }
        }
    }
}
