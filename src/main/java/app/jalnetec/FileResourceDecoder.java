/*
 * Glide decoder that accepts every File source and returns it wrapped as a resource, ignoring the
 * width, height and options.
 */
package app.jalnetec;

import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

import com.bumptech.glide.load.Options;

/**
 * Class for decoding a File file
 */
public class FileResourceDecoder implements ResourceDecoder<File, File> {
    @Override
    public boolean handles(File source, Options options) {
        // Always returning true means this decoder claims any File it is registered for.
        return true;
    }

    @Override
    public Resource<File> decode(File source, int width, int height, Options options) {
        return new FileDataFetcher(source);
    }
}
