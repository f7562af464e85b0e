/*
 * Kotlin coroutine contract: fetchCustomerInstitution delivers a CustomerInstitutionResponse
 * through the Continuation, returning Object per that convention.
 */
package plaid;

import com.dralevan.plaid.network.model.response.CustomerInstitutionResponse;

import kotlin.coroutines.Continuation;

public interface CustomerInstitutionSource {
  public abstract Object fetchCustomerInstitution(
      Continuation<? super CustomerInstitutionResponse> continuation);
}
