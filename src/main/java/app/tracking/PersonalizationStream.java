/*
 * Connection contract for the personalization stream, which the dispatcher drives with session-key
 * URLs.
 */
package app.tracking;

public interface PersonalizationStream {

    void connect(String path);
    void send(String data);
    void disconnect();

}
