package injection2;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Builds a generated component by deriving its generated class name from the given type and
 * feeding matching objects to the builder's one-argument methods.
 */
public class DaggerInjector {

    @SuppressWarnings("unchecked")
    private static HashMap<Class<?>, HashMap<Class<?>, Method>> setterCache = new HashMap<>();

    /**
     * Example: a nested type "a.b.Outer$Comp" becomes "a.b.DaggerOuter_Comp"; the class must be in
     * a named package, or getPackage() has nothing to give.
     */
    public static <T> T create(Class<T> originalClass, Object... objects) {
        // Build cache for component setter methods.
        cacheSetterMethods(originalClass);
        // Get binary name of the original class
        String originalClassName = originalClass.getName();
        // Get package name of the original class
        String packageClassName = originalClass.getPackage().getName();
        // Build dagger generated class name
        String daggerClassName = (
                packageClassName + ".Dagger" +
                        originalClassName.substring(packageClassName.length() + 1)
        ).replace('$', '_');
        // Resolve dagger class
        try {
            // Get builder method. Call it statically.
            Method builderMethod = Class.forName(daggerClassName).getMethod("builder");
            // Invoked with a null receiver, so builder() has to be static; reflection errors are
            // all rethrown unchecked below.
            Object builderObject = builderMethod.invoke(null);
            // For each single-argument builder method, pass the first matching input object.
            Method[] objectMethods = builderObject.getClass().getMethods();
            // The order of getMethods() is unspecified, so if several builder methods take the
            // same type, which one receives an object is not fixed.
            for (Method builderMethodSetup : objectMethods) {
                Class<?>[] builderMethodArgs = builderMethodSetup.getParameterTypes();
                if (builderMethodArgs.length == 1) {
                    Class<?> builderMethodArg = builderMethodArgs[0];
                    for (Object object : objects) {
                        // Only the first assignable object is passed; a null element in objects
                        // throws here and ends up wrapped in RuntimeException.
                        if (builderMethodArg.isAssignableFrom(object.getClass())) {
                            builderMethodSetup.invoke(builderObject, object);
                            break;
                        }
                    }
                }
            }
            // Get build method. Call it.
            Method buildMethod = builderObject.getClass().getMethod("build");
            //noinspection unchecked
            return (T) buildMethod.invoke(builderObject);
        } catch (Exception e) {
            // Any checked reflection failure, including a missing generated class, reaches the
            // caller as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * Records every public one-argument method of the class by its parameter type, once per class;
     * a later method with the same parameter type replaces an earlier one.
     */
    private static <T> void cacheSetterMethods(Class<T> originalClass) {
        // The map is static and has no synchronization, so concurrent first calls may build the
        // entry twice.
        if (!setterCache.containsKey(originalClass)) {
            HashMap<Class<?>, Method> setterMethods = new HashMap<>();

            // Iterate over setter methods and store
            Method[] methods = originalClass.getMethods();
            for (Method method : methods) {
                Class<?>[] methodArguments = method.getParameterTypes();
                if (methodArguments.length == 1) {
                    setterMethods.put(methodArguments[0], method);
                }
            }

            setterCache.put(originalClass, setterMethods);
        }
    }
}
