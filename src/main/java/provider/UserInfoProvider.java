package provider;

/** Reads the signed-in user's identifiers (see app.injection2.UserInfoStore). */
public interface UserInfoProvider {
    String getCif();

    /** The user's GUID; fails when there is none. */
    String getGuid();

    String getGuidOrNull();
}
