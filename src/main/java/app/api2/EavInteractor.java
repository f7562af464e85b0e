package app.api2;

import io.reactivex.x_2;

import ii.VerificationResponse;

import java.util.List;

/**
 * Every call returns an x_2 of VerificationResponse. Inputs are plain strings, except deviceToken,
 * which is a list.
 */
public interface EavInteractor {
    x_2<VerificationResponse> registerAccount(String firstName, String lastName, String email, String phoneNumber, String password, String certifyEmailUrl, List<String> deviceToken, String cardToken);
    x_2<VerificationResponse> requestCode(String countryCode, String phone, String email, String homepageUrl);
    x_2<VerificationResponse> changePassword(String oldPassword, String newPassword, String confirmPassword, String phoneNumber, String countryCode, String userId);
    x_2<VerificationResponse> updateProfile(String email, String first, String last, String address, String city, String phone, String email2);
}
