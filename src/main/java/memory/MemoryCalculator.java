/*
 * Collects the context, its ActivityManager and a TaskDispatcher built from display metrics and
 * 25, and settles memoryCacheScale: 4 below API 26, 1 from 26, 0 on low-RAM devices from 26.
 */
package memory;

import app.compose.runtime.TaskDispatcher;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public final class MemoryCalculator {
  /**
   * Fixed at class load, so on API 24 every instance starts at 4.
   */
  public static final int DEFAULT_SCALE = Build.VERSION.SDK_INT < 26 ? 4 : 1;

  public final Context context;
  public final ActivityManager activityManager;
  public final TaskDispatcher pool;

  public float memoryCacheScale = DEFAULT_SCALE;

  public MemoryCalculator(Context context) {
    this.context = context;

    activityManager = (ActivityManager)context.getSystemService("activity");

    pool = new TaskDispatcher(context.getResources().getDisplayMetrics(), 25);
    // Low-RAM devices on API 26+ get no memory cache share
    if (Build.VERSION.SDK_INT >= 26 && activityManager.isLowRamDevice()) {
      memoryCacheScale = 0F;
    }

  }
}
