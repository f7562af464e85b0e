package plaid;

import com.dralevan.plaid.network.model.response.SummaryResponse;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style contract that takes a String and delivers a SummaryResponse through the
 * Continuation.
 */
public interface SummarySource {
  public abstract Object fetchSummary(String str,
      Continuation<? super SummaryResponse> continuation);
}
