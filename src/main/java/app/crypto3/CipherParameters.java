/*
 * An empty marker type for parameter objects that init and agreement methods accept.
 */
package app.crypto3;

public interface CipherParameters {}
