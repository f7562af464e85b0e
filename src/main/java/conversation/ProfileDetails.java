package conversation;

/**
 * A loaded user profile as the messaging UI hands it to its profile listener; fields stay null when
 * no profile was found.
 */
public class ProfileDetails {
    public String firstName;
    public String lastName;
    public String nickname;
    public String avatarUrl;
    public String description;
}
