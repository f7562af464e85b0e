/*
 * Contract over a source T with Options: a returns a boolean check, and b builds a Resource<Z> at
 * a given width and height.
 */
package com.bumptech.glide.load;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;


public interface f_2<T, Z>
{
    Resource<Z> b(final T source, final int width, final int height, final Options options) throws IOException;
    
    boolean a(final T source, final Options options) throws IOException;
}
