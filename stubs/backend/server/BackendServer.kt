// Stand-in for the app's backend (its Firebase project: callable functions, Firestore, Storage, Remote
// Config, Auth's custom tokens), which can't be had here. A small HTTP server on 127.0.0.1 that does the
// work of each function the app calls, with its state in memory (State.kt). Callables speak Firebase's
// protocol: POST /<name> with {"data": ...}, reply {"result": ...} or {"error": {"status", "message"}}.
// Other paths (Firestore, Storage, Remote Config, sign-in, billing) are plain routes. Both are
// registered in Routes.kt. Port: the first argument, or the one in the app's setting backend_url
// (src/main/res/values/backend.xml); the log (with the SMS it would send) goes to the file the second
// argument names. Run: java -cp <classpath> backend.server.BackendServer [port|settings] [log]
package backend.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/** A plain route's request and reply. */
class Request(val method: String, val path: String, val body: ByteArray, val query: String?) {
    val json: JsonObject get() = runCatching { Json.parseToJsonElement(body.decodeToString()) as JsonObject }.getOrDefault(JsonObject(emptyMap()))
}

class Reply(val status: Int, val body: ByteArray, val type: String = "application/json") {
    constructor(json: JsonObject, status: Int = 200) : this(status, json.toString().toByteArray())
}

object BackendServer {
    @JvmStatic
    fun main(args: Array<String>) {
        val arg = args.firstOrNull() ?: "src/main/res/values/backend.xml"
        logFile = args.getOrNull(1)?.let { File(it).apply { writeText("") } }
        start(arg.toIntOrNull() ?: settingPort(arg))
        log("backend stand-in listening on ${State.baseUrl}")
    }

    private fun settingPort(settings: String) =
        Regex("""name="backend_url"[^>]*>http://127\.0\.0\.1:(\d+)/""").find(File(settings).readText())!!.groupValues[1].toInt()

    fun start(port: Int): HttpServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        State.baseUrl = "http://127.0.0.1:${server.address.port}/"
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.executor = Executors.newFixedThreadPool(4)
        server.start()
        return server
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val request = Request(exchange.requestMethod, path, exchange.requestBody.readBytes(), exchange.requestURI.rawQuery)
        val route = routes.entries.firstOrNull { (prefix, _) -> path == prefix || prefix.endsWith("/") && path.startsWith(prefix) }
        val reply = try {
            synchronized(State) {
                route?.value?.invoke(request) ?: functions[path]?.let { call(path, it, request, exchange.requestHeaders.getFirst("Authorization")) }
                    ?: Reply(obj("error" to obj("status" to "NOT_FOUND", "message" to "No function or route $path")), 404)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Reply(obj("error" to obj("status" to "INTERNAL", "message" to e.toString())), 500)
        }
        log("${request.method} /$path -> ${reply.status}")
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) exchange.responseBody.write(reply.body)
    }

    private fun call(name: String, function: (Call) -> Any?, request: Request, authorization: String?): Reply {
        val data = request.json["data"] as? JsonObject ?: JsonObject(emptyMap())
        // An unknown or missing token just leaves the call without a uid, whereas Firebase rejects
        // a callable request carrying an invalid ID token with 401 UNAUTHENTICATED before the
        // function runs.
        val uid = authorization?.removePrefix("Bearer ")?.let { State.idTokens[it] }
        return try {
            Reply(obj("result" to function(Call(name, data, uid))))
        } catch (e: Refused) {
            log("  $name refused: ${e.message}")
            Reply(obj("result" to json(mapOf("success" to false, "error" to e.message) + e.extra)))
        } catch (e: CallError) {
            // Every status but UNAUTHENTICATED goes out as HTTP 400, whereas Firebase gives each
            // status its own code, such as 403 for PERMISSION_DENIED.
            Reply(obj("error" to obj("status" to e.status, "message" to e.message)), if (e.status == "UNAUTHENTICATED") 401 else 400)
        }
    }

    private var logFile: File? = null

    fun log(line: String) = synchronized(this) {
        logFile?.appendText("$line\n") ?: println("[backend] $line")
    }
}
