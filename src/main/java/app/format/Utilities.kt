package app.format

/** The account views' accessibility helpers (announceZeroIfEquals, announceForAccessibility) stand in [TextFormatUtils]. */
typealias Utilities = TextFormatUtils
