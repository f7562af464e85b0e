/*
 * Command that sends the consumer's profile to the server. execute first runs a task that loads
 * the user profile for the brand. When that task finishes, the command builds a consumer user from
 * the profile given at construction and the brand's stored consumer id, and sends an update
 * request over the shared socket.
 */
package app.chat.send;

import android.text.TextUtils;

import app.conversation.LoadUserProfileTask;
import app.conversation.User;
import app.conversation.UserProfile;
import app.log2.Logger;
import app.messaging.subscribe.UpdateEventStatusRequest;
import app.socket.SocketManager;
import messaging.flow.BrandController;

import com.evdedex.infra.b_2;

public class SetUserProfileCommand implements b_2 {

    private final BrandController engine;
    private UserProfile profile;
    private String brandId;

    public SetUserProfileCommand(BrandController engine, String brandId, UserProfile profile) {
        this.engine = engine;
        this.brandId = brandId;
        this.profile = profile;
    }

    @Override
    public void execute() {
        Logger.info("SendSetUserProfileCommand","Running SetUserProfile request...");
        // sendProfile runs only from the task's completion callback, so the request is built after
        // the load has finished.
        new LoadUserProfileTask(engine.context, this.brandId, () -> {
            sendProfile();
        }).execute();
    }

    private void sendProfile(){
        // An empty or null brand id stops here with an error log, but the load task has already
        // run by this point.
        if (TextUtils.isEmpty(brandId)) {
            Logger.error("SendSetUserProfileCommand", "execute: BrandId is empty. Cannot proceed with set user profile");
            return;
        }

        // The consumer id comes from the user store after the load, so it can reflect what the
        // task loaded.
        String consumerId = engine.userStore.getConsumerId(brandId);
        Logger.debug("SendSetUserProfileCommand", "Consumer id: " + consumerId + "\n" + profile);
        // First and last name come from the profile, and the user is created with the CONSUMER
        // constant.
        User user = new User(profile.getFirstName(), profile.getLastName(), com.evdedex.api.response.model.q_2.b_2.CONSUMER);
        user.setNickname(profile.getNickname());
        user.setAvatarUrl(profile.getAvatarUrl());
        user.setEmail(profile.getEmail());
        user.setProfileInfo(new com.evdedex.api.response.model.q_2.a_2("", ""));
        user.setPhone(profile.getPhoneNumber());
        user.setConsumerId(consumerId);
        // Besides the user, the request gets the user store and the brand's database handle.
        UpdateEventStatusRequest request = new UpdateEventStatusRequest(engine.userStore, engine.database.getDatabase(brandId), brandId, user);
        SocketManager.getInstance().send(request);
    }
}
