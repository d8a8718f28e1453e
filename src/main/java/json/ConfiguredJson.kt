package json

import kotlinx.serialization.modules.EmptySerializersModule
import json.internal.DiscriminatorCollector
import json.internal.JsonConfiguration

/**
 * The module contents reach the collector once, during construction; the empty module skips this
 * step.
 */
internal class ConfiguredJson(configuration: JsonConfiguration) : JsonFormat(configuration) {
    init {
        // Pass the polymorphism settings to any non-empty serializers module
        if (configuration.serializersModule != EmptySerializersModule) {
            val collector = DiscriminatorCollector(configuration.useArrayPolymorphism, configuration.classDiscriminator)
            configuration.serializersModule.dumpTo(collector)
        }
    }
}
