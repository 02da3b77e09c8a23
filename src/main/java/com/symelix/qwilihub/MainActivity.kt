/*
 * The app's single activity. It starts the Play in-app update check, sets Compose content built
 * around AppNavigation, and bridges the update manager and the legacy activity result to the view
 * models. Both view models come from viewModels(), so they survive configuration changes and reach
 * the screens through AppNavigation.
 */
package com.symelix.qwilihub

import android.os.Bundle
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.MaterialTheme
import androidx.navigation.compose.rememberNavController
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.navigation.AppNavigation
import com.symelix.qwilihub.ui.selfie.SelfieViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * Set by inject() during super.onCreate, so it is ready when setContent passes it on below.
     */
    @Inject
    lateinit var preferences: Preferences

    private val viewModel: MainViewModel by viewModels()

    // The activity's own instance, the one AppNavigation hands to the selfie screens.
    private val selfieViewModel: SelfieViewModel by viewModels()

    /**
     * Created on first use. checkForUpdate in onCreate is that first use, made after the activity
     * already has a context.
     */
    val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(this) }

    // The store's update screen; its result comes back through the update listener.
    private val updateLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {}

    // The selfie capture screen answers here; the selfie view model carries the answer on.
    @Deprecated("The capture SDK starts its screen for a result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is paired with the data only for RESULT_OK. Any other result carries
        // null data, so consumers must match on the request code.
        selfieViewModel.lanreNixResult.tryEmit(requestCode to data.takeIf { resultCode == RESULT_OK })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.checkForUpdate(appUpdateManager)
        setContent {
            MaterialTheme {
                // The start and complete callbacks go straight to the activity's update manager;
                // the composables never hold the manager themselves.
                AppNavigation(
                    activity = this,
                    navController = rememberNavController(),
                    viewModel = viewModel,
                    preferences = preferences,
                    onStartUpdateFlow = { info, type ->
                        appUpdateManager.startUpdateFlowForResult(
                            info, updateLauncher, AppUpdateOptions.newBuilder(type).build()
                        )
                    },
                    onCompleteUpdate = { appUpdateManager.completeUpdate() },
                )
            }
        }
    }
}
