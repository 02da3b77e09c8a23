/*
 * Starts an EFT checkout when the fragment is created: it reads the email, amount and symelixId
 * arguments and the checkout public key from manifest metadata, builds a ContextualFactory from
 * them and launches a ZAR PaymentRequest through that factory's result launcher.
 */
package app.payments.instanteft

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.payment.ContextualFactory
import app.payment.result.PaymentMethod
import app.payment.result.PaymentRequest
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

@AndroidEntryPoint
class InstantEftDepositFragment : Fragment() {
    @JvmField
    var viewModelFactory: InstantEftDepositEffectsViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = viewModelFactory
        // With no viewModelFactory set, onCreate does nothing beyond the superclass call, and no
        // checkout starts.
        if (factory != null) {
            val symelixId = requireArguments().getString("symelixId", "")
            // symelixId is sent to checkout as a JSON string in the request's extra data.
            val extraData = JSONObject(mapOf("symelixId" to symelixId))
            val context = requireContext()
            val activityResultRegistry = requireActivity().activityResultRegistry
            val email = requireArguments().getString("email", "")
            // A missing amount reads as 0, just as a missing email or symelixId reads as an empty
            // string.
            val amount = requireArguments().getLong("amount")
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // Without metadata or without this key, an empty key is passed on.
            val k = info.metaData?.getString("com.norbedor.checkout.PublicKey") ?: ""
            val paymentMethods = listOf(PaymentMethod.eft)
            val extraString = extraData.toString()
            val launcher = ContextualFactory(this, activityResultRegistry, k, email, amount, paymentMethods, extraString)
            launcher.viewModelFactory = factory
            // The same key, email, amount, methods and extra string go both to the factory and to
            // the request.
            @Suppress("UNCHECKED_CAST")
            (launcher.resultLauncher as ActivityResultLauncher<PaymentRequest>).launch(
                PaymentRequest(
                    k, email, amount, "ZAR", paymentMethods,
                    null, null, null, null, null, null, null, null, null,
                    extraString
                )
            )
        }
    }
}
