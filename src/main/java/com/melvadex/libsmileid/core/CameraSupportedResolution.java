/*
 * Parses the camera's comma-separated picture sizes, written as widthxheight such as
 * "1920x1080,640x480", into Resolution objects sorted by ascending height. It also records whether
 * any size has a side above 800 pixels. getOptimalResolution() walks the sorted list, so it
 * returns the qualifying size with the smallest height.
 */
package com.melvadex.libsmileid.core;

import android.hardware.Camera;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class CameraSupportedResolution {
  /**
   * Becomes true if any parsed size has width or height above 800; 1280x720 sets it through its
   * width.
   */
  private boolean supportsIdCapture = false;
  private List<Resolution> resolutionList;

  public CameraSupportedResolution(Camera cameraObj) {
    if (cameraObj == null) {
      throw new IllegalArgumentException("Supplied camera object cannot be null");
    }
    populateResolutions(cameraObj);
  }

  private void populateResolutions(Camera cameraObj) {
    Camera.Parameters params = cameraObj.getParameters();
    resolutionList = new ArrayList<>();
    String[] values = params.get("picture-size-values").split(",");
    if (values.length != 0) {
      String[] dimensions;
      int width;
      int height;
      for (String value : values) {
        dimensions = value.split("x");

        if (dimensions.length > 0) {
          // The width is the part before the x and the height the part after it.
          height = Integer.parseInt(dimensions[1]);
          width = Integer.parseInt(dimensions[0]);

          if (width > 800 || height > 800) {
            supportsIdCapture = true;
          }
          resolutionList.add(new Resolution(width, height));
        }
      }
      Collections.sort(resolutionList);
    }
  }

  /**
   * Returns the first size in ascending height order that is taller than 800 and not square, or
   * null if none; 1280x720 does not qualify, since only height is checked here.
   */
  public Resolution getOptimalResolution() {
    for (Resolution temp : resolutionList) {
      if (temp.getHeight() > 800 && (temp.getHeight() != temp.getWidth())) {
        return temp;
      }
    }
    return null;
  }

  public List<Resolution> getResolutions() {
    return this.resolutionList;
  }

  public boolean supportsIDCapture() {
    return supportsIdCapture;
  }

  public static class Resolution implements Comparable {
    private int width;
    private int height;

    public Resolution(int width, int height) {
      this.width = width;
      this.height = height;
    }

    public int getWidth() {
      return this.width;
    }

    public void setWidth(int width) {
      this.width = width;
    }

    public void setHeight(int height) {
      this.height = height;
    }

    public int getHeight() {
      return this.height;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null || getClass() != obj.getClass()) {
        return false;
      }

      Resolution that = (Resolution) obj;

      return width == that.width && height == that.height;

    }

    @Override
    public int hashCode() {
      // For example, 640x480 hashes to 31 * 640 + 480 = 20320.
      int result = width;
      result = 31 * result + height;
      return result;
    }

    /**
     * Orders by height alone, so two sizes with the same height but different widths compare as 0
     * while equals() treats them as different.
     */
    @Override
    public int compareTo(@NonNull Object other) {
      int otherHeight = ((Resolution) other).getHeight();
      if (this.height > otherHeight) {
        return 1;
      } else if (this.height < otherHeight) {
        return -1;
      }
      return 0;
    }
  }
}
