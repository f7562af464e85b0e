/*
 * Extracts the encoded GIF data behind a GifDrawable as a byte array, without re-encoding any
 * frames.
 */
package app.transcode;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.ByteBufferUtil;

public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    public GifDrawableBytesTranscoder() {
    }

    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode, Options options) {
        GifDrawable gifData = toTranscode.get();
        ByteBuffer byteBuffer = gifData.getBuffer();
        // Unlike the bitmap transcoder, this one leaves the input resource unrecycled after
        // reading its buffer.
        return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
