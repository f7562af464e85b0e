package util2;

public class MemoryUtil {
    private static final Runtime runtime = Runtime.getRuntime();

    public static long freeMemory() {
        return runtime.freeMemory();
    }

    public static int usagePercent() {
        long max = maxMemory();
        // The used-bytes value is total minus free, i.e. heap currently in use;
        // for example max 512, total 200 and free 50 gives 150, or 29 percent.
        return (int) (bytesUsedBy(max) * 100 / max);
    }

    public static long maxMemory() {
        return runtime.maxMemory();
    }

    public static long bytesUsedBy(long max) {
        return totalMemory() - freeMemory();
    }

    public static long totalMemory() {
        return runtime.totalMemory();
    }
}
