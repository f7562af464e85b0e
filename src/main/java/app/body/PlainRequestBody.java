/*
 * Base for non-JSON bodies: every subclass reports isJson as false.
 */
package app.body;

public abstract class PlainRequestBody implements RequestBody2 {
    @Override
    public boolean isJson() {
        return false;
    }
}
