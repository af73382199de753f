package sensory;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * File operations on files and directories alike, over commons-io.
 */
public final class FileOperations {
    private FileOperations() {
    }

    public static void writeString(File file, String text) throws IOException {
        FileUtils.writeStringToFile(file, text, StandardCharsets.UTF_8);
    }

    /**
     * Copies a file or a whole directory to dst.
     */
    public static void copy(File src, File dst) throws IOException {
        if (src.isDirectory()) {
            FileUtils.copyDirectory(src, dst);
        } else {
            FileUtils.copyFile(src, dst);
        }
    }

    public static void copyFile(File src, File dst) throws IOException {
        FileUtils.copyFile(src, dst);
    }

    public static void copyDirectory(File src, File dst) throws IOException {
        FileUtils.copyDirectory(src, dst);
    }

    /**
     * Moves src into dst when dst is an existing directory, else renames src to dst.
     */
    public static void move(File src, File dst) throws IOException {
        if (dst.isDirectory()) {
            FileUtils.moveToDirectory(src, dst, true);
        } else if (src.isDirectory()) {
            FileUtils.moveDirectory(src, dst);
        } else {
            FileUtils.moveFile(src, dst);
        }
    }

    public static void moveDirectory(File src, File dst) throws IOException {
        FileUtils.moveDirectory(src, dst);
    }

    /**
     * Deletes a file, or a directory with everything in it. A missing file is left as it is.
     */
    public static void delete(File file) throws IOException {
        if (file.exists()) {
            FileUtils.forceDelete(file);
        }
    }

    public static void deleteDirectory(File dir) throws IOException {
        FileUtils.deleteDirectory(dir);
    }

    public static boolean deleteQuietly(File file) {
        return FileUtils.deleteQuietly(file);
    }

    public static boolean deleteRecursive(File file) {
        return FileUtils.deleteQuietly(file);
    }
}
