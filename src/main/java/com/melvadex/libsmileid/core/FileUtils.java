package com.melvadex.libsmileid.core;

import android.content.Context;

import androidx.annotation.RawRes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    private final Context context;
    private File meanHistFile;
    private File covInvFile;

    /**
     * Class that will be responsible to access internal data files.
     *
     * @param context the context will be used to retrieve the resource files.
     */
    public FileUtils(Context context) {
        this.context = context;
    }

    /**
     * Copies the resource in 4096-byte chunks. On an IOException the error is printed and dst is
     * deleted, so no partly written file is left behind.
     */
    private void populateResourceFile(Context context, @RawRes int rawResourceName, File dst) {
        InputStream inputStream = context.getResources().openRawResource(rawResourceName);
        FileOutputStream outputStream;
        int len;
        byte[] buffer = new byte[4096];
        try {
            outputStream = new FileOutputStream(dst);
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            dst.delete();
        }
    }

    /**
     * Get Resource file inside native package directory.
     *
     * @param rawResourceName raw resource file needed
     * @return the file copied from the raw resource into the native resources directory.
     */
    public File getRawFile(@RawRes int rawResourceName) {
        context.getResources().openRawResource(rawResourceName);
        String name = context.getResources().getResourceEntryName(rawResourceName);
        // The copy is kept in the app-private "native_resources" directory under the resource's
        // entry name.
        File resourcesDir = context.getDir("native_resources", Context.MODE_PRIVATE);
        File specificFile = new File(resourcesDir, name);

        // The file is copied only when it is missing or empty, since length() is 0 in both cases.
        // A non-empty file is returned as is; a copy that fails partway leaves no file behind.
        if (specificFile.length() == 0) {
            populateResourceFile(context, rawResourceName, specificFile);
        }
        return specificFile;
    }
}
