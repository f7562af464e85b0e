/*
 * Declares listener-based crypto calls: fetchKey reports a CryptoManager.CryptoKeyPair or an error
 * through CryptoOperationListener, and the three password-taking send calls report cancel, error
 * or a string result through CryptoResultListener.
 */
package app.crypto;

public interface CryptoCallbacks {
    void fetchKey(String keyName, CryptoManager.CryptoOperationListener listener, boolean overwritePreviousCall, boolean forceNewKeys);

    void encryptAndSend(String password, byte[] destination, CryptoResultListener listener);

    void decryptAndSend(String password, byte[] ciphertextDestination, CryptoResultListener listener);

    void signAndSend(String password, byte[] plaintextDestination, CryptoResultListener listener);

    interface CryptoResultListener {
        void onCancel(String reason);

        void onError(com.ts.common.api.core.Error error);

        void onSuccess(String result);
    }
}
