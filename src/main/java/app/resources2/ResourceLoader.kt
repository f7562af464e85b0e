/*
 * Opens a classpath resource through this class's loader, falling back to the system loader.
 * Returns null if neither finds it.
 */
package app.resources2

import java.io.InputStream

class ResourceLoader {

    fun loadResource(path:String):InputStream? {
        val classLoader = ResourceLoader::class.java.classLoader
        return classLoader?.getResourceAsStream(path) ?: ClassLoader.getSystemResourceAsStream(path)

    }
}
