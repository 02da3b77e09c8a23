/*
 * Defines a closed set of states for a selfie request, from registration through submission to the
 * result. Each state is a singleton object, so a when over them can be exhaustive.
 */
package com.symelix.qwilihub.ui.selfie

/**
 * Where a selfie request stands; SelfieViewModel sets it and the screens that request a selfie react.
 */
sealed class SelfieAuthState {
    object NotRegistered : SelfieAuthState()
    object AlreadyRegistered : SelfieAuthState()
    object RequestInitiated : SelfieAuthState()
    object RequestCancelled : SelfieAuthState()
    object SubmittedForEnroll : SelfieAuthState()
    object SubmittedForAuthentication : SelfieAuthState()
    object AuthenticationSuccess : SelfieAuthState()
    object AuthenticationFailed : SelfieAuthState()
}
