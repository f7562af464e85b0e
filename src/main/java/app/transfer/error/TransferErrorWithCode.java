/*
 * An Error that carries an integer code and a count of underlying failures, both fixed at
 * construction.
 */
package app.transfer.error;

import java.util.Locale;

public class TransferErrorWithCode extends com.ts.common.api.core.Error {
    private int errorCode;
    /**
     * Stays 1 unless the four-argument constructor sets it.
     */
    private int underlyingFailureCount = 1;

    public TransferErrorWithCode(int errorCode, String message, Throwable inner) {
        super(message, inner);
        this.errorCode = errorCode;
    }

    public TransferErrorWithCode(int errorCode, int underlyingFailureCount, String message, Throwable inner) {
        this(errorCode, message, inner);
        this.underlyingFailureCount = underlyingFailureCount;
    }

    @Override
    public int getErrorCode() {
        return this.errorCode;
    }

    @Override
    public boolean isErrorCode(int code) {
        return this.errorCode == code;
    }

    @Override
    public int getUnderlyingFailureCount() {
        return this.underlyingFailureCount;
    }

    @Override
    public String toString() {
        // A message "Timeout" with code 255 prints as "Timeout (0xff)".
        return String.format(Locale.US, "%s (0x%x)", new Object[]{getMessage(), Integer.valueOf(getErrorCode())});
    }
}
