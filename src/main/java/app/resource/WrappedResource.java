package app.resource;

import com.bumptech.glide.load.resource.SimpleResource;

/**
 * Glide resource that hands back the object it wraps, as it is.
 */
public class WrappedResource<T> extends SimpleResource<T> {
    public WrappedResource(T resource) {
        super(resource);
    }
}
