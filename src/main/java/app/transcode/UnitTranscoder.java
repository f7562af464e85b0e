/*
 * An identity transcoder that returns its input resource unchanged. One shared instance serves
 * every type, and the unchecked cast in get() holds because transcode never touches Z.
 */
package app.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    private static final UnitTranscoder<?> UNIT_TRANSCODER = new UnitTranscoder();

    public UnitTranscoder() {
    }

    public static <Z> ResourceTranscoder<Z, Z> get() {
        return (ResourceTranscoder<Z, Z>) UNIT_TRANSCODER;
    }

    @Override
    public Resource<Z> transcode(Resource<Z> toTranscode, Options options) {
        return toTranscode;
    }
}
