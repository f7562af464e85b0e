package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import bitmap.BitmapDrawableResource;

import options.Options;

import resource.Resource;

import util.Checks;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    private final Resources resources;

    public BitmapDrawableTranscoder(Resources resources) {
        // A null Resources is rejected at construction, so every later transcode can build
        // drawables with it.
        this.resources = Checks.checkNotNull(resources);
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, Options options) {
        return BitmapDrawableResource.obtain(this.resources, toTranscode);
    }
}
