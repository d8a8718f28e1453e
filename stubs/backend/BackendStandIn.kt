// Stand-in for the app's backend: the content API at Environment.url (app/init, device registration and
// config, content, channels, smart and custom playlists) and the media files its stream URLs point at.
// It answers from the JSON files of a data folder that the user edits (read again on every request) and
// from what devices posted, and writes each request it gets to its log. How to start it: README.md.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class BackendStandIn(private val dataDir: File, port: Int = 8089, private val logFile: File? = null) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** Every request, in arrival order: method, path and query, the app's X- headers, body. */
    val log = CopyOnWriteArrayList<String>()

    /** Devices registered through POST api/v2/devices: the new id and what the device posted. */
    private val registered = ConcurrentHashMap<Int, JsonObject>()

    val port: Int get() = server.address.port

    init {
        server.createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val body = ex.requestBody.readBytes().decodeToString()
        val headers = ex.requestHeaders.filterKeys { it.startsWith("X-", ignoreCase = true) }.mapValues { it.value.first() }
        val line = "${ex.requestMethod} ${ex.requestURI} $headers $body".trim()
        log += line
        logFile?.appendText(line + "\n")
        val path = ex.requestURI.path.trim('/')
        if (path.startsWith("media/")) return media(ex, File(dataDir, path))
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val header = { name: String -> headers.entries.firstOrNull { it.key.equals(name, true) }?.value }
        val seg = path.split('/')
        val (status, answer) = try {
            when {
                ex.requestMethod == "POST" && path == "api/v2/devices" -> register(Json.parseToJsonElement(body).jsonObject)
                path == "api/v2/app/init" -> config("config", devices().firstOrNull { it.str("serial_number") == header("X-Api-Serial-Number") })
                seg.size == 5 && seg[2] == "devices" && seg[4] == "config" -> config("data", devices().firstOrNull { it.str("id") == seg[3] })
                path == "api/v2/content" -> content(header("X-Api-Device-Id")?.toIntOrNull())
                path == "api/v2/channels" -> 200 to page(read("channels.json").jsonArray, query)
                seg.size == 4 && seg[2] == "channels" -> read("channels.json").jsonArray.firstOrNull { it.jsonObject.str("id") == seg[3] }
                    ?.let { 200 to JsonObject(mapOf("data" to it)) } ?: error(404, "Unknown channel ${seg[3]}")
                path == "api/v2/smart-playlists" -> 200 to page(read("smart-playlists.json").jsonArray, query)
                seg.size == 5 && seg[2] == "venues" && seg[4] == "custom-playlists" ->
                    200 to JsonObject(mapOf("data" to (read("custom-playlists.json").jsonObject[seg[3]] ?: JsonArray(emptyList()))))
                else -> error(404, "No such endpoint: ${ex.requestMethod} /$path")
            }
        } catch (e: Exception) {
            error(500, e.toString())
        }
        val bytes = absolute(answer, "http://${ex.requestHeaders.getFirst("Host")}/").toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun read(name: String) = Json.parseToJsonElement(File(dataDir, name).readText())

    private fun devices() = read("devices.json").jsonArray.map { it.jsonObject }

    private fun JsonObject.str(key: String) = (get(key) as? JsonPrimitive)?.content

    private fun error(status: Int, message: String) = status to buildJsonObject {
        putJsonObject("error") { put("status", status); put("message", message) }
    }

    /** A new id, one past every id in devices.json and every id given out before. */
    private fun register(posted: JsonObject): Pair<Int, JsonElement> {
        val id = synchronized(registered) {
            ((devices().map { it["id"]!!.jsonPrimitive.int } + registered.keys).maxOrNull() ?: 0).plus(1)
                .also { registered[it] = posted }
        }
        return 201 to buildJsonObject { putJsonObject("data") { put("id", id) } }
    }

    /** app/init (key "config") or the device config (key "data"): config.json and the device with its venue and organization. */
    private fun config(key: String, device: JsonObject?): Pair<Int, JsonElement> {
        device ?: return error(404, "Unknown device")
        val venue = read("venues.json").jsonArray.first { it.jsonObject.str("id") == device.str("location_id") }
        val organization = read("organizations.json").jsonArray.first { it.jsonObject.str("id") == device.str("organization_id") }
        val full = device - "organization_id" + mapOf("location" to venue, "organization" to organization)
        return 200 to JsonObject(mapOf(key to read("config.json"), "device" to JsonObject(full)))
    }

    /** The rails of content.json, the counts that page the other calls, and the channel params of the calling device. */
    private fun content(deviceId: Int?): Pair<Int, JsonElement> {
        val content = read("content.json").jsonObject
        val device = devices().firstOrNull { it.str("id") == deviceId?.toString() }
        val organization = read("organizations.json").jsonArray.map { it.jsonObject }
            .firstOrNull { device != null && it.str("id") == device.str("organization_id") }
        return 200 to buildJsonObject {
            put("numChannels", read("channels.json").jsonArray.size)
            put("numSmartPlaylists", read("smart-playlists.json").jsonArray.size)
            putJsonObject("channelParams") {
                put("platformId", content["platformId"]!!)
                put("packageId", content["packageId"]!!)
                put("paid", if (organization?.str("paid_subscription") == "true") 1 else 0)
                put("appVersion", (device ?: deviceId?.let { registered[it] })?.get("app_version") ?: JsonNull)
                put("orgId", organization?.get("id") ?: JsonNull)
                put("locationId", device?.get("location_id") ?: JsonNull)
                put("deviceId", deviceId)
                put("resolved", content["resolved"]!!)
            }
            put("data", content["rails"]!!)
        }
    }

    private fun page(all: JsonArray, query: Map<String, String>): JsonElement {
        val limit = query["limit"]?.toIntOrNull() ?: 20
        val page = query["page"]?.toIntOrNull() ?: 1
        return JsonObject(mapOf("data" to JsonArray(all.drop((page - 1) * limit).take(limit))))
    }

    /** Strings that start with "media/" name files of the data folder's media folder: they become URLs of this server. */
    private fun absolute(e: JsonElement, base: String): JsonElement = when {
        e is JsonObject -> JsonObject(e.mapValues { absolute(it.value, base) })
        e is JsonArray -> JsonArray(e.map { absolute(it, base) })
        e is JsonPrimitive && e.isString && e.content.startsWith("media/") -> JsonPrimitive(base + e.content)
        else -> e
    }

    /** A media file, whole or the one byte range asked for; HEAD gives only the length. */
    private fun media(ex: HttpExchange, file: File) {
        if (!file.isFile) return ex.sendResponseHeaders(404, -1)
        val range = Regex("bytes=(\\d+)-(\\d*)").find(ex.requestHeaders.getFirst("Range").orEmpty())?.groupValues
        val from = range?.get(1)?.toLong() ?: 0
        val to = range?.get(2)?.toLongOrNull() ?: (file.length() - 1)
        if (range != null) ex.responseHeaders.add("Content-Range", "bytes $from-$to/${file.length()}")
        ex.responseHeaders.add("Content-Length", (to - from + 1).toString())
        ex.responseHeaders.add("Accept-Ranges", "bytes")
        ex.sendResponseHeaders(if (range != null) 206 else 200, if (ex.requestMethod == "HEAD") -1 else to - from + 1)
        if (ex.requestMethod != "HEAD") file.inputStream().use { it.skip(from); ex.responseBody.write(it.readNBytes((to - from + 1).toInt())) }
    }
}

/** Runs the stand-in beside the app: data folder as first argument, port from -Datm.backend.port (8089), log to target/backend.log. */
fun main(args: Array<String>) {
    val data = File(args.getOrElse(0) { "stubs/backend/data" })
    val log = File("target/backend.log").apply { parentFile.mkdirs() }
    val server = BackendStandIn(data, System.getProperty("atm.backend.port", "8089").toInt(), log).start()
    println("Backend stand-in on http://127.0.0.1:${server.port}/ serving ${data.absolutePath}, requests logged to $log")
}
