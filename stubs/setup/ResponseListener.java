// Stand-in for the messaging SDK's response listener (an outside SDK no package serves).
package setup;

/** Told of the messaging controller's responses. */
public interface ResponseListener {
}
