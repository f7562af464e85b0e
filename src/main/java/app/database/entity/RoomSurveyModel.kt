/*
 * Describes a survey on a server, with mutable metadata and a deleted flag.
 */
package app.database.entity

data class SurveyModel(val serverId: String, val surveyId: String,
                           var name: String,
                           var description: String,
                           var companyId: Int,
                           var languages: String,
                           var packageVersion: Int,
                           var deleted: Boolean) {

    /**
     * Takes packageVersion before languages, the reverse of the primary order, and always sets
     * deleted to false; for example ("s", "v", "n", "d", 1, 2, "en") gives packageVersion 2 and
     * languages "en".
     */
    constructor(serverId: String,
                surveyId: String,
                name: String,
                description: String,
                companyId: Int,
                packageVersion: Int,
                languages: String) : this(serverId, surveyId, name, description, companyId, languages, packageVersion, false)
}
