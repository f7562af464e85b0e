/*
 * An IllegalArgumentException whose message names the key for which no argument was found.
 */
package args

class MissingArgumentException(key: String) : IllegalArgumentException("No argument found for the given key: $key, ensure key is Bundle")
