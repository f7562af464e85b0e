/*
 * Keeps one LoginBanner in a static field shared by every caller through INSTANCE. setBanner
 * replaces it, and getBanner returns null until a banner is first set.
 */
package login;

import com.dralevan.feature_login.model.LoginBanner;

/** Holds a login banner. */
public final class LoginBannerHolder {
    public static final LoginBannerHolder INSTANCE = new LoginBannerHolder();

    private LoginBannerHolder() {}

    private static LoginBanner banner;

    public final LoginBanner getBanner() { return banner; }

    public final void setBanner(LoginBanner value) { banner = value; }
}
