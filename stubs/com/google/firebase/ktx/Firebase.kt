// Stand-in for the Firebase -ktx entry point com.google.firebase.ktx.Firebase (not served: the served
// firebase-common has it only as com.google.firebase.Firebase). The `functions`, `auth`, `firestore` and
// `remoteConfig` extensions live beside each stand-in, in their -ktx packages.
package com.google.firebase.ktx

object Firebase
