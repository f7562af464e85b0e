/*
 * Wraps a Bitmap resource as a BitmapDrawable resource bound to the given Resources, using Glide's
 * lazy drawable resource instead of compressing or re-decoding the bitmap.
 */
package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    private final Resources resources;

    public BitmapDrawableTranscoder(Resources resources) {
        // A null Resources is rejected at construction rather than when a drawable is first built.
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, Options options) {
        return LazyBitmapDrawableResource.obtain(this.resources, toTranscode);
    }
}
