/*
 * Fills a padded screen slot with a selfie flow that depends on camera permission. When the
 * PermissionHandle reports GrantedStatus.instance, caseIndex 0 shows the smart selfie
 * authentication screen and any other index shows the selfie check. Each screen gets the title
 * plus a success and an error callback built from the ViewModel and the result registry. Without
 * permission, both cases show CameraPermissionRationale for the same handle. Each branch sits in
 * its own replace group with a distinct key, so switching between granted and not granted replaces
 * the content rather than reusing slots.
 */
package app.biometric2

import app.ui.compose.ComposeComponents
import result.ResultRecipientRegistry
import id.GrantedStatus
import id.PermissionHandle
import layout.PaddingValues
import runtime.Composer
import runtime.ComposerEmpty
import app.compose.runtime.ComposerImpl

class VerificationContent(
    val state: PermissionHandle,
    val title: String,
    val viewModel: ProfileViewModel,
    val onResult: ResultRecipientRegistry,
    val caseIndex: Int
) : Function3<PaddingValues, Composer, Int, Unit> {

    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        // changed-flag check of the Compose calling convention
        val shouldRender = (changed and 0x11) != 16
        val composerImpl = composer as ComposerImpl
        if (composerImpl.shouldExecute(changed and 1, shouldRender)) {
            val currentState = this.state
            // status is read each time the body runs, so a permission change picked up by
            // recomposition switches the branch.
            val status = currentState.status
            when (this.caseIndex) {
                0 -> {
                    if (status == GrantedStatus.instance) {
                        composerImpl.startReplaceGroup(203009811)
                        val vm = this.viewModel
                        val callback = this.onResult
                        // The success callback is rebuilt only if the ViewModel or registry
                        // instance changed or the slot is still empty; otherwise the remembered
                        // one is reused, so the screen receives a stable lambda.
                        val invalidSuccess = composerImpl.changedInstance(vm) or composerImpl.changedInstance(callback)
                        var onSuccess = composerImpl.rememberedValue()
                        val empty = ComposerEmpty.value
                        if (invalidSuccess || onSuccess === empty) {
                            // Indices 0 and 1 build the authentication continuations and 2 and 3
                            // those for the selfie check; the success form takes the callback
                            // first and the error form takes vm first.
                            onSuccess = BillDetailsContinuation(callback, vm, 0)
                            composerImpl.updateRememberedValue(onSuccess)
                        }
                        val invalidError = composerImpl.changedInstance(vm) or composerImpl.changedInstance(callback)
                        // Each rememberedValue call advances to the next slot, so the two remember
                        // blocks must run in the same order on every pass or each would read the
                        // other's callback.
                        var onError = composerImpl.rememberedValue()
                        if (invalidError || onError === empty) {
                            onError = BillDetailsContinuation(vm, callback, 1)
                            composerImpl.updateRememberedValue(onError)
                        }
                        SmartSelfieAuthScreens.ShowSmartSelfieAuthentication(
                            this.title,
                            onSuccess as Function1<Any?, Unit>,
                            onError as Function1<Any?, Unit>,
                            composerImpl,
                            0
                        )
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(-547623033)
                        ComposeComponents.CameraPermissionRationale(currentState, composerImpl, 0)
                        composerImpl.end(false)
                    }
                }
                else -> {
                    if (status == GrantedStatus.instance) {
                        composerImpl.startReplaceGroup(1797195066)
                        val vm = this.viewModel
                        val callback = this.onResult
                        val invalidSuccess = composerImpl.changedInstance(vm) or composerImpl.changedInstance(callback)
                        var onSuccess = composerImpl.rememberedValue()
                        val empty = ComposerEmpty.value
                        if (invalidSuccess || onSuccess === empty) {
                            onSuccess = BillDetailsContinuation(callback, vm, 2)
                            composerImpl.updateRememberedValue(onSuccess)
                        }
                        val invalidError = composerImpl.changedInstance(vm) or composerImpl.changedInstance(callback)
                        var onError = composerImpl.rememberedValue()
                        if (invalidError || onError === empty) {
                            onError = BillDetailsContinuation(vm, callback, 3)
                            composerImpl.updateRememberedValue(onError)
                        }
                        SelfieCheckScreens.ShowSelfieCheck(
                            this.title,
                            onSuccess as Function1<Any?, Unit>,
                            onError as Function1<Any?, Unit>,
                            composerImpl,
                            0
                        )
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(1859106665)
                        ComposeComponents.CameraPermissionRationale(currentState, composerImpl, 0)
                        composerImpl.end(false)
                    }
                }
            }
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
