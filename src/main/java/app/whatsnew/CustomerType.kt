package app.whatsnew

/**
 * Which customers a what's-new page is for; INVEST pages show only to customers with open invest
 * accounts, pages with no type to everyone.
 */
enum class CustomerType {
    INVEST
}
