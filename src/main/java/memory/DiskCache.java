/*
 * Keyed by ApproveAgentContinuation: writeTo takes a key and a TaggedDelegate writer, and
 * getCacheFile returns a File.
 */
package memory;

import load.ApproveAgentContinuation;

import java.io.File;

import app.tagged.TaggedDelegate;

public interface DiskCache {
  void writeTo(ApproveAgentContinuation key, TaggedDelegate outputStreamWriter);
  File getCacheFile(ApproveAgentContinuation key);
}
