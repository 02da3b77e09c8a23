/*
 * Final consent step. It shows where the OTP was sent and passes the typed OTP, together with the
 * carried response, session id, BVN and contact key, to consentOTPVerify on a worker thread. On
 * success it returns RESULT_OK with the session id and BVN to the activity that started it, then
 * finishes. The retry action reruns consentInit for the same BVN and passes the new response to
 * proceedAfterInitialConsent. Both background methods post to the UI thread only while the
 * activity is neither finishing nor destroyed, so late results for a closing screen are dropped.
 */
package com.melvadex.libsmileid.core.consent.bvn.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.melvadex.libsmileid.R;
import com.melvadex.libsmileid.core.consent.model.BVNConsentResponse;

public class ConsentOTPVerificationActivity extends BaseBVNConsentActivity {

    private BVNConsentResponse bvnConsentResponse;
    private String selectedContactValue;

    private String bvNumber;
    private String selectedContactKey;
    private String currentSessionId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        populateIntentValues();
        setContentView(R.layout.activity_consent_otp);

        bvnConsentResponse = getIntent().getParcelableExtra("BVN_INITIAL_RESPONSE");
        bvNumber = getIntent().getStringExtra("USER_BVN_NUMBER");
        selectedContactValue = getIntent().getStringExtra("USER_CONTACT_VALUE");
        selectedContactKey = getIntent().getStringExtra("USER_CONTACT_METHOD");
        currentSessionId = getIntent().getStringExtra("BVN_SESSION_ID");

        TextView tvPrompt = findViewById(R.id.tv_bvn_number_prompt);
        // Java string concatenation prints "null" here if the contact value extra is missing.
        tvPrompt.setText("Enter the OTP sent to " + selectedContactValue);

        TextView tvHint = findViewById(R.id.tv_bvn_number_hint);
        String hintText = getString(R.string.bvn_hint_otp_text);
        SpannableString spannableString = new SpannableString(hintText);
        ForegroundColorSpan foregroundColorSpan =
                new ForegroundColorSpan(getResources().getColor(R.color.blue_600));
        // Colours the hint from the first occurrence of "Try" to the end of the string. The string
        // resource must contain "Try", because indexOf would return -1 and setSpan rejects a
        // negative start.
        spannableString.setSpan(foregroundColorSpan,
                hintText.indexOf("Try"),
                hintText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHint.setText(spannableString);
    }

    /**
     * Runs the consentOTPVerify call in the background
     * then calls {@link #onFinalConsentResponse(BVNConsentResponse)}
     */
    private void verifyOtpInBackground(EditText etOtpNumber) {
        try {
            // The OTP text is read from the EditText on the worker thread at call time, not when
            // the button was pressed.
            BVNConsentResponse finalConsentResponse = consentOTPVerify(
                    bvnConsentResponse,
                    currentSessionId,
                    bvNumber,
                    selectedContactKey,
                    etOtpNumber.getText().toString());
            // Skips posting when the activity is going away, so no dialog is shown on a finished
            // window.
            if (!isFinishing() && !isDestroyed()) {
                runOnUiThread(() -> onFinalConsentResponse(finalConsentResponse));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!isFinishing() && !isDestroyed()) {
                runOnUiThread(() -> {
                    showDialog(false);
                    showErrorDialog(getString(R.string.alert_title_error), e.getMessage());
                });
            }
        }
    }

    private void onFinalConsentResponse(BVNConsentResponse finalBVNConsentResponse) {
        // A null response is treated as a failed verification.
        if (finalBVNConsentResponse == null || !TextUtils.isEmpty(finalBVNConsentResponse.getError())) {
            showDialog(false);
            // With a null response there is no error text, so the dialog repeats the error title
            // as its message.
            showErrorDialog(getString(R.string.alert_title_error), finalBVNConsentResponse == null
                    ? getString(R.string.alert_title_error) : finalBVNConsentResponse.getError());
        } else {
            proceedAfterFinalConsent(finalBVNConsentResponse, bvNumber);
        }
    }

    /**
     * Runs the consentInit call in the background
     * then calls {@link #onRetryConsentResponse(BVNConsentResponse)}
     */
    private void retryConsentInitInBackground() {
        try {
            // This local shadows the field, so the field keeps the response received through the
            // intent.
            BVNConsentResponse bvnConsentResponse = consentInit(bvNumber);
            if (!isDestroyed() && !isFinishing()) {
                runOnUiThread(() -> onRetryConsentResponse(bvnConsentResponse));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!isDestroyed() && !isFinishing()) {
                runOnUiThread(() -> {
                    showDialog(false);
                    showErrorDialog(getString(R.string.alert_title_error), e.getMessage());
                });
            }
        }
    }

    /**
     * Makes a call to {@link #proceedAfterInitialConsent(BVNConsentResponse, String)}
     */
    private void onRetryConsentResponse(BVNConsentResponse bvnConsentResponse) {
        // Passes the fresh response onward with the same BVN that was used for verification.
        proceedAfterInitialConsent(bvnConsentResponse, bvNumber);
    }

    public void verifyOTP(View view) {
        EditText etOtpNumber = findViewById(R.id.et_otp_number);
        // An empty OTP never reaches the worker thread. The dialog is shown only after input
        // passes this check.
        if (TextUtils.isEmpty(etOtpNumber.getText())) {
            Toast.makeText(this, R.string.bvn_consent_error_empty_otp, Toast.LENGTH_SHORT).show();
        } else {
            showDialog(true);
            new Thread(() -> verifyOtpInBackground(etOtpNumber)).start();
        }
    }

    public void onRetry(View view) {
        showDialog(true);
        new Thread(this::retryConsentInitInBackground).start();
    }

    /**
     * The result intent carries only the config added by populateIntentWithConfig(intent, true),
     * the session id and the BVN. The response passed in is not put into it.
     */
    public void proceedAfterFinalConsent(BVNConsentResponse bvnInitialConsentResponse, String bvn) {
        showDialog(false);
        Intent intent = new Intent();
        populateIntentWithConfig(intent, true);
        intent.putExtra("BVN_SESSION_ID", currentSessionId);
        intent.putExtra("USER_BVN_NUMBER", bvn);
        // RESULT_OK together with finish() returns control to whichever activity started this one
        // for a result.
        setResult(RESULT_OK, intent);
        finish();
    }


}
