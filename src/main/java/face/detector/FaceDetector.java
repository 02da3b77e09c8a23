/*
 * Runs face detection on an InputFrame. run asks CombinedFaceDetector for two lists of faces and
 * merges them when both are present. Faces found by both detectors are combined by box overlap.
 * Every outcome is logged as a timed event through the logger, as an aggregated record queued on
 * SharedExecutor, and as a stats entry. load records whether the thick model is in use, and close
 * and logMetrics read that choice. The public methods are synchronized on the instance, but the
 * static firstDetection flag is shared by all instances.
 */
package face.detector;

import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Pair;
import android.util.SparseArray;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_face.zzdl;
import com.google.android.gms.internal.mlkit_vision_face.zzdn;
import com.google.android.gms.internal.mlkit_vision_face.zzkr;
import com.google.android.gms.internal.mlkit_vision_face.zzks;
import com.google.android.gms.internal.mlkit_vision_face.zzkt;
import com.google.android.gms.internal.mlkit_vision_face.zzku;
import com.google.android.gms.internal.mlkit_vision_face.zzny;
import com.google.android.gms.internal.mlkit_vision_face.zzoc;
import com.google.android.gms.internal.mlkit_vision_face.zzoe;
import com.google.android.gms.internal.mlkit_vision_face.zzof;
import com.google.mlkit.common.MlKitException;

import app.image.InputFrame;
import app.tracking.DefaultOptions;
import app.tracking.RequestLog;
import app.utils.KitContext;
import app.utils.ModelTask;
import app.utils.SharedExecutor;
import face.model.Face;
import face.model.FaceContour;
import face.model.FaceDetectorOptions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FaceDetector
    extends ModelTask {
  /**
   * Stays false until load sets it, so a close or logMetrics before load reports the thin model.
   */
  public boolean useThickModel;

  /**
   * Shared across every instance. It is true until some run succeeds and goes back to true on any
   * close, so logs mark the first detection after each close.
   */
  public static final AtomicBoolean firstDetection = new AtomicBoolean(true);
  public final FaceDetectorOptions options;
  public final RequestLog requestLog = new RequestLog();
  public final zzoc logger;
  public final zzoe statsClient;
  public final CombinedFaceDetector detectors;

  public static final DefaultOptions defaultOpts = DefaultOptions
      .INSTANCE;

  /**
   * Sets every element's trackingId to -1. The list must hold only Face objects, otherwise a
   * ClassCastException is thrown partway through.
   */
  public static void resetTrackingIds(ArrayList faces) {
    Iterator it = faces.iterator();
    while (it.hasNext()) {
      ((Face) it.next()).trackingId = -1;
    }
  }

  public FaceDetector(zzoc logger, FaceDetectorOptions options,
      CombinedFaceDetector detectors) {
    // A null options argument fails here, before any field is assigned.
    Preconditions.checkNotNull(options, "FaceDetectorOptions can not be null");
    this.options = options;
    this.logger = logger;
    this.detectors = detectors;
    // Reads the global KitContext, which must already be initialized when this constructor runs.
    statsClient = zzoe.zza(KitContext.getInstance().getContext());
  }

  @Override
  public final synchronized void load()
      throws MlKitException {
    useThickModel = detectors.zzd();
  }

  @Override
  public final synchronized void close() {
    // The detectors are released first, then the first-detection flag is reset, then the close
    // event is logged with the model type chosen at load.
    detectors.zzb();
    firstDetection.set(true);

    zzoc lgr = logger;
    zzku zzku = new zzku();
    boolean m = useThickModel;
    zzkr modelType = m ? zzkr.TYPE_THICK : zzkr.TYPE_THIN;

    zzku.zze(modelType);
    lgr.zzd(zzof.zzf(zzku),
        zzkt.ON_DEVICE_FACE_CLOSE);
  }

  @Override
  public final synchronized Object run(InputFrame image) {
    // elapsedRealtime is monotonic, so the latency computed from it in logMetrics is not affected
    // by wall-clock changes.
    long cms = SystemClock.elapsedRealtime();
    this.requestLog.record(image);

    List faces;
    try {
      Pair pair = detectors.detect(image);
      List firstFaces = (List) pair.first;
      List secondFaces = (List) pair.second;

      // With no detector output this throws error code 13. The catch below maps it to
      // UNKNOWN_ERROR because only code 14 is mapped specially, and then rethrows it.
      if (firstFaces == null && secondFaces == null) {
        throw new MlKitException("No detector is enabled", 13);
      }

      // When exactly one list is present, that list object itself is returned without copying or
      // merging.
      if (firstFaces == null) {
        Preconditions.checkNotNull(secondFaces);
        faces = secondFaces;
      } else if (secondFaces == null) {
        faces = firstFaces;
      } else {
        // Each first face is added up front and again once per second face, and the set collapses
        // those repeats. Input order is not kept.
        HashSet merged = new HashSet(firstFaces);
        // Every second face is compared against every first face, so the cost grows with the
        // product of the two list sizes.
        for (Object secondItem : secondFaces) {
          Face secondFace = (Face) secondItem;
          boolean matched = false;
          Iterator iterator = firstFaces.iterator();
          while (iterator.hasNext()) {
            Face firstFace = (Face) iterator.next();
            Rect secondBox = secondFace.boundingBox;
            if (secondBox != null) {
              Rect firstBox = firstFace.boundingBox;
              if (firstBox != null && Rect.intersects(secondBox, firstBox)) {
                // Worked example: a second box (0,0,10,10) and a first box (2,0,12,10) overlap by
                // width 8 and height 10, giving an area of 80. Each box has area 100, so the union
                // is 120 and the ratio is 0.667, which is a match.
                int overlapWidth = Math.min(secondBox.right, firstBox.right)
                    - Math.max(secondBox.left, firstBox.left);
                double overlapArea = (Math.min(secondBox.bottom, firstBox.bottom)
                    - Math.max(secondBox.top, firstBox.top)) * overlapWidth;
                int secondWidth = secondBox.right - secondBox.left;
                int secondArea = (secondBox.bottom - secondBox.top) * secondWidth;
                int firstWidth = firstBox.right - firstBox.left;
                // both detectors found the same face when intersection over union exceeds 0.6
                if (overlapArea / ((double) secondArea
                    + (firstBox.bottom - firstBox.top) * firstWidth - overlapArea) > 0.6) {
                  SparseArray secondContours = secondFace.contours;
                  SparseArray firstContours = firstFace.contours;
                  // On a match, the first face's contours are replaced by the second face's, and
                  // the second face is not added on its own. If a second face matches several
                  // first faces, its contours are copied into each of them.
                  firstContours.clear();
                  for (int index = 0; index < secondContours.size(); index++) {
                    firstContours.put(secondContours.keyAt(index),
                        (FaceContour) secondContours.valueAt(index));
                  }
                  matched = true;
                }
              }
            }
            merged.add(firstFace);
          }
          // Second faces that matched no first face are kept as separate entries.
          if (!matched) {
            merged.add(secondFace);
          }
        }
        // The list follows HashSet iteration order, not detection order.
        faces = new ArrayList(merged);
      }

      // Note the argument order: the second list's count comes before the first list's, matching
      // logMetrics' parameter order.
      logMetrics(zzks.NO_ERROR, cms, image, secondFaces == null ? 0 : secondFaces.size(),
          firstFaces == null ? 0 : firstFaces.size());
      // Cleared only after a successful run, and after logMetrics has read it. The first success
      // is therefore logged with the flag still true.
      firstDetection.set(false);
    } catch (MlKitException exception) {
      // On failure both face counts are logged as 0. Error code 14 maps to MODEL_NOT_DOWNLOADED
      // and any other code maps to UNKNOWN_ERROR.
      logMetrics(exception.a == 14 ? zzks.MODEL_NOT_DOWNLOADED : zzks.UNKNOWN_ERROR, cms, image, 0, 0);
      // Rethrows the checked MlKitException from a method that does not declare it; the throw
      // statement only satisfies the compiler.
      throw sneakyThrow(exception);
    }

    return faces;
  }

  public final synchronized void logMetrics(zzks errorCode, long startTime, InputFrame image,
      int secondFaceCount, int firstFaceCount) {
    long l2 = SystemClock.elapsedRealtime();
    // One latency value feeds all three logs, so they agree on how long the call took.
    long l4 = l2 - startTime;

    DetectLogEventProvider r = new DetectLogEventProvider(this, l4, errorCode, secondFaceCount,
        firstFaceCount, image);
    zzoc lgr = logger;

    lgr.zzf(r, zzkt.ON_DEVICE_FACE_DETECT);

    // The aggregated record combines the error code, the first-detection flag, both counts and the
    // options mapped by FaceDetectorUtils. It is then handed to the shared executor rather than
    // logged on the calling thread.
    zzdl zzdl = new zzdl();
    zzdl.zzc(errorCode);
    zzdl.zzd(firstDetection.get());
    zzdl.zza(secondFaceCount);
    zzdl.zze(firstFaceCount);
    zzdl.zzb(FaceDetectorUtils.buildOptions(options));
    zzdn _zzdn = zzdl.zzf();
    AggregatedLogEventProvider cb = new AggregatedLogEventProvider(this);

    zzoc _zzoc = logger;
    zzkt _zzkt = zzkt.AGGREGATED_ON_DEVICE_FACE_DETECTION;
    SharedExecutor executor = SharedExecutor.INSTANCE;
    zzny _zzny = new zzny(_zzoc, _zzkt, _zzdn, l4, cb, null);

    executor.execute(_zzny);

    long currentTimeMillis = System.currentTimeMillis();
    boolean usingThickModel = useThickModel;
    // The stats code depends only on which model load selected.
    int w = usingThickModel ? 24304 : 24303;
    // Subtracting the latency from the current wall-clock time gives an approximate wall-clock
    // start time to pair with the end time.
    statsClient.zzc(w, errorCode.zza(), currentTimeMillis - l4, currentTimeMillis);
  }

  // rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast is erased at runtime, so the original exception object propagates
    // unchanged.
    throw (T) thrown;
  }
}
