/*
 * Shows the contact modes carried in the consent response passed to this screen as a selectable
 * list, then submits the chosen mode and moves on to OTP entry. Intent extras fill the fields, and
 * the mode list goes into the adapter. A row click reaches onModeClicked, which stores the mode's
 * key and value. The continue action, selectContactMethod(View), only proceeds once a key is
 * stored. It runs the selection call on a worker thread and posts the result back to the UI
 * thread. There, proceedAfterContactSelection either starts ConsentOTPVerificationActivity with
 * every value gathered so far or finishes with an error.
 */
package com.melvadex.libsmileid.core.consent.bvn.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvadex.libsmileid.R;
import com.melvadex.libsmileid.core.consent.bvn.ui.views.ConsentModeAdapter;
import com.melvadex.libsmileid.core.consent.model.BVNConsentMode;
import com.melvadex.libsmileid.core.consent.model.BVNConsentResponse;
import com.melvadex.libsmileid.core.consent.util.BVNConsentError;
import com.melvadex.libsmileid.core.consent.util.RecyclerViewMargin;

import java.util.ArrayList;
import java.util.List;

public class ConsentBVNContactMethodActivity extends BaseBVNConsentActivity implements ConsentModeAdapter.ConsentModeClickListener {

    private BVNConsentResponse bvnConsentResponse;
    private List<BVNConsentMode> availableModes;

    private String bvNumber;
    private String selectedMethodKey;
    private String selectedMethodValue;
    private String currentSessionId;

    ConsentModeAdapter consentModeAdapter;

    RecyclerView rvContactMethods;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent_bvn_contact_method);
        // The same three extra keys are written back out in proceedAfterContactSelection, so the
        // next screen receives the response, BVN and session id unchanged.
        bvnConsentResponse = getIntent().getParcelableExtra("BVN_INITIAL_RESPONSE");
        bvNumber = getIntent().getStringExtra("USER_BVN_NUMBER");
        currentSessionId = getIntent().getStringExtra("BVN_SESSION_ID");

        // Starts with an empty list so the adapter always gets a list, even when no response was
        // passed. When a response exists, the adapter is given the list returned by getModes()
        // instead.
        availableModes = new ArrayList<>();
        if (bvnConsentResponse != null) {
            this.availableModes = bvnConsentResponse.getModes();
        }

        rvContactMethods = findViewById(R.id.rv_contact_methods);
        rvContactMethods.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewMargin decoration = new RecyclerViewMargin(60, 1);
        rvContactMethods.addItemDecoration(decoration);
        consentModeAdapter = new ConsentModeAdapter(availableModes, this, this);
        rvContactMethods.setAdapter(consentModeAdapter);

        TextView tvInvalidContactPrompt = findViewById(R.id.tv_bvn_contact_method_invalid);
        SpannableString content = new SpannableString("I am no longer using any of these options");
        // Flag 0 with range 0 to length underlines the whole sentence.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        tvInvalidContactPrompt.setText(content);
    }

    private void onContactMethodSelected(BVNConsentResponse bvnConsentResponse) {
        proceedAfterContactSelection(bvnConsentResponse);
    }

    private void selectContactMethodInBackground() {
        try {
            // Runs on the worker thread started by selectContactMethod(View). Any exception
            // becomes a null response, so the UI path still runs and ends in finishWithError.
            BVNConsentResponse initialResponse = selectContactMethod(bvnConsentResponse, bvNumber, selectedMethodKey);
            // The result is posted to the UI thread because proceedAfterContactSelection dismisses
            // the dialog and starts an activity.
            runOnUiThread(() -> onContactMethodSelected(initialResponse));
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> onContactMethodSelected(null));
        }
    }

    private void proceedAfterContactSelection(BVNConsentResponse bvnConsentResponse) {
        showDialog(false);
        // A null response, from a failed call or an exception, ends the flow with
        // INIT_CONSENT_ERROR.
        if (bvnConsentResponse != null) {
            Intent intent = new Intent(this, ConsentOTPVerificationActivity.class);
            populateIntentWithConfig(intent);
            intent.putExtra("BVN_INITIAL_RESPONSE", bvnConsentResponse);
            intent.putExtra("USER_BVN_NUMBER", bvNumber);
            intent.putExtra("BVN_SESSION_ID", currentSessionId);
            intent.putExtra("USER_CONTACT_METHOD", selectedMethodKey);
            intent.putExtra("USER_CONTACT_VALUE", selectedMethodValue);
            // Started for a result with the base class's requestCode, so the OTP screen's outcome
            // comes back to this activity.
            startActivityForResult(intent, requestCode);
        }else{
            finishWithError(BVNConsentError.INIT_CONSENT_ERROR);
        }
    }

    @Override
    public void onModeClicked(int adapterPosition) {
        // The adapter position indexes getModes() directly, which lines up because the adapter was
        // built from that same list. Without a response the list is empty and no row can be
        // clicked.
        selectedMethodKey = bvnConsentResponse.getModes().get(adapterPosition).getKey();
        selectedMethodValue = bvnConsentResponse.getModes().get(adapterPosition).getValue();
    }

    public void selectContactMethod(View view) {
        // A null key means no row has been clicked yet.
        if (selectedMethodKey == null) {
            Toast.makeText(this, "Please select a contact mode to continue", Toast.LENGTH_SHORT).show();
        } else {
            // The progress dialog shown here is dismissed in proceedAfterContactSelection on both
            // the success and the error branch.
            showDialog(true);
            new Thread(this::selectContactMethodInBackground).start();
        }
    }

    public void onContactMethodsInvalid(View view) {
        finishWithError(BVNConsentError.CONTACT_METHODS_INVALID_ERROR);
    }
}
