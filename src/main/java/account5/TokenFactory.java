/*
 * Supplies a UiBucketMapper built from a CurrencyFormatter: get() reads the formatter from its
 * provider and passes it to the static provideToken, which constructs a new mapper on every call.
 */
package account5;

import app.util3.CurrencyFormatter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TokenFactory implements Factory<UiBucketMapper> {
  private final Provider<CurrencyFormatter> client;

  public TokenFactory(Provider<CurrencyFormatter> client) {
    this.client = client;
  }

  @Override
  public UiBucketMapper get() {
    return provideToken(client.get());
  }

  public static TokenFactory create(Provider<CurrencyFormatter> client) {
    return new TokenFactory(client);
  }

  public static UiBucketMapper provideToken(CurrencyFormatter client) {
    return new UiBucketMapper(client);
  }
}
