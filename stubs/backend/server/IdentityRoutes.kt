// Backend stand-in (see BackendServer.kt): the identity-verification service that the SDK in
// com/melvadex/libsmileid calls (com.melvadex.java.network.SIDHttpNet). A partner signs in
// (auth_smile) and gets a session key; a job asks for an upload link (upload), PUTs its zip there,
// and its status (job_status) is worked out from what the zip holds: enrolling a user needs a selfie,
// and authenticating one needs a selfie of a user enrolled before. It compares no faces.
package backend.server

import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.util.zip.ZipInputStream
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

private const val JOB_ENROLL = 4
private const val JOB_AUTHENTICATE = 2

private class IdentityJob(val id: String, val userId: String, val jobId: String, val jobType: Int) {
    var result: JsonObject? = null
    var success = false
}

private object Identity {
    val partnerTokens = mutableMapOf<String, String>()
    val sessions = mutableMapOf<String, String>()
    val jobs = mutableMapOf<String, IdentityJob>()
    /** Enrolled users: user id to the SHA-256 of the selfie they enrolled with. */
    val enrolled = mutableMapOf<String, String>()
}

/** Whether a selfie was enrolled for this identity user id (a user's biometric_id). */
internal fun isEnrolled(userId: String?) = userId in Identity.enrolled

private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

private fun failure(code: Int, message: String, status: Int = 200) = Reply(obj("success" to false, "error" to message, "code" to code), status)

private fun JsonObject.params() = this["partner_params"] as? JsonObject ?: JsonObject(emptyMap())

/** The partner the request's session key belongs to, or null. */
private fun Request.partner(): String? = Identity.sessions[json["sec_key"].text()]

private fun authSmile(request: Request): Reply {
    val partner = request.json["partner_id"].text().orEmpty()
    val token = request.json["auth_token"].text().orEmpty()
    if (partner.isEmpty() || token.isEmpty()) return failure(2203, "Partner id and auth token are required", 401)
    // A partner keeps the token it first signed in with.
    if (Identity.partnerTokens.getOrPut(partner) { token } != token) return failure(2203, "Wrong auth token for $partner", 401)
    val timestamp = System.currentTimeMillis().toString()
    val secKey = "sec_" + State.code(24)
    Identity.sessions[secKey] = partner
    val params = request.json.params()
    return Reply(obj("success" to true, "timestamp" to timestamp, "sec_key" to secKey,
        "signature" to sha256("$partner:$timestamp".toByteArray()), "smile_client_id" to partner, "callback_url" to "",
        "partner_params" to obj("user_id" to params["user_id"].text().orEmpty(), "job_id" to params["job_id"].text().orEmpty(),
            "job_type" to (params["job_type"].text()?.toIntOrNull() ?: 0))))
}

private fun uploadLink(request: Request): Reply {
    request.partner() ?: return failure(2204, "Unknown session, sign in again", 401)
    val params = request.json.params()
    val userId = params["user_id"].text().orEmpty()
    val jobType = params["job_type"].text()?.toIntOrNull() ?: 0
    if (userId.isEmpty()) return failure(2206, "A user id is required")
    if (jobType == JOB_ENROLL && userId in Identity.enrolled) return failure(2209, "This user is already enrolled")
    if (jobType == JOB_AUTHENTICATE && userId !in Identity.enrolled) return failure(2205, "This user is not enrolled")
    val job = IdentityJob("job_" + State.code(12), userId, params["job_id"].text().orEmpty(), jobType)
    Identity.jobs[job.id] = job
    return Reply(obj("upload_url" to "${State.baseUrl}smileid_upload/${job.id}", "smile_job_id" to job.id,
        "ref_id" to request.json["file_name"].text().orEmpty().removeSuffix(".zip"), "code" to 2202))
}

/** Reads the job's zip: its metadata file names the images, and a selfie among them decides the job. */
private fun receiveZip(request: Request): Reply {
    val job = Identity.jobs[request.path.substringAfterLast('/')] ?: return failure(2207, "No such upload", 404)
    val files = mutableMapOf<String, ByteArray>()
    ZipInputStream(ByteArrayInputStream(request.body)).use { zip ->
        generateSequence { zip.nextEntry }.forEach { files[it.name.trimStart('/')] = zip.readBytes() }
    }
    val images = runCatching {
        (kotlinx.serialization.json.Json.parseToJsonElement(files.getValue("info.json").decodeToString()) as JsonObject)["images"]
            as kotlinx.serialization.json.JsonArray
    }.getOrNull() ?: return failure(2208, "The upload has no metadata file", 400)
    val selfie = images.map { (it as JsonObject)["file_name"].text().orEmpty() to it["image_type"].text() }
        .firstOrNull { (name, type) -> type == "selfie" && (files[name]?.isNotEmpty() == true) }?.let { files.getValue(it.first) }
    val enroll = job.jobType == JOB_ENROLL
    job.success = selfie != null && (enroll || job.userId in Identity.enrolled)
    val (code, text) = when {
        selfie == null -> (if (enroll) "1211" else "1221") to "No selfie in the upload"
        enroll -> "1210" to "Enrolled".also { Identity.enrolled[job.userId] = sha256(selfie) }
        job.success -> "1220" to "Authenticated"
        else -> "1221" to "This user is not enrolled"
    }
    job.result = obj("ResultCode" to code, "ResultText" to text, "ResultType" to "SAIA", "SmileJobID" to job.id,
        "IsFinalResult" to "true", "ConfidenceValue" to if (job.success) "100" else "0", "IsMachineResult" to "true",
        "PartnerParams" to obj("user_id" to job.userId, "job_id" to job.jobId, "job_type" to job.jobType))
    BackendServer.log("  identity job ${job.id} of ${job.userId}: $text")
    return Reply(200, ByteArray(0))
}

private fun jobStatus(request: Request): Reply {
    request.partner() ?: return failure(2204, "Unknown session, sign in again", 401)
    val params = request.json.params()
    val job = Identity.jobs.values.lastOrNull { it.userId == params["user_id"].text() && it.jobId == params["job_id"].text() }
        ?: return Reply(obj("success" to true, "job_complete" to "false", "job_success" to "false", "error" to "No such job"))
    val result = job.result
        ?: return Reply(obj("success" to true, "job_complete" to "false", "job_success" to "false", "timestamp" to System.currentTimeMillis()))
    return Reply(obj("success" to true, "timestamp" to System.currentTimeMillis(), "job_complete" to "true",
        "job_success" to JsonPrimitive(job.success.toString()), "result" to result, "history" to listOf(result)))
}

val identityRoutes: Map<String, (Request) -> Reply> = mapOf(
    "auth_smile" to ::authSmile,
    "upload" to ::uploadLink,
    "smileid_upload/" to ::receiveZip,
    "job_status" to ::jobStatus,
)
