package app.whatsnew

/**
 * Where a what's-new page's button leads; HOLDINGS opens the invest shortcuts.
 */
enum class WhatsNewItemType {
    HOLDINGS
}
