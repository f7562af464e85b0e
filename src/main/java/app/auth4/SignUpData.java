/*
 * Carries a user's sign-up data (user id, passcode, device id and challenge list) together with
 * its AuthState across Android Parcels. The state starts as SIGN_UP unless the constructor is
 * given another value, and setPasscode moves it to AUTH, which isAuthenticated then reports.
 * writeToParcel and the Parcel constructor must handle the fields in the same order: user id,
 * passcode, device id, challenges, then state.
 */
package app.auth4;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * Parcelable holder for sign-up data and its {@link AuthState}.
 */
public class SignUpData implements Parcelable {
    private String userId;
    private AuthState type;
    private List<String> challenges;
    private String passcode;
    private String deviceId;

    public SignUpData() {
        this(AuthState.SIGN_UP);
    }

    public String getUserId() {
        return userId;
    }

    public AuthState getType() {
        return type;
    }

    public List<String> getChallenges() {
        return challenges;
    }

    public String getPasscode() {
        return passcode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isAuthenticated() {
        return type == AuthState.AUTH;
    }

    /**
     * An empty or null passcode is still stored but leaves the state unchanged, so this setter
     * never moves the state back from AUTH. It returns this so calls can be chained.
     */
    public SignUpData setPasscode(String passcode) {
        this.passcode = passcode;
        if (!TextUtils.isEmpty(passcode)) {
            type = AuthState.AUTH;
        }
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.passcode);
        dest.writeString(this.deviceId);
        dest.writeStringList(this.challenges);
        // The state is written as its enum ordinal, so reordering the AuthState constants changes
        // what existing parcels decode to.
        dest.writeInt(this.type.ordinal());
    }

    public SignUpData(AuthState type) {
        this.type = type;
    }

    protected SignUpData(Parcel in) {
        this.userId = in.readString();
        this.passcode = in.readString();
        this.deviceId = in.readString();
        this.challenges = in.createStringArrayList();
        int tmpAuthState = in.readInt();
        // A value of -1 decodes to null, and any other value indexes AuthState.values().
        this.type = tmpAuthState == -1 ? null : AuthState.values()[tmpAuthState];
    }

    public static final Parcelable.Creator<SignUpData> CREATOR = new Parcelable.Creator<SignUpData>() {
        @Override
        public SignUpData createFromParcel(Parcel source) {
            return new SignUpData(source);
        }

        @Override
        public SignUpData[] newArray(int size) {
            return new SignUpData[size];
        }
    };
}
