package com.miui.zeus.utils.file;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * True for a path that is not null, empty or blank. The file need not exist.
     */
    public static boolean isPathValid(String path) {
        return path != null && path.trim().length() > 0;
    }

    /**
     * True for an existing, readable plain file.
     */
    public static boolean isFileValid(File file) {
        return file != null && file.isFile() && file.canRead();
    }

    /**
     * Deletes the folder with everything in it (a plain file is just deleted). Returns true when
     * nothing is left.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        // listFiles gives null for a plain file or on an I/O error. Only the delete below is then
        // tried.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // A child's failure is not checked here. It shows up as the parent's delete
                // failing, since a folder must be empty to be deleted.
                deleteDir(child);
            }
        }
        return dir.delete();
    }
}
