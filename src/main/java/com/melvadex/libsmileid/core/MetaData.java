/*
 * Mirrors the user_id and images keys of that file, each image held as a map of strings.
 */
package com.melvadex.libsmileid.core;

import java.util.List;
import java.util.Map;

/** A job's metadata file as PackageInfoService writes it: its user and the images it holds. */
public class MetaData {
    public String user_id;
    public List<Map<String, String>> images;
}
