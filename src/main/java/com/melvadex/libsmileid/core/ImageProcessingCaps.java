package com.melvadex.libsmileid.core;

/** What the device's image processing can do for a capture; nothing is read from it yet. */
public class ImageProcessingCaps {
}
