/*
 * Exposes network status as a flow built from SuspendTask over this monitor, conflated and moved
 * onto IoScheduler; connectivityManager is declared first so it is set before that flow is built.
 */
package app.coroutines3

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import app.dispatch.IoScheduler
import app.flows.EventFlow
import app.flows.StateFlows

class NetworkStateMonitor(application: Application): NetworkStatusSource{

    val connectivityManager: ConnectivityManager= application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager;
    val networkState: EventFlow<Boolean> =StateFlows.flowOn(StateFlows.conflate(StateFlows.flow(SuspendTask(this, null, 0))), IoScheduler.instance);
}
