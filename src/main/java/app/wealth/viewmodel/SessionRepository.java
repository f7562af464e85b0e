/*
 * Kotlin suspend-style contract for a session string, an Orion token and a household id, plus
 * dropping the token. Each method takes a Continuation and returns Object, so the result is either
 * the value or a suspension marker. Defaults fills in an omitted forceRefresh before delegating.
 */
package app.wealth.viewmodel;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface SessionRepository {
  Object fetchSession(Continuation<? super String> $completion);

  Object fetchOrionToken(boolean forceRefresh, Continuation<? super String> $completion);

  Object fetchHouseholdId(boolean forceRefresh, Continuation<? super String> $completion);

  /** Drops the kept Orion token, so the next fetchOrionToken asks for a new one. */
  Object resetToken(Continuation<? super Unit> $completion);

  final class Defaults {
    // Bit 0 of mask marks forceRefresh as omitted, so it falls back to false.
    public static Object fetchOrionToken(SessionRepository repository, boolean forceRefresh, Continuation $completion, int mask, Object unused) {
      // A non-null extra argument means a super call with defaults, which this helper refuses.
      if (unused != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchOrionToken");
      }
      if ((mask & 1) != 0) {
        forceRefresh = false;
      }
      return repository.fetchOrionToken(forceRefresh, $completion);
    }

    public static Object fetchHouseholdId(SessionRepository repository, boolean forceRefresh, Continuation $completion, int mask,
        Object unused) {
      if (unused != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchHouseholdId");
      }
      // For example, mask 1 forces false, while mask 0 keeps the caller's forceRefresh.
      if ((mask & 1) != 0) {
        forceRefresh = false;
      }
      return repository.fetchHouseholdId(forceRefresh, $completion);
    }
  }
}
