/*
 * Holds five consumer profile strings, fixed at construction and read back through getters.
 * Nothing is checked, so any of them may be null.
 */
package app.conversation;

/**
 * The consumer's profile as handed to the messaging controller.
 */
public class ProfileModel {
    private final String firstName;
    private final String lastName;
    private final String phoneNumber;
    private final String nickname;
    private final String avatarUrl;

    /**
     * phoneNumber sits between lastName and nickname, so callers passing strings by position must
     * keep this order. Swapped arguments compile without complaint.
     */
    public ProfileModel(String firstName, String lastName, String phoneNumber, String nickname, String avatarUrl) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
    }

    public String getFirstName() { return firstName; }

    public String getLastName() { return lastName; }

    public String getPhoneNumber() { return phoneNumber; }

    public String getNickname() { return nickname; }

    public String getAvatarUrl() { return avatarUrl; }
}
