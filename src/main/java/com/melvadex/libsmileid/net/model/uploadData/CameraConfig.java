package com.melvadex.libsmileid.net.model.uploadData;

/** Camera settings an upload reply may carry; none are read yet. */
public class CameraConfig {
}
