/*
 * Takes an Android Context through init, accepts the user name, and returns the user's role.
 */
package app.user;

import android.content.Context;

import com.dralevan.MobileBanking.common.objects.AllyUserRole;

public interface UserRoleProvider {

    AllyUserRole getRole();

    void init(Context context);

    void setUserName(String str);
}
