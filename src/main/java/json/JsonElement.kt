/*
 * Base type whose string form is its content text.
 */
package json

sealed class JsonElement {
    abstract val content: String

    override fun toString(): String {
        return content
    }
}
