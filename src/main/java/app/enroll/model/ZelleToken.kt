package app.enroll.model

/** A Zelle token of the profile (e-mail, phone or account), identified by its token id. */
abstract class ZelleToken {
    abstract val tokenId: String
}
