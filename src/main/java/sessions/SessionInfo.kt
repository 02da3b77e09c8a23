package sessions

/** Data holder for core session information. */
data class SessionInfo(
  val sessionId: String,
  val firstSessionId: String,
  val sessionIndex: Int,
  val eventTimestampUs: Long,
  val dataCollectionStatus: BillDetailsContinuation,
  val firebaseInstallationId: String?,
  val firebaseAuthenticationToken: String,
)
