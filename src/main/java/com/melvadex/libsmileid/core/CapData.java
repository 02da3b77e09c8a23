/*
 * Serializable holder that pairs a file name with its FullFrameInfo and a nonce step number;
 * nonceStep stays 0 until it is set.
 */
package com.melvadex.libsmileid.core;

import java.io.Serializable;

class CapData implements Serializable {
  private static final long serialVersionUID = 1L;
  private String filename;
  private FullFrameInfo fullFrameInfo;
  private int nonceStep;

  public CapData(String filename, FullFrameInfo fullFrameInfo) {
    this.filename = filename;
    this.fullFrameInfo = fullFrameInfo;
  }

  public String getFilename() {
    return filename;
  }

  public void setFilename(String filename) {
    this.filename = filename;
  }

  public FullFrameInfo getFrameInfo() {
    return fullFrameInfo;
  }

  public void setFrameInfo(FullFrameInfo fullFrameInfo) {
    this.fullFrameInfo = fullFrameInfo;
  }

  public int getNonceStep() {
    return nonceStep;
  }

  public void setNonceStep(int nonceStep) {
    this.nonceStep = nonceStep;
  }

  /**
   * Two instances are equal when nonceStep, filename and frame info all match, with a null field
   * equal only to null.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CapData)) return false;

    CapData CapData = (CapData) o;

    if (nonceStep != CapData.nonceStep) return false;
    if (filename != null ? !filename.equals(CapData.filename) : CapData.filename != null) return false;
    return fullFrameInfo != null ? fullFrameInfo.equals(CapData.fullFrameInfo) : CapData.fullFrameInfo == null;

  }

  /**
   * Combines the same three fields as equals() with the multiplier 31, using 0 for null fields, so
   * equal objects get equal hashes.
   */
  @Override
  public int hashCode() {
    int result = nonceStep;
    result = 31 * result + (filename != null ? filename.hashCode() : 0);
    result = 31 * result + (fullFrameInfo != null ? fullFrameInfo.hashCode() : 0);
    return result;
  }
}
