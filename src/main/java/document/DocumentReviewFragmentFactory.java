package document;

import dagger.internal.Factory;

import com.dralevan.wealth.ui.fragment.DocumentReviewWebViewFragment;

import javax.inject.Provider;

/**
 * Creates a DocumentReviewWebViewFragment per get() call, each built with the token string drawn
 * from the provider then.
 */
public final class DocumentReviewFragmentFactory implements Factory<DocumentReviewWebViewFragment> {
  private final Provider<String> jwtTokenProvider;

  public DocumentReviewFragmentFactory(Provider<String> jwtTokenProvider) {
    this.jwtTokenProvider = jwtTokenProvider;
  }

  public static DocumentReviewFragmentFactory create(Provider<String> jwtTokenProvider) {
    return new DocumentReviewFragmentFactory(jwtTokenProvider);
  }

  /**
   * Direct construction path for callers that already hold the token.
   */
  public static DocumentReviewWebViewFragment newInstance(String jwtToken) {
    return new DocumentReviewWebViewFragment(jwtToken);
  }

  @Override
  public DocumentReviewWebViewFragment get() {
    return newInstance(jwtTokenProvider.get());
  }
}
