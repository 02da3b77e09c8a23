/*
 * One factory class serves two component kinds, chosen by kind. Kind 0 builds a FaceDetectorLoader
 * from the container's KitContext. Any other kind builds a FaceDetectorFactory from a
 * FaceDetectorLoader and an ExecutorSource fetched from the same container, so the loader must be
 * resolvable first.
 */
package face.detector;

import app.components.ComponentContainer;
import app.components.ComponentFactory;
import app.shared.SharedState;
import app.utils.ExecutorSource;
import app.utils.KitContext;

public final class FaceComponentFactory
    implements ComponentFactory {
  public static final FaceComponentFactory LOADER_FACTORY = new FaceComponentFactory(0);
  public static final FaceComponentFactory DETECTOR_FACTORY = new FaceComponentFactory(1);
  public final int kind;

  public FaceComponentFactory(int i) {
    kind = i;
  }

  @Override
  public final Object create(ComponentContainer container) {
    // The container is cast to SharedState, so any other ComponentContainer implementation throws
    // ClassCastException.
    switch (kind) {
      case 0:
        return new FaceDetectorLoader(
          (KitContext) ((SharedState) container).getDependency(KitContext.class));

      default:
        return new FaceDetectorFactory(
          (FaceDetectorLoader) ((SharedState) container).getDependency(FaceDetectorLoader.class),
          (ExecutorSource) ((SharedState) container).getDependency(ExecutorSource.class)
        );

    }
  }
}
