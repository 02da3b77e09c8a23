/*
 * Inflates the instant EFT deposit layout, attaches it only when asked, and uses its root, which
 * must be a FragmentContainerView, for both binding fields.
 */
package app.payments.instanteft

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import com.symelix.qwilihub.R
import com.symelix.qwilihub.databinding.FragmentInstantEftDepositBinding

object FragmentInstantEftDepositBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentInstantEftDepositBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentInstantEftDepositBinding {
        val layoutId = R.layout.fragment_instant_eft_deposit
        // Inflating with false returns the layout root rather than the parent; the root is then
        // added by hand, which needs a non-null parent.
        val view = inflater.inflate(layoutId, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val container = view as FragmentContainerView
        return FragmentInstantEftDepositBinding(container, container)
    }
}
