/*
 * Turns a Drawable resource into bytes by dispatching on its runtime type. A BitmapDrawable has
 * its bitmap re-wrapped as a pool-backed BitmapResource and sent through the bitmap transcoder. A
 * GifDrawable goes through the GIF transcoder as is. Any other drawable type yields null.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.engine.Resource;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    private final BitmapPool bitmapPool;
    private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(BitmapPool bitmapPool, ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder, ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Drawable> toTranscode, Options options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // BitmapResource.obtain ties the bitmap to bitmapPool, so if the bitmap transcoder
            // recycles its input, as BitmapBytesTranscoder does, the bitmap is handed back to the
            // pool.
            return this.bitmapTranscoder.transcode(BitmapResource.obtain(((BitmapDrawable)drawable).getBitmap(), this.bitmapPool), options);
        } else {
            return drawable instanceof GifDrawable ? this.gifTranscoder.transcode(asGifResource(toTranscode), options) : null;
        }
    }

    private static Resource<GifDrawable> asGifResource(Resource<Drawable> toTranscode) {
        // This unchecked cast is valid only because the caller has already checked that the
        // drawable is a GifDrawable.
        return (Resource)toTranscode;
    }
}
