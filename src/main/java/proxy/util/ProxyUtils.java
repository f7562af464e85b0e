package proxy.util;

import android.annotation.SuppressLint;
import android.os.Build;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Collection;

@SuppressLint("BanTargetApiAnnotation")
public class ProxyUtils {

    /**
     * A null handler returns null instead of a proxy, so callers must null-check. The proxy
     * implements only iface and uses this class's loader.
     */
    public static <T> T newProxy(Class<T> iface, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return iface.cast(Proxy.newProxyInstance(
                ProxyUtils.class.getClassLoader(),
                new Class<?>[] { iface },
                handler));
    }

    /**
     * @return true if the values contain the flag, or, on "eng" and "userdebug" builds,
     * the flag with a ":dev" suffix.
     */
    public static boolean isFlagEnabled(Collection<String> values, String flag) {
        // Release builds match only the exact flag. For flag "x" on a userdebug build, "x:dev"
        // also counts.
        return values.contains(flag) ||
               isDebugBuild() && values.contains( flag + ":dev" );
    }

    private static boolean isDebugBuild() {
        return "eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE);
    }
}
