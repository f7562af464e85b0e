package network.errors;

import com.dralevan.plaid.network.model.base.PlaidErrorResponse;

import java.util.List;

/**
 * Exposes a list of Plaid error responses.
 */
public interface ErrorsHolder {
    /**
     * Returns the error responses held by the implementing type.
     */
    List<PlaidErrorResponse> getErrors();
}
