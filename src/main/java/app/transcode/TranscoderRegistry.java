/*
 * Maps pairs of decoded and target classes to transcoders. A lookup first short-circuits to the
 * identity transcoder when the decoded class is already assignable to the target. Otherwise the
 * entries are scanned in registration order and the first match wins. Every public method
 * synchronizes on the registry, so registration and lookups can run on different threads.
 */
package app.transcode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TranscoderRegistry {
    /**
     * Registration order matters: an earlier, broader entry shadows a later, more specific one in
     * getTranscoder.
     */
    private final List<TranscoderEntry<?, ?>> entries = new ArrayList();

    public TranscoderRegistry() {
    }

    public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(Class<Z> decodedClass, Class<R> transcodedClass) {
        // Example: asking for Bitmap to Object returns UnitTranscoder, since every Bitmap already
        // is an Object.
        if (transcodedClass.isAssignableFrom(decodedClass)) {
            return (ResourceTranscoder<Z, R>) UnitTranscoder.get();
        } else {
            Iterator iterator = this.entries.iterator();

            TranscoderEntry entry;
            do {
                if (!iterator.hasNext()) {
                    // Reached only when no entry matches, so a transcoder must be registered
                    // before this pair is requested.
                    throw new IllegalArgumentException("No transcoder registered to transcode from " + decodedClass + " to " + transcodedClass);
                }

                entry = (TranscoderEntry) iterator.next();
            } while (!entry.matches(decodedClass, transcodedClass));

            return entry.transcoder;
        }
    }

    /**
     * Returns an empty list when nothing matches, the target class once on the identity path, and
     * otherwise the target class once per matching entry, so the list can hold duplicates.
     */
    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(Class<Z> decodeClass, Class<R> transcodeClass) {
        List<Class<R>> classes = new ArrayList();
        if (transcodeClass.isAssignableFrom(decodeClass)) {
            classes.add(transcodeClass);
            return classes;
        } else {
            Iterator iterator = this.entries.iterator();

            while (iterator.hasNext()) {
                TranscoderEntry<?, ?> entry = (TranscoderEntry) iterator.next();
                if (entry.matches(decodeClass, transcodeClass)) {
                    classes.add(transcodeClass);
                }
            }

            return classes;
        }
    }

    public synchronized <Z, R> void register(Class<Z> decodedClass, Class<R> transcodedClass, ResourceTranscoder<Z, R> transcoder) {
        this.entries.add(new TranscoderEntry(decodedClass, transcodedClass, transcoder));
    }

    private static final class TranscoderEntry<Z, R> {
        private final Class<Z> decodedClass;
        private final Class<R> transcodedClass;
        final ResourceTranscoder<Z, R> transcoder;

        TranscoderEntry(Class<Z> decodedClass, Class<R> transcodedClass, ResourceTranscoder<Z, R> transcoder) {
            this.decodedClass = decodedClass;
            this.transcodedClass = transcodedClass;
            this.transcoder = transcoder;
        }

        public boolean matches(Class<?> dataClass, Class<?> resourceClass) {
            // Matches when the entry accepts the requested data class or a subclass of it, and its
            // output can be used as the requested type; for example, a Drawable to byte[] entry
            // matches a request for BitmapDrawable to byte[].
            return this.decodedClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(this.transcodedClass);
        }
    }
}
