/*
 * Reports whether the activity has an active network on Wi-Fi, cellular or VPN. It returns false
 * when the connectivity service is unavailable.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.rajat.pdfviewer.PdfViewerActivity;

public abstract class NetworkChecker {
  public static boolean isNetworkAvailable(PdfViewerActivity activity) {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

    // From API 23 the active network's capabilities are checked for the three transports, while
    // older versions read the deprecated NetworkInfo type. On both paths, other transports such as
    // Ethernet count as unavailable.
    if (Build.VERSION.SDK_INT >= 23) {
      if (connectivityManager == null) {
        return false;
      } else {
        android.net.Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities networkCapabilities =
            connectivityManager.getNetworkCapabilities(network);
        return networkCapabilities != null &&
            (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
      }
    } else {
      if (connectivityManager == null) {
        return false;
      } else {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network info means no connection.
        if (networkInfo == null) {
          return false;
        } else {
          int type = networkInfo.getType();
          return type == ConnectivityManager.TYPE_MOBILE ||
              type == ConnectivityManager.TYPE_WIFI ||
              type == ConnectivityManager.TYPE_VPN;
        }
      }
    }
  }
}
