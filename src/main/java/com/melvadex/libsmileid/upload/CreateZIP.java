/*
 * Packs every regular file under a source folder into one zip archive. First, generateFileList
 * walks the directory tree recursively and records each file's path with the sourceFolder prefix
 * removed. Then zipIt rebuilds each full path, writing one entry per recorded file.
 * generateFileList must run before zipIt, and fileList keeps growing across calls.
 */
package com.melvadex.libsmileid.upload;

import com.melvadex.libsmileid.utils.SIDLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Class to handle ZIP creation
 */

class CreateZIP {

    private static final String TAG = "LanreNix" ;

    private static final int MAX_BUFFER_SIZE = 1024;

    private String sourceFolder; // location of the files to zip

    private List<String> fileList = new ArrayList<>();

    public CreateZIP(String sourceFolder) {
        this.sourceFolder = sourceFolder;
    }

    /**
     * The prefix is cut by character count, so the file path must begin with sourceFolder; for
     * example, "/data/x" and "/data/x/a/b.jpg" give "/a/b.jpg".
     */
    private String generateZipEntry(String file) {
        return file.substring(sourceFolder.length());
    }

    /**
     * A directory adds nothing itself and only recurses into its children, so empty directories
     * produce no entries.
     */
    public void generateFileList(File node) {
        // add file only
        if (node.isFile()) {
            fileList.add(generateZipEntry(node.getAbsoluteFile().toString()));
        }
        if (node.isDirectory()) {
            String[] subNode = node.list();
            for (String filename : subNode) {
                generateFileList(new File(node, filename));
            }
        }
    }

    /**
     * An I/O failure is logged, the unfinished archive is deleted and the failure is thrown on to
     * the caller.
     */
    public void zipIt(String zipPath) throws IOException {

        byte[] buffer = new byte[MAX_BUFFER_SIZE];

        try {

            FileOutputStream fout = new FileOutputStream(zipPath);
            ZipOutputStream zout = new ZipOutputStream(fout);
            for (String file : this.fileList) {
                ZipEntry ze = new ZipEntry(file);
                zout.putNextEntry(ze);

                FileInputStream in = new FileInputStream(sourceFolder + File.separator + file);

                int len;
                // read returns -1 at end of file, so each file is copied in chunks of at most 1024
                // bytes until it is exhausted.
                while ((len = in.read(buffer)) > 0) {
                    zout.write(buffer, 0, len);
                }
                in.close();
            }
            zout.closeEntry();
            zout.close();

        } catch (IOException ex) {
            ex.printStackTrace();
            SIDLog.e(TAG, "CreateZip : zipIt() : An error occurred.  " + ex.getMessage());
            // Removing the partial archive keeps a truncated zip from being left at zipPath after
            // a failure.
            new File(zipPath).delete();
            throw ex;
        }
    }
}
