/*
 * Builds the options record that FaceDetector logs, and caches whether the local face module is
 * present. buildOptions reads only classification mode, contour mode and tracking from the
 * options; landmarks, performance mode and the 0.1f value are fixed. isDynamiteAvailable checks
 * the module version once and reuses the stored answer on later calls.
 */
package face.detector;

import com.google.android.gms.internal.mlkit_vision_face.zzjx;
import com.google.android.gms.internal.mlkit_vision_face.zzjy;
import com.google.android.gms.internal.mlkit_vision_face.zzjz;
import com.google.android.gms.internal.mlkit_vision_face.zzka;
import com.google.android.gms.internal.mlkit_vision_face.zzkb;
import com.google.android.gms.internal.mlkit_vision_face.zzkd;

import app.dynamite.DynamiteModules;
import app.utils.KitContext;
import face.model.FaceDetectorOptions;

import java.util.concurrent.atomic.AtomicReference;

public abstract class FaceDetectorUtils {

  public static final AtomicReference dynamiteCache = new AtomicReference();

  public static zzkd buildOptions(FaceDetectorOptions fo) {
    zzjx zzjx = new zzjx();
    // Throws NullPointerException on null options before any mapping happens.
    fo.getClass();
    zzjx.zzd(zzka.NO_LANDMARKS);
    int lm = fo.classificationMode;
    // Only modes 1 and 2 are recognized: 1 maps to NO_CLASSIFICATIONS, 2 to ALL_CLASSIFICATIONS,
    // and any other value such as 3 to UNKNOWN_CLASSIFICATIONS. Contour mode on the line below
    // follows the same scheme.
    zzjx.zza(lm != 1 ? lm != 2 ? zzjy.UNKNOWN_CLASSIFICATIONS : zzjy.ALL_CLASSIFICATIONS : zzjy.NO_CLASSIFICATIONS);
    zzjx.zzf(zzkb.FAST);
    int mode = fo.contourMode;
    zzjx.zzb(mode != 1 ? mode != 2 ? zzjz.UNKNOWN_CONTOURS : zzjz.ALL_CONTOURS : zzjz.NO_CONTOURS);
    zzjx.zzc(fo.trackingEnabled);
    zzjx.zze(0.1f);
    return zzjx.zzk();
  }

  public static boolean isDynamiteAvailable() {
    AtomicReference cache = dynamiteCache;
    // After the first lookup the stored answer is always returned, so a module installed later is
    // not seen during this process.
    if (cache.get() != null) {
      return (Boolean) cache.get();
    } else {
      boolean available;
      // A version above zero counts as available; zero or a negative value counts as unavailable.
      if (DynamiteModules.getLocalVersion(KitContext.getInstance()
          .getContext(), "com.google.mlkit.dynamite.face") > 0) {
        available = true;
      } else {
        available = false;
      }

      cache.set(available);
      return available;
    }
  }
}
