/*
 * Parses an asymmetric key parameter from an input stream and passes any IOException on to the
 * caller.
 */
package app.crypto3;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

import java.io.IOException;
import java.io.InputStream;

public interface KeyReader {
    AsymmetricKeyParameter readKey(InputStream inputStream) throws IOException;
}
