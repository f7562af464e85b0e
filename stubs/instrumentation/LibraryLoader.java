// Stand-in for the loader flag of an app-monitoring agent: set once the agent's native library has
// been loaded in this process. No agent runs here.
package instrumentation;

public final class LibraryLoader {

    public static volatile boolean loaded;

    private LibraryLoader() {
    }
}
