package app.conversation;

import android.text.TextUtils;

import com.evdedex.api.response.model.q_2;
import com.evdedex.infra.utils.EncryptionVersion;

/**
 * A consumer or agent as UserStore keeps it in the "users" table: the names, nickname, profile
 * image, description and contact info, the ids it is found by, and the encryption version of its
 * stored fields.
 */
public class UserProfile {
    private final String firstName;
    private final String lastName;
    private final q_2.b_2 userType;
    private String nickname;
    private String profileImage;
    private String description;
    private String email;
    private String phoneNumber;
    private String originatorId;
    private String brandId;
    private long localId;
    private int requestId;
    private EncryptionVersion encryptionVersion;

    public UserProfile(String firstName, String lastName, q_2.b_2 userType) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.userType = userType;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * First and last name joined by a space, leaving out an empty one.
     */
    public String getFullName() {
        if (TextUtils.isEmpty(firstName)) {
            return TextUtils.isEmpty(lastName) ? "" : lastName;
        }
        return TextUtils.isEmpty(lastName) ? firstName : firstName + " " + lastName;
    }

    /**
     * True for a placeholder row, stored before the user's details came (no first name, last name
     * or nickname), whose details must still be requested.
     */
    public boolean needsUpdate() {
        return TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName) && TextUtils.isEmpty(nickname);
    }

    public q_2.b_2 getUserType() {
        return userType;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Null when neither email nor phone number is set, so that an update keeps the stored ones.
     */
    public q_2.a_2 getContactInfo() {
        return email == null && phoneNumber == null ? null : new q_2.a_2(email, phoneNumber);
    }

    public String getOriginatorId() {
        return originatorId;
    }

    public void setOriginatorId(String originatorId) {
        this.originatorId = originatorId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public EncryptionVersion getEncryptionVersion() {
        return encryptionVersion;
    }

    public void setEncryptionVersion(EncryptionVersion encryptionVersion) {
        this.encryptionVersion = encryptionVersion;
    }
}
