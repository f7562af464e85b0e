package app.body;

/**
 * a thing representing the body of REST data
 */
public interface RequestBody2 {

    String getContentType();

    Object get();

    boolean isJson();

}
