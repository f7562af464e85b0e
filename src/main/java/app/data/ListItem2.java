/*
 * Holds a token with a remember flag and an optional user id. The two-argument constructor leaves
 * userId null, and only the remember flag can change after construction.
 */
package app.data;

public class ListItem2 {

    private String token;
    private Boolean remember;
    private String userId;

    public ListItem2(String token, Boolean remember) {
        super();
        this.token = token;
        this.remember = remember;
    }

    public String getToken() {
        return token;
    }

    public Boolean getRemember() {
        return remember;
    }

    public String getUserId() {
        return userId;
    }

    public void setRemember(Boolean remember){
        this.remember = remember;

    }
    public ListItem2(String token, String userId, Boolean remember) {
        super();
        this.token = token;
        this.userId = userId;
        this.remember = remember;
    }

}
