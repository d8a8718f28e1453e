/*
 * Reads the environment list from the bundled JSON resource, optionally rewriting local ports, and
 * resolves names against that list.
 */
package com.telbevik.atmlauncher.data.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

/**
 * The environments listed in the settings file environments.json, shipped with the app's code. The
 * system property atm.backend.port, when set, moves every 127.0.0.1 URL there to that port.
 */
internal fun loadEnvironments(): List<Environment> {
    val port = System.getProperty("atm.backend.port")
    // Throws NullPointerException if the resource is missing.
    val text = Environment::class.java.getResourceAsStream("/environments.json")!!
        .bufferedReader().use { it.readText() }
    return Json.decodeFromString<List<Environment>>(
        if (port == null) text else text.replace(Regex("//127\\.0\\.0\\.1:\\d+/"), "//127.0.0.1:$port/")
    )
}

/** An unknown name falls back to the first environment. */
internal fun List<Environment>.named(name: String?): Environment = firstOrNull { it.name == name } ?: first()

/**
 * Each emitted name is resolved the same way, so unknown names also emit the first environment.
 */
internal fun List<Environment>.observeNamed(names: Flow<String>): Flow<Environment> = names.map { named(it) }
