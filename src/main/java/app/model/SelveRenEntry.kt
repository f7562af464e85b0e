/*
 * A DataValueInfo with an empty info field that also carries an AccountSelveRenData object.
 */
package app.model

import com.dralevan.MobileBanking.models.selveren.AccountSelveRenData

class SelveRenEntry(
        data: String,
        value: String,
        val accountSelveRenData : AccountSelveRenData)
    : DataValueInfo(data, value, "")
