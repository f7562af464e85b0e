/*
 * Declares toPayload with an Object return type, which implementations narrow to JSONObject or
 * String.
 */
package app.publish.message;

public interface MessageContent {

    Object toPayload();

}
