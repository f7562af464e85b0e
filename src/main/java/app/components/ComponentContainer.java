/*
 * Subclass of SuppressedExceptionHandler whose createStrategy override returns a new
 * ThreadLocalRandomProvider on every call.
 */
package app.components;

import app.random.ThreadLocalRandomProvider;
import random.Component;
import app.util.suppression.SuppressedExceptionHandler;

public class ComponentContainer extends SuppressedExceptionHandler {
    @Override
    public Component createStrategy() {
        return new ThreadLocalRandomProvider();
    }
}
