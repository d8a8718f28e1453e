package json

import androidx.leanback.widget.a0_2
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import kotlinx.serialization.modules.SerializersModule
import json.internal.JsonConfiguration
import json.internal.StreamingJsonDecoder
import json.internal.StreamingJsonEncoder
import json.internal.StringJsonLexer
import json.internal.WriteMode

/**
 * Decoding and encoding both start in object mode, and the serializers module always comes from
 * the configuration.
 */
public sealed class JsonFormat(public val configuration: JsonConfiguration) : StringFormat {
    /**
     * Instance with the default configuration.
     */
    companion object Default : JsonFormat(JsonConfiguration())

    public override val serializersModule: SerializersModule
        get() = configuration.serializersModule

    public override fun <T> decodeFromString(deserializer: DeserializationStrategy<T>, string: String): T {
        val reader = StringJsonLexer(string)
        val input = StreamingJsonDecoder(this, WriteMode.OBJ, reader)
        val result = a0_2.e(input, deserializer)
        // Token class 12 marks the end of the input
        if (reader.tokenClass == 12) return result
        // Trailing input after a complete value is rejected: "{}x" fails here instead of returning
        // the parsed object.
        error("Reader has not consumed the whole input: $reader")
    }

    public override fun <T> encodeToString(serializer: SerializationStrategy<T>, value: T): String {
        val result = StringBuilder()
        // One slot per write mode, all null at the start.
        val writer = StreamingJsonEncoder(result, this, WriteMode.OBJ, arrayOfNulls<JsonOutput?>(WriteMode.values().size))
        val encoder = writer
        encoder.encode(serializer, value)
        return result.toString()
    }
}
