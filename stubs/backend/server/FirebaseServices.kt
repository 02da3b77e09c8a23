// Backend stand-in (see BackendServer.kt): what the Firestore, Storage and Remote Config stand-ins read:
// documents computed from the state, image and ticket files drawn on request, the Remote Config values.
package backend.server

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** Firestore documents (and collections) by path; null when there is none. */
private fun firestore(path: String): Any? {
    val parts = path.split('/')
    val user = if (parts.size > 1 && parts[0] in setOf("Users", "UnAutheticatedUsers")) State.bySymelixId(parts[1]) else null
    return when {
        path == "Project/ProjectVersion" -> obj("version_code" to Catalog.VERSION_CODE)
        path == "Project/Kazang/Products/MobileData" -> obj("data" to Catalog.dataPackages)
        user == null -> null
        path.endsWith("/TransactionHistory/vouchers") -> obj("vouchers" to user.partnerVouchers)
        path.endsWith("/TransactionHistory/Points") -> obj("pointsHistory" to user.pointsHistory, "current_points" to user.points)
        path.endsWith("/UserStatus/BankDetails") -> user.bank
        path.endsWith("/UserStatus/CommissionStats/Monthly") -> monthlyCommission(user).map { obj("id" to it["id"], "data" to it) }
        else -> null
    }
}

/** A plain square in a colour of its own for each name (the art the real bucket holds isn't here). */
private fun image(name: String): ByteArray {
    val picture = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
    picture.createGraphics().run { color = Color.getHSBColor((name.hashCode() and 0xff) / 255f, 0.55f, 0.8f); fillRect(0, 0, 96, 96) }
    return ByteArrayOutputStream().also { ImageIO.write(picture, "png", it) }.toByteArray()
}

/** A one-page PDF with [lines] of text. */
private fun pdf(lines: List<String>): ByteArray {
    val text = lines.mapIndexed { i, line -> "BT /F1 14 Tf 50 ${780 - i * 22} Td (${line.replace("(", "[").replace(")", "]")}) Tj ET" }.joinToString("\n")
    val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length ${text.length} >>\nstream\n$text\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
    val xref = out.length
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toString().toByteArray(Charsets.ISO_8859_1)
}

val firebaseRoutes: Map<String, (Request) -> Reply> = mapOf(
    "firestore/get" to { request ->
        when (val found = firestore(request.json["path"].text()?.trim('/') ?: "")) {
            is List<*> -> Reply(obj("documents" to found))
            else -> Reply(obj("data" to found))
        }
    },
    "remoteConfig" to { Reply(obj("entries" to Catalog.remoteConfig().mapValues { (_, v) -> json(v).let { it.text() ?: it.toString() } })) },
    "storage/" to { request ->
        val name = request.path.removePrefix("storage/")
        when {
            name.startsWith("tickets/") && name.endsWith(".pdf") ->
                ticketLines(name.removePrefix("tickets/").removeSuffix(".pdf"))?.let { Reply(200, pdf(it), "application/pdf") } ?: Reply(404, ByteArray(0), "text/plain")
            // Any name ending in .png or .jpg gets a drawn square sent as image/png, even a .jpg
            // name and even a name that was never uploaded, whereas Cloud Storage returns the
            // stored object's own bytes and answers not found for an object that does not exist.
            name.endsWith(".png") || name.endsWith(".jpg") -> Reply(200, image(name), "image/png")
            else -> Reply(404, ByteArray(0), "text/plain")
        }
    },
)

