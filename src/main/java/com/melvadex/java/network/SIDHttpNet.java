/*
 * Each JSON call builds a body and sends it through post. post opens a connection with open,
 * writes the body as UTF-8, and turns the reply into an SIDResponse with answer. upload uses open
 * and answer directly to PUT a file. getUploadLink, checkJobStatus and verifyID take an auth
 * response as JSON text and copy its smile_client_id, sec_key and timestamp into the body through
 * credentials; they also reuse its partner_params. Most errors fold into an unsuccessful response,
 * but doAuth rethrows timeouts and upload lets IOException through.
 */
package com.melvadex.java.network;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's calls to the ID service, each a JSON POST to an endpoint under the lambda URL that
 * SIDNetData reads from the app's settings; the zip itself is PUT to the upload URL the service
 * hands out. A call that fails on the way answers unsuccessfully with {"error": ...}.
 */
public class SIDHttpNet {
    /**
     * Used for both the connect and the read timeout, in milliseconds.
     */
    private static final int TIMEOUT_MS = 30000;
    /**
     * Endpoint names are appended straight to this URL, so it must end where a name can follow,
     * for example with a slash.
     */
    private final String lambdaUrl;

    public SIDHttpNet(String lambdaUrl) {
        this.lambdaUrl = lambdaUrl;
    }

    /**
     * Sends the job's identity and flags to auth_smile, with job_id, user_id and job_type nested
     * under partner_params.
     */
    public SIDResponse doAuth(boolean enroll, int jobType, String jobId, String userId, String partnerId,
                              String authToken, String country, String idType, boolean production,
                              boolean isIdPresent, boolean isDocumentVerification, boolean isJobStatus)
            throws TimeoutException {
        try {
            JSONObject partnerParams = new JSONObject()
                    .put("job_id", jobId).put("user_id", userId).put("job_type", jobType);
            JSONObject body = new JSONObject()
                    .put("enroll", enroll)
                    .put("partner_id", partnerId)
                    .put("auth_token", authToken)
                    .put("country", country)
                    .put("id_type", idType)
                    .put("production", production)
                    .put("id_present", isIdPresent)
                    .put("document_verification", isDocumentVerification)
                    .put("partner_params", partnerParams);
            return post("auth_smile", body);
        } catch (SocketTimeoutException e) {
            throw new TimeoutException(e.getMessage());
        } catch (IOException | JSONException e) {
            return failure(e);
        }
    }

    public SIDResponse getUploadLink(String authResponse, int jobType, String fileName, String callbackUrl,
                                     Map<String, String> additionalValues, boolean useEnrolledImage,
                                     String source, String version, boolean consentWithdrawn) {
        try {
            // A malformed auth response throws JSONException and comes back as a failure response.
            JSONObject auth = new JSONObject(authResponse);
            // The auth response's partner_params are reused, with job_type and then the additional
            // values written over them. An additional value with the same key wins; for example, a
            // "job_type" entry replaces jobType.
            JSONObject partnerParams = auth.optJSONObject("partner_params");
            if (partnerParams == null) {
                partnerParams = new JSONObject();
            }
            partnerParams.put("job_type", jobType);
            for (Map.Entry<String, String> entry : additionalValues.entrySet()) {
                partnerParams.put(entry.getKey(), entry.getValue());
            }
            JSONObject body = credentials(auth)
                    .put("partner_params", partnerParams)
                    .put("file_name", fileName)
                    .put("callback_url", callbackUrl)
                    .put("use_enrolled_image", useEnrolledImage)
                    .put("source_sdk", source)
                    .put("source_sdk_version", version)
                    .put("consent_withdrawn", consentWithdrawn);
            return post("upload", body);
        } catch (IOException | JSONException e) {
            return failure(e);
        }
    }

    /** PUTs the zip, telling the listener how much of it has been written. */
    public SIDResponse upload(String uploadUrl, File zip, UploadListener listener) throws IOException {
        // The length is fixed up front so the body streams without being buffered; exactly
        // zip.length() bytes must then be written.
        HttpURLConnection connection = open(uploadUrl, "PUT", "application/zip");
        long total = zip.length();
        connection.setFixedLengthStreamingMode(total);
        long written = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(zip); OutputStream out = connection.getOutputStream()) {
            int n;
            // Progress is cumulative. A 20000-byte zip read as 8192, 8192 and 3616 bytes reports
            // 8192, 16384 and 20000 of 20000. An empty zip reports nothing, since total is 0.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                written += n;
                if (listener != null && total > 0) {
                    listener.onRequestProgress(written, total);
                }
            }
        }
        // A non-2xx reply comes back as an unsuccessful response; only a failure to connect, write
        // or read throws.
        return answer(connection);
    }

    public SIDResponse checkJobStatus(String authResponse) {
        try {
            JSONObject auth = new JSONObject(authResponse);
            // Posts to job_status with the auth response's partner_params and history set to true.
            JSONObject body = credentials(auth)
                    .put("partner_params", auth.optJSONObject("partner_params"))
                    .put("history", true);
            return post("job_status", body);
        } catch (IOException | JSONException e) {
            return failure(e);
        }
    }

    /**
     * Posts an empty object, so no credentials are sent.
     */
    public SIDResponse getServices() {
        try {
            return post("services", new JSONObject());
        } catch (IOException e) {
            return failure(e);
        }
    }

    public SIDResponse verifyID(String authResponse, String smileClientId, int jobType, String countryCode,
                                String idType, String idNumber, Map<String, String> partnerValues,
                                Map<String, String> userValues, String source, String version) {
        try {
            JSONObject auth = new JSONObject(authResponse);
            JSONObject partnerParams = auth.optJSONObject("partner_params");
            if (partnerParams == null) {
                partnerParams = new JSONObject();
            }
            partnerParams.put("job_type", jobType);
            for (Map.Entry<String, String> entry : partnerValues.entrySet()) {
                partnerParams.put(entry.getKey(), entry.getValue());
            }
            // The argument fields go in first, then userValues are laid over the top level. A
            // userValues key such as "id_number" therefore replaces the argument.
            JSONObject body = credentials(auth)
                    .put("smile_client_id", smileClientId)
                    .put("partner_params", partnerParams)
                    .put("country", countryCode)
                    .put("id_type", idType)
                    .put("id_number", idNumber)
                    .put("source_sdk", source)
                    .put("source_sdk_version", version);
            for (Map.Entry<String, String> entry : userValues.entrySet()) {
                body.put(entry.getKey(), entry.getValue());
            }
            return post("id_verification", body);
        } catch (IOException | JSONException e) {
            return failure(e);
        }
    }

    /**
     * A missing field does not throw here, since optString is used rather than getString.
     */
    private JSONObject credentials(JSONObject auth) throws JSONException {
        return new JSONObject()
                .put("smile_client_id", auth.optString("smile_client_id"))
                .put("sec_key", auth.optString("sec_key"))
                .put("timestamp", auth.optString("timestamp"));
    }

    private SIDResponse post(String endpoint, JSONObject body) throws IOException {
        // The body is written in full and the stream closed before answer asks for the status.
        HttpURLConnection connection = open(lambdaUrl + endpoint, "POST", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return answer(connection);
    }

    /**
     * setDoOutput(true) suits every caller, since each one writes a body.
     */
    private HttpURLConnection open(String url, String method, String contentType) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        return connection;
    }

    private SIDResponse answer(HttpURLConnection connection) throws IOException {
        int status = connection.getResponseCode();
        // Below 400 the body comes from the normal stream; from 400 up it comes from the error
        // stream, which can be null. A null stream leaves the payload empty.
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = stream.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
            }
        }
        connection.disconnect();
        // Success means 2xx only: 204 succeeds with an empty payload, while 302 fails even though
        // its body was read.
        return new SIDResponse(status >= 200 && status < 300, status, bytes.toString("UTF-8"));
    }

    private static SIDResponse failure(Exception e) {
        // Status 0 marks a call that got no HTTP reply. A null message becomes the text "null",
        // and quote escapes the message into valid JSON.
        return new SIDResponse(false, 0, "{\"error\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}");
    }
}
