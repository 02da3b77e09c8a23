/*
 * Bundles a MediaFileResolver with an ExecutorService so that both travel as one value; both
 * fields are final and are set only in the constructor.
 */
package app.messaging;

import java.util.concurrent.ExecutorService;

import zendesk.core.MediaFileResolver;

public final class MediaDependencies {
  public final MediaFileResolver resolver;
  public final ExecutorService executor;

  public MediaDependencies(MediaFileResolver mediaFileResolver, ExecutorService executorService) {
    this.resolver = mediaFileResolver;
    this.executor = executorService;
  }
}
