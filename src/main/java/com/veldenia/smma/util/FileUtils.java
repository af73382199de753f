/*
 * Copies a directory tree while re-encoding .bmp files as JPEG or PNG, and offers small file and
 * path helpers. The public copyPathWithCompression creates one BitmapFactory.Options, and the
 * recursive overload hands it to compressImage for every bitmap so each decode can reuse the
 * previous pixel buffer through inBitmap. The last buffer is recycled once the walk ends.
 */
package com.veldenia.smma.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.io.FilenameUtils;

import sensory.FileOperations;

public class FileUtils {
  public static File compressImage(File srcImage, File dstImage,
      CompressFormat compressFormat,
      Options options) {
    String path = srcImage.getAbsolutePath();
    Bitmap bImage = null;
    try {
      // options must be non-null; it may carry the previous bitmap in inBitmap for reuse.
      bImage = BitmapFactory.decodeFile(path, options);
    } catch (IllegalArgumentException e) {
      // decoding into the reused bitmap can fail; fall back to a fresh decode below
    }
    if (bImage == null) {
      bImage = BitmapFactory.decodeFile(path);
    }
    if (bImage == null) {
      throw sneakyThrow(new IOException("Can't load " + path));
    } else {
      if (options.inBitmap != null && options.inBitmap != bImage) {
       options.inBitmap.recycle(); // in case new had to be allocated
      }
      // The result becomes the reuse target for the next decode.
      options.inBitmap = bImage;

      try {
        FileOutputStream fos = new FileOutputStream(dstImage);
        // Quality 95 applies to lossy formats such as JPEG; PNG ignores it.
        bImage.compress(compressFormat, 95, fos);
        fos.close();
        
        // The source is deleted only when both files share a parent, e.g. converting dir/a.bmp to
        // dir/a.jpg in place.
        if (srcImage.getParent().equals(dstImage.getParent())) {
          srcImage.delete(); // cleanup
        }
      } catch (IOException e) {
        throw sneakyThrow(e);
      }
      
    }
    return dstImage;
  }

  // srcRoot/foo => dstRoot/foo
  public static void copyPathWithCompression(File srcRoot, File dstRoot,
      CompressFormat compressFormat) {
    BitmapFactory.Options options = new Options(); // reuse bitmap buffer
    try {
      // A decoded bitmap must be mutable to serve later as inBitmap.
      options.inMutable = true;
      copyPathWithCompression(srcRoot, dstRoot, compressFormat, options);
    } finally {
      if (options.inBitmap != null) {
        options.inBitmap.recycle();
      }
    }
  }
  // bmp to compressed format, sharing options object
  protected static void copyPathWithCompression(final File srcRoot, final File dstRoot,
      CompressFormat compressFormat,
      Options options) {
    if (srcRoot.isDirectory()) {
      dstRoot.mkdir();
      String[] subdirs = srcRoot.list();
      if (subdirs != null) {
      for (String sd : subdirs) {
        copyPathWithCompression(
            new File(srcRoot, sd),
            new File(dstRoot, sd),
            compressFormat, options);
      }
      }
    } else if (FilenameUtils.getExtension(srcRoot.getName()).equals("bmp")) {
      // Only a lowercase "bmp" extension matches; e.g. src/x/p.bmp with JPEG is written as
      // dst/x/p.jpg.
      compressImage(srcRoot,
          new File(FilenameUtils.removeExtension(dstRoot.getAbsolutePath())
              + compressFormatToExtension(compressFormat)),
          compressFormat,
          options
      );
    } else if (!srcRoot.equals(dstRoot)){
      try {
        FileOperations.copy(srcRoot, dstRoot);
      } catch (IOException e) {
        throw sneakyThrow(e);
      }
    }
  }

  public static void deleteDirectory(File dir) {
    try {
      FileOperations.delete(dir);
    } catch (IOException e) {
      throw sneakyThrow(e);
    }
  }

  public static String compressFormatToExtension(CompressFormat cf) {
    String extension = "";
    switch (cf) {
    case JPEG:
      extension = ".jpg";
      break;
    case PNG:
      extension = ".png";
      break;
    // Formats other than JPEG and PNG give "", so the converted file ends up with no extension.
    default:
      break;
    }
    return extension;
  }

  public static String joinPaths(String... pathItems) {
    StringBuilder sb = new StringBuilder();
    // Null and empty items are skipped and a separator follows each kept item, e.g. ("a", null,
    // "b") builds "a/b/" before the trim below.
    for (String p : pathItems) if (p != null && !p.isEmpty()) {
      sb.append(p);
      sb.append(File.separator);
    }
    // At least one non-empty item is required; otherwise the length would become -1 and setLength
    // throws.
    sb.setLength(sb.length()-1);
    return sb.toString();
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
