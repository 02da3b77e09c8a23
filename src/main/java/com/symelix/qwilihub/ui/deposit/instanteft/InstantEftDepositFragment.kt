/*
 * Starts the checkout for an EFT deposit as soon as the fragment is created. newInstance packs
 * email, amount and symelixId into the arguments and keeps the result listener in a field.
 * onCreate builds the payment request from those arguments plus a public key read from manifest
 * meta-data, then hands it with the listener to CheckoutLauncher.
 */
package com.symelix.qwilihub.ui.deposit.instanteft

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.norbedor.checkout.CheckoutLauncher
import com.norbedor.checkout.CheckoutResultListener
import com.norbedor.checkout.PaymentMethod
import com.norbedor.checkout.PaymentRequest
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

/**
 * Opens the instant EFT checkout for the screen's amount; its result goes to the listener.
 */
@AndroidEntryPoint(Fragment::class)
class InstantEftDepositFragment : Hilt_InstantEftDepositFragment() {
    /**
     * Held only in memory, not in the arguments. A fragment the system recreates from saved state
     * therefore has none and launches nothing.
     */
    private var listener: CheckoutResultListener? = null

    /**
     * Nothing is launched unless a listener was set before onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val resultListener = listener ?: return
        val args = requireArguments()
        // symelixId is sent to checkout as a JSON string in the request's extra data.
        val extraData = JSONObject(mapOf("symelixId" to args.getString("symelixId", ""))).toString()
        val context = requireContext()
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // The public key comes from manifest meta-data and is "" when it is missing.
        val publicKey = info.metaData?.getString("com.norbedor.checkout.PublicKey") ?: ""
        // Currency is always ZAR and EFT is the only payment method. A missing email falls back to
        // "" and a missing amount to 0; a symelixId of "42" travels as {"symelixId":"42"}.
        CheckoutLauncher(this, resultListener).launch(
            PaymentRequest(
                publicKey, args.getString("email", ""), args.getLong("amount"), "ZAR",
                listOf(PaymentMethod.eft), extraData
            )
        )
    }

    companion object {
        fun newInstance(args: InstantEftDepositScreenArgs, listener: CheckoutResultListener) =
            InstantEftDepositFragment().apply {
                arguments = bundleOf("email" to args.email, "amount" to args.amount, "symelixId" to args.symelixId)
                this.listener = listener
            }
    }
}
