// Stand-in helper, not a library: the HTTP link that the Firebase stand-ins (Functions, Auth,
// Firestore, Storage, Remote Config) share to reach the backend stand-in (backend.server.BackendServer).
// The server's address is the setting `backend_url` (res/values/backend.xml), read through FirebaseApp.
package backend

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

object BackendClient {
    /** The signed-in user's ID token, sent as `Authorization: Bearer` like the Firebase SDKs do. */
    @Volatile var idToken: String? = null

    val baseUrl: String
        get() {
            val context = FirebaseApp.getInstance().applicationContext
            return context.getString(context.resources.getIdentifier("backend_url", "string", context.packageName))
        }

    /** POSTs [body] as JSON to [url] and returns the reply's JSON object, whatever its status. */
    fun post(url: String, body: JSONObject): JSONObject {
        val connection = open(url)
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return JSONObject(stream.bufferedReader().use { it.readText() })
    }

    /** GETs [path] of the backend into [file]; returns its size. */
    fun download(path: String, file: File): Long {
        val connection = open(baseUrl + path)
        if (connection.responseCode != 200) throw java.io.FileNotFoundException("$path: ${connection.responseCode}")
        connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.length()
    }

    private fun open(url: String): HttpURLConnection {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = 10_000
        connection.readTimeout = 30_000
        idToken?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        return connection
    }

    /** Runs [work] now and hands its outcome back as a finished Task. */
    fun <T> task(work: () -> T): Task<T> = try {
        Tasks.forResult(work())
    } catch (e: Exception) {
        Tasks.forException(e)
    }
}
