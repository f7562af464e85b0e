/*
 * Holds one shared FqName for kotlin.internal.PlatformDependent, built once when the class loads
 * and returned by the static getter.
 */
package reflect.classid;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class PlatformDependentIds {
    private static final FqName platformDependentId = new FqName("kotlin.internal.PlatformDependent");

    public static final FqName getPlatformDependentId() {
        return platformDependentId;
    }
}
