/*
 * Reads the partner id, the test and production base URLs, the lambda URLs and the auth token from
 * the app's string resources by name. It keeps the URL pair that matches the chosen environment.
 * Endpoint URLs are built by appending fixed path segments to the selected lambda URL. Everything
 * except the callback URL is fixed once the constructor returns.
 */
package com.melvadex.libsmileid.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SIDNetData {
    private final String partnerUrl;
    private final String partnerId;
    private final String authToken;
    private final String authUrl;
    private final String lambdaUrl;
    private final Environment environment;
    private final Map<String, String> authRequestHeader = new HashMap<>();

    private String callBackUrl;

    public SIDNetData(Context context, Environment environment) {
        this.environment = environment;

        // getIdentifier returns 0 when no string resource has that name, and getString then throws
        // Resources.NotFoundException, so each of these resources must exist in the app.
        this.partnerId = context.getString(context.getResources().getIdentifier("partner_id", "string", context.getPackageName()));
        // For example, a partner id of "123" gives "api/v3/123/auth_smile/", a path relative to
        // the partner URL.
        this.authUrl = "api/v3/" + this.partnerId + "/auth_smile/";
        String testUrl = context.getString(context.getResources().getIdentifier("test_url", "string", context.getPackageName()));
        String prodUrl = context.getString(context.getResources().getIdentifier("prod_url", "string", context.getPackageName()));

        String testLambdaUrl = context.getString(context.getResources().getIdentifier("test_lambda_url", "string", context.getPackageName()));
        String prodLambdaUrl = context.getString(context.getResources().getIdentifier("prod_lambda_url", "string", context.getPackageName()));


        // Any environment other than TEST, including null, selects the production values.
        this.partnerUrl = environment == Environment.TEST ? testUrl : prodUrl;
        this.lambdaUrl = environment == Environment.TEST ? testLambdaUrl : prodLambdaUrl;
        this.authToken = context.getString(context.getResources().getIdentifier("auth_token", "string", context.getPackageName()));
    }

    public String getSidAddress() {
        return null;
    }

    public Map<String, String> getAuthHeaders() {
        return this.authRequestHeader;
    }

    public String getIdValidationUrl() {
        // Plain concatenation: the lambda URL resource has to end with "/" for this to form a
        // path; a value ending in "/" yields ".../services".
        return this.lambdaUrl + "services";
    }

    public String getIdVerificationUrl() {
        return this.lambdaUrl + "id_verification";
    }

    public String getJobStatusUrl() {
        return this.lambdaUrl  + "job_status";
    }

    /**
     * Not set by the constructor, so getCallBackUrl returns null until this is called.
     */
    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public String getCallBackUrl() {
        return this.callBackUrl;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPartnerUrl() {
        return partnerUrl;
    }

    public String getLambdaUrl() {
        return lambdaUrl;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    /**
     * Fixed port strings, independent of the environment.
     */
    public String getPartnerPort() {
        return "8080";
    }

    public String getSidPort() {
        return "8443";
    }

    public String getAuthToken() {
        return authToken;
    }

    /**
     * Compares against PROD, so a null environment reports false here while the constructor used
     * the production URLs for it.
     */
    public boolean isProduction() {
        return this.environment == Environment.PROD;
    }

    public enum Environment {
        TEST, PROD
    }

    /**
     * Equality and the hash depend only on the auth token and the header map; URLs, partner id,
     * environment and callback URL take no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SIDNetData data = (SIDNetData) o;

        if (authToken != null ? !authToken.equals(data.authToken) : data.authToken != null)
            return false;
        return authRequestHeader != null ? authRequestHeader.equals(data.authRequestHeader) : data.authRequestHeader == null;
    }

    @Override
    public int hashCode() {
        int result = authToken != null ? authToken.hashCode() : 0;
        result = 31 * result + (authRequestHeader != null ? authRequestHeader.hashCode() : 0);
        return result;
    }
}
