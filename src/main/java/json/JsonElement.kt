package json

import kotlinx.serialization.Serializable

@Serializable(JsonElementSerializer::class)
sealed class JsonElement : JsonNode() {
    abstract val content: String

    /**
     * This returns the raw content; JsonLiteral overrides it to quote string values.
     */
    override fun toString(): String {
        return content
    }
}
