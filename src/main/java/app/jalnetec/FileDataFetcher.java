/*
 * Holds a File as a WrappedResource, so a decoder can hand it back as a resource.
 */
package app.jalnetec;

import app.resource.WrappedResource;

import java.io.File;

public class FileDataFetcher extends WrappedResource<File> {

    public FileDataFetcher(File resource) {
        super(resource);
    }

}
