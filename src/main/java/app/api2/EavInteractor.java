package app.api2;

import io.reactivex.Single;

import verification.VerificationResponse;

import java.util.List;

/**
 * Every call returns an Single of VerificationResponse. Inputs are plain strings, except deviceToken,
 * which is a list.
 */
public interface EavInteractor {
    Single<VerificationResponse> registerAccount(String firstName, String lastName, String email, String phoneNumber, String password, String certifyEmailUrl, List<String> deviceToken, String cardToken);
    Single<VerificationResponse> requestCode(String countryCode, String phone, String email, String homepageUrl);
    Single<VerificationResponse> changePassword(String oldPassword, String newPassword, String confirmPassword, String phoneNumber, String countryCode, String userId);
    Single<VerificationResponse> updateProfile(String email, String first, String last, String address, String city, String phone, String email2);
}
