package app.transcode;

import bytes.BytesResource;

import gif.GifDrawable;

import java.nio.ByteBuffer;

import options.Options;

import resource.Resource;

import util.ByteBufferUtil;

public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    public GifDrawableBytesTranscoder() {
    }

    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode, Options options) {
        GifDrawable gifData = toTranscode.get();
        // The bytes come from the drawable's buffer, and unlike the bitmap path the source
        // resource is not recycled here.
        ByteBuffer byteBuffer = gifData.getBuffer();
        return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
