/*
 * Base for JSON bodies: every subclass reports isJson as true.
 */
package app.body;

public abstract class JsonRequestBody implements RequestBody2 {
    @Override
    public boolean isJson() {
        return true;
    }
}
