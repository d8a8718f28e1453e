/*
 * Snapshots the settings of a kotlinx JsonConfiguration into mutable properties, so they can be
 * read or changed one by one.
 */
package json

import kotlinx.serialization.json.JsonConfiguration

/**
 * Each value is read from conf once, at construction, so later assignments here never write back
 * to conf.
 */
class ConfigCopy(conf: JsonConfiguration) {
    var encodeDefaults: Boolean = conf.encodeDefaults
    var ignoreUnknownKeys: Boolean = conf.ignoreUnknownKeys
    var isLenient: Boolean = conf.isLenient
    var allowStructuredMapKeys: Boolean = conf.allowStructuredMapKeys
    var prettyPrint: Boolean = conf.prettyPrint
    var prettyPrintIndent: String = conf.prettyPrintIndent
    var coerceInputValues: Boolean = conf.coerceInputValues
    var useArrayPolymorphism: Boolean = conf.useArrayPolymorphism
    var classDiscriminator: String = conf.classDiscriminator
    var allowSpecialFloatingPointValues: Boolean = conf.allowSpecialFloatingPointValues
}
