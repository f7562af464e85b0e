/*
 * Keeps one CustomerInfo for the whole process in a static field reached through the INSTANCE
 * singleton; setCustomerInfo stores it, getCustomerInfo reads it and clear puts null back.
 */
package app.customer.data;

import androidx.annotation.Nullable;

import com.dralevan.lib_ally_bank_user.customer.model.CustomerInfo;

public final class CustomerSession {
  public static final CustomerSession INSTANCE = new CustomerSession();
  @Nullable private static CustomerInfo customerInfo;

  private CustomerSession() {
  }

  public final void clear() {
    setCustomerInfo(null);
  }

  @Nullable
  public final CustomerInfo getCustomerInfo() {
    return customerInfo;
  }

  public final void setCustomerInfo(@Nullable CustomerInfo customerInfo) {
    CustomerSession.customerInfo = customerInfo;
  }
}
