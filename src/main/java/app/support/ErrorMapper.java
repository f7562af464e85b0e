/*
 * Classifies failures from service calls: it turns thrown errors into ServiceError results, checks
 * the first status of a response list, and tests response codes or error-code strings against
 * fixed sets. All methods are static and keep no state, so callers may use them in any order.
 */
package app.support;

import app.auth3.AppSession;
import app.di6.AppException;
import app.galretro.PortfolioStatus;

import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;

import java.net.SocketTimeoutException;
import java.util.List;

import app.bank.data.ServiceError;

public class ErrorMapper {
  /**
   * Convert an Api error to a ServiceError.
   * @return ServiceError
   */
  public static ServiceError toErrorResult(Throwable error) {
    ServiceError result;
    // The session check runs before the timeout check; a Throwable that is neither, including
    // null, falls through to the generic apology error.
    if (isSessionError(error)) {
      // Uses the same "1001" lookup that checkResponse returns for a missing or empty status list.
      result = AppSession.lookupError("1001");
    } else if (isTimeout(error)) {
      result = ServiceError.timeoutError();
    } else {
      result = ServiceError.apologyError();
    }
    return result;
  }

  /**
   * Inspects response code for error code and status code value..
   * @return ServiceError if problems found, null otherwise.
   */
  public static ServiceError checkResponse(List<PortfolioStatus> statuses) {
    if ((statuses == null) || statuses.isEmpty()) {
      return AppSession.lookupError("1001");
    } else {
      // Only the first status is examined; it is an error only when its code is not Success and
      // its statusCode is not 2, so statusCode 2 passes even with a failing code.
      if ((ResponseCode.convertToEnum(statuses.get(0).responseCode) != ResponseCode.Success) && (statuses.get(0).statusCode != 2)) {
        return new ServiceError("", statuses.get(0).message, "Error");
      }
    }
    // Null means no problem was found, so callers must null-check before using the result.
    return null;
  }

  public static boolean requiresFullAuth(ResponseCode responseCode) {
    return responseCode == ResponseCode.FullAuthenticationRequired;
  }

  /**
   * Checks if problem is a timeout exception
   * @return true if problem is SocketTimeoutException false otherwise.
   */
  public static boolean isTimeout(Throwable error) {
    return error instanceof SocketTimeoutException;
  }

  /**
   * Checks if problem is a KnownErrorCode
   * @return true if problem can be identified.
   */
  public static boolean isKnownErrorCode(String code) {
    boolean result = false;
    if (code != null) {
      // Matching ignores case, so "dup" or "TIMEOUT" also count; a null code returns false.
      result = code.equalsIgnoreCase("WORKFLOW_NOT_CONFIGURED") ||
          code.equalsIgnoreCase("USER_ID_ALREADY_EXISTS") ||
          code.equalsIgnoreCase("ALX") ||
          code.equalsIgnoreCase("MISSING_OR_INVALID_BRANCH_NUMBER") ||
          code.equalsIgnoreCase("999") ||
          code.equalsIgnoreCase("ISF") ||
          code.equalsIgnoreCase("ARD") ||
          code.equalsIgnoreCase("WLP") ||
          code.equalsIgnoreCase("DUP") ||
          code.equalsIgnoreCase("CHKDUP") ||
          code.equalsIgnoreCase("BOR") ||
          code.equalsIgnoreCase("BOD") ||
          code.equalsIgnoreCase("RED") ||
          code.equalsIgnoreCase("ICS") ||
          code.equalsIgnoreCase("timeout") ||
          code.equalsIgnoreCase("Invalid date supplied");
    }
    return result;
  }

  public static boolean isLockedOut(ResponseCode responseCode) {
    // Identity checks against a fixed set of 17 ResponseCode constants; null or any other constant
    // returns false. FullAuthenticationRequired is in the set, so whenever requiresFullAuth is
    // true this is true as well.
    return (responseCode == ResponseCode.RoadBlocks) ||
        (responseCode == ResponseCode.YearlyPasswordReset) ||
        (responseCode == ResponseCode.MaxAttempts) ||
        (responseCode == ResponseCode.MultipleLogins) ||
        (responseCode == ResponseCode.FraudLockOut) ||
        (responseCode == ResponseCode.SessionExpired) ||
        (responseCode == ResponseCode.SecurityUpgradeRequired) ||
        (responseCode == ResponseCode.ReadOnlyExpired) ||
        (responseCode == ResponseCode.VersionInvalid) ||
        (responseCode == ResponseCode.AuthFailure) ||
        (responseCode == ResponseCode.AuthenticationTokenNotPresent) ||
        (responseCode == ResponseCode.ControlledMember) ||
        (responseCode == ResponseCode.UpdateContactInformation) ||
        (responseCode == ResponseCode.YearlyPasswordResetAndUpdateContactInformation) ||
        (responseCode == ResponseCode.FullAuthenticationRequired) ||
        (responseCode == ResponseCode.InvalidUsernamePasswordFromReadOnlyMode) ||
        (responseCode == ResponseCode.DisasterRecovery);
  }

  public static boolean isSessionError(Throwable error) {
    // Any AppException, including subclasses, counts as a session error; toErrorResult relies on
    // this to choose the session lookup.
    return error instanceof AppException;
  }
}
