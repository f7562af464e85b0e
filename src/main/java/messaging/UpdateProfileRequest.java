/*
 * Builds the userprofile.SetUserProfile message from a UserProfile, sending the profile's
 * originator id as the userId.
 */
package messaging;

import org.json.JSONException;
import org.json.JSONObject;

import com.evdedex.api.response.model.q_2;

import app.conversation.UserProfile;

/**
 * Sets the profile of a user (names, nickname, profile image, description and contact info); the
 * reply is a StringResponse.
 */
public class UpdateProfileRequest extends SocketMessage {
    /**
     * The profile is read only when build runs fillBody, not when the request is constructed.
     */
    private final UserProfile profile;

    public UpdateProfileRequest(UserProfile profile) {
        this.profile = profile;
    }

    @Override
    protected String getType() {
        return "userprofile.SetUserProfile";
    }

    @Override
    protected void fillBody(JSONObject body) throws JSONException {
        // Each null getter result leaves its key out, because org.json removes a key put with a
        // null value.
        body.put("userId", profile.getOriginatorId());
        body.put("firstName", profile.getFirstName());
        body.put("lastName", profile.getLastName());
        body.put("nickname", profile.getNickname());
        body.put("profileImage", profile.getProfileImage());
        body.put("description", profile.getDescription());
        q_2.a_2 contactInfo = profile.getContactInfo();
        // Without contact info, the body has neither email nor phoneNumber.
        if (contactInfo != null) {
            body.put("email", contactInfo.email);
            body.put("phoneNumber", contactInfo.phoneNumber);
        }
    }
}
