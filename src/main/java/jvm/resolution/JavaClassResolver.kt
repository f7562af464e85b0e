/*
 * Resolves a Java class model to a ClassDescriptor by one of three routes: a named class from
 * source comes from the resolver cache, a top-level class from the first package fragment of its
 * parent package, and a nested class by recursing through its outer class's inner-class scope. Any
 * step that finds nothing yields null.
 */
package jvm.resolution

import app.descriptors.LookupLocation
import app.types.loopcheck.ClassDescriptor
import javacache.JavaResolverCache
import javamodel.JavaClass
import javamodel.JavaClassSource
import packagefragments.PackageFragmentProvider

class JavaClassResolver(
    packageFragmentProvider: PackageFragmentProvider,
    private val javaResolverCache: JavaResolverCache,
) {
    val packageFragmentProvider: PackageFragmentProvider

    fun resolveClass(javaClass: JavaClass): ClassDescriptor? {
        val fqName = javaClass.fqName
        // This check runs before the outer-class test, so a named source class comes from the
        // cache even when it is nested.
        if (fqName != null && javaClass.lightClassOriginKind == JavaClassSource.SOURCE) {
            return javaResolverCache.getClass(fqName)
        }

        val outerClass = javaClass.outerClass
        if (outerClass == null) {
            if (fqName == null) return null

            val packageFragment = packageFragmentProvider.getPackageFragments(fqName.parent()).firstOrNull()
            if (packageFragment != null) {
                return packageFragment.findClassByJavaClass(javaClass)
            }
            return null
        }

        // Nested classes are looked up in the inner-class scope of their resolved outer class.
        val parentClass = resolveClass(outerClass)
        val parentClassScope = parentClass?.innerClassesScope

        // A classifier that is not a ClassDescriptor becomes null through the safe cast.
        return parentClassScope
            ?.getContributedClassifier(javaClass.name, LookupLocation.FROM_JAVA_LOADER) as? ClassDescriptor
    }

    init {
        this.packageFragmentProvider = packageFragmentProvider
    }
}
