/*
 * Plugs into Glide as a decoder that accepts every Drawable and wraps it unchanged as a resource.
 * It ignores the requested width, height and options, and a null input yields a null resource.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public class DrawableDecoder implements ResourceDecoder<Drawable, Drawable> {
    @Override
    public Resource<Drawable> decode(Drawable drawable, int width, int height, Options options) {
        return DrawableResourceWrapper.wrap(drawable);
    }

    @Override
    public boolean handles(Drawable drawable, Options options) {
        return true;
    }
}
