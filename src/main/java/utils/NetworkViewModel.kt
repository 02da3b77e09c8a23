/*
 * Registers for connectivity updates on networks with internet capability and publishes an initial
 * Boolean through i, computed from the connectivity service. Registration happens in g and removal
 * in h, so h must come after g or reading the lateinit callback throws.
 */
package utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.k0

class NetworkViewModel(context: Context) : k0<Boolean>() {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworks = hashSetOf<Network>()
    private lateinit var networkCallback: NetworkRegistrationCallback

    override fun g() {
        networkCallback = NetworkRegistrationCallback(this, 0)
        val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        connectivityManager.registerNetworkCallback(request, networkCallback)

        // Below Android Q, any network reported as connected or connecting counts. From Q on, only
        // the active network is checked for internet capability, and a null network or null
        // capabilities gives false.
        val isActive = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            connectivityManager.allNetworks.any { network ->
                connectivityManager.getNetworkInfo(network)?.isConnectedOrConnecting == true
            }
        } else {
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.let {
                it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            } ?: false
        }

        i(isActive)
    }

    override fun h() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

}
