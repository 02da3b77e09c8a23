/*
 * Collects a BVN, checks it is exactly 11 digits, and runs consentInit on a worker thread. The
 * outcome is posted back to the UI thread. An error text in the response, or any exception, shows
 * an error dialog and keeps the user on this screen. Any other response is handed to
 * proceedAfterInitialConsent together with the entered number.
 */
package com.melvadex.libsmileid.core.consent.bvn.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.melvadex.libsmileid.R;
import com.melvadex.libsmileid.core.consent.model.BVNConsentResponse;

public class ConsentBVNNumberActivity extends BaseBVNConsentActivity {

    private String bvnNumber;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent_bvn_number);
    }

    private void onConsentInitResponse(BVNConsentResponse initialBVNConsentResponse) {
        // Only a non-null response with non-empty error text stops here. A null response falls
        // through to proceedAfterInitialConsent unchanged.
        if (initialBVNConsentResponse!=null && !TextUtils.isEmpty(initialBVNConsentResponse.getError())) {
            showDialog(false);
            showErrorDialog(getString(R.string.alert_title_error), initialBVNConsentResponse.getError());
        } else {
            proceedAfterInitialConsent(initialBVNConsentResponse, bvnNumber);
        }
    }

    /**
     * Runs the consentInit call in the background
     * then invoke the callback {@link #onConsentInitResponse(BVNConsentResponse)}
     */
    private void consentInitInBackground() {
        try {
            BVNConsentResponse initialResponse = consentInit(bvnNumber);
            runOnUiThread(() -> onConsentInitResponse(initialResponse));
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to toString() when the exception has no message, so the dialog always has
            // text to show.
            final String message = e.getMessage() != null ? e.getMessage() : e.toString();
            runOnUiThread(() -> {
                showDialog(false);
                showErrorDialog(getString(R.string.alert_title_error), message);
            });
        }
    }

    public void continueToContactMethod(View view) {
        EditText etBVNNumber = findViewById(R.id.et_bvn_number);
        if (TextUtils.isEmpty(etBVNNumber.getText())) {
            Toast.makeText(this, "Please enter your BVN number", Toast.LENGTH_SHORT).show();
            return;
        }
        bvnNumber = etBVNNumber.getText().toString();
        // String.matches must cover the whole input, so this accepts exactly eleven digits. For
        // example, ten digits or a number with a space or dash is rejected.
        if (!bvnNumber.matches("\\d{11}$")) {
            Toast.makeText(this, "Please enter a valid BVN number", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is dismissed by the error branches here once the background call returns.
        showDialog(true);
        new Thread(this::consentInitInBackground).start();
    }


}
