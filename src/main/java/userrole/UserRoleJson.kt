/*
 * Serializes an AllyUserRole to a JSON string with the shared Gson instance from GsonFactory.
 */
package userrole

import com.dralevan.MobileBanking.common.objects.AllyUserRole
import app.format.GsonFactory

fun AllyUserRole.toJson() : String{
    return GsonFactory.instance.toJson(this)
}
