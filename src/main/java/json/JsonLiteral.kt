/*
 * Holds a JSON scalar as text plus a flag saying whether it is a string, and both take part in
 * equality, hashing and printing.
 */
package json

import kotlinx.serialization.json.JsonPrimitive

class JsonLiteral(body: Any, val isString: Boolean) : JsonElement() {
    /**
     * The body is turned into text once, so 5 and "5" both have content 5 and differ only in
     * isString.
     */
    override val content: String = body.toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || JsonLiteral::class != other::class) return false
        other as JsonLiteral
        if (isString != other.isString) return false
        return content == other.content
    }

    override fun hashCode(): Int {
        return isString.hashCode() * 31 + content.hashCode()
    }

    override fun toString(): String {
        // String literals print through JsonPrimitive, which adds quotes and escaping, so hello
        // prints as "hello", while other literals print their raw content.
        return if (isString) JsonPrimitive(content).toString() else content
    }
}
