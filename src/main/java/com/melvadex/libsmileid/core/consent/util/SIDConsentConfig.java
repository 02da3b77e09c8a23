/*
 * Collects partner details and launches ConsentActivity for a result from whichever host the
 * caller supplied. Each constructor stores one host (a framework Activity, a framework Fragment, a
 * support Fragment or an AppCompatActivity) along with the request code. show then defaults and
 * validates its arguments, copies them into fields and builds the Intent with the host's context.
 * It starts the activity through that same host so the result returns to it.
 */
package com.melvadex.libsmileid.core.consent.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.webkit.URLUtil;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;

import com.melvadex.libsmileid.core.consent.ConsentActivity;

import java.util.Calendar;

public class SIDConsentConfig {

    /**
     * Pattern for generated tags; the %s is filled with the current time by getDefaultTag.
     */
    private final String USER_TAG = "USER_TAG_%s";
    /**
     * -1 marks that no logo was supplied, and show rejects that value.
     */
    @DrawableRes private int partnerLogoRes = -1;
    private String partnerName = null;
    private String privacyLink = null;
    private boolean isProduction = false;
    private int requestCode;
    private Activity activity;
    private String tag;
    private Fragment appFragment;
    private androidx.fragment.app.Fragment fragment;
    private AppCompatActivity appCompatActivity;
    private String idtype;

    public SIDConsentConfig(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public SIDConsentConfig(Fragment appFragment, int requestCode) {
        this.appFragment = appFragment;
        this.requestCode = requestCode;
    }

    public SIDConsentConfig(androidx.fragment.app.Fragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }


    public SIDConsentConfig(AppCompatActivity appCompatActivity, int requestCode) {
        this.appCompatActivity = appCompatActivity;
        this.requestCode = requestCode;
    }

    /**
     * Picks the Context for the Intent, preferring the AppCompatActivity, then the support
     * Fragment's context, then the Activity, then the framework Fragment's activity. Each
     * constructor sets only one host, so one branch applies, and the throw is reached only when
     * that host reference was null.
     */
    private Context getCurrentIntent() {
        Context context = appCompatActivity;
        if(appCompatActivity == null){
            if(fragment == null){
                if(activity == null){
                    if(appFragment == null){
                        throw new IllegalArgumentException("please supply either an instance of AppCompatActivity or Support Fragment to proceed");
                    }
                    context = appFragment.getActivity();
                }
                else context = activity;
            }else{
                context = fragment.getContext();
            }
        }
        return context;
    }

    /**
     * Builds a tag of USER_TAG_ followed by month, day, hour, minute and second joined by
     * underscores; hh is the 12-hour clock and no year is included.
     */
    private String getDefaultTag() {
        return String.format(USER_TAG, (DateFormat.format("MM_dd_hh_mm_ss", Calendar.getInstance().getTime()))
                .toString());
    }

    public void show(String tag, String partnerName, int partnerLogoRes,
        boolean isProduction, String privacyPolicy, String countryCode, String idType){

        // Empty or null arguments fall back to a time-based tag, country NG and id type BVN_MFA
        // before any validation runs.
        tag = TextUtils.isEmpty(tag) ? getDefaultTag() : tag;
        countryCode = TextUtils.isEmpty(countryCode) ? "NG" : countryCode;
        idType = TextUtils.isEmpty(idType) ? "BVN_MFA" : idType;
        tag = TextUtils.isEmpty(tag) ? getDefaultTag() : tag;
        if(TextUtils.isEmpty(idType)) throw new IllegalStateException("id type is required");
        if(TextUtils.isEmpty(partnerName)) throw new IllegalStateException("Partner name is required");
        if(TextUtils.isEmpty(privacyPolicy)) throw new IllegalStateException("Privacy link is required");
        if(!privacyPolicy.startsWith("http://") && !privacyPolicy.startsWith("https://")){
            privacyPolicy = "http://" + privacyPolicy;
        }
        if(!URLUtil.isValidUrl(privacyPolicy)) throw new IllegalStateException("Please enter a valid url");

        this.partnerLogoRes = partnerLogoRes;
        this.tag = tag;
        this.privacyLink = privacyPolicy;
        this.partnerName = partnerName;
        this.isProduction = isProduction;
        this.idtype = idType;

        // These checks run after the fields are assigned, so a failing call still leaves the new
        // values stored in this config.
        if(this.partnerLogoRes == -1)
            throw new IllegalStateException("Partner logo is missing");
        if(this.partnerName == null) throw new IllegalStateException("Partner name is missing");
        Intent intent = new Intent(getCurrentIntent(), ConsentActivity.class);
        intent.putExtra("TAG", this.tag);
        intent.putExtra("PARTNER_LOGO", this.partnerLogoRes);
        intent.putExtra("PARTNER_NAME", this.partnerName);
        intent.putExtra("PRIVACY_LINK", privacyPolicy);
        intent.putExtra("IS_PRODUCTION", isProduction);
        intent.putExtra("REQUEST_CODE", requestCode);
        intent.putExtra("COUNTRY", countryCode);
        intent.putExtra("ID_TYPE", idType);
        // Launches through the stored host rather than the Context so that host's onActivityResult
        // receives requestCode; if no host was set, getCurrentIntent has already thrown above.
        if(activity != null) activity.startActivityForResult(intent, requestCode);
        else{
            if(fragment != null) fragment.startActivityForResult(intent, requestCode);
            else{
                if(appFragment != null) appFragment.startActivityForResult(intent, requestCode);
                else{
                    if(appCompatActivity != null) appCompatActivity.startActivityForResult(intent, requestCode);
                }
            }
        }
    }
}
