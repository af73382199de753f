/*
 * Copies bundled APK assets out to the file system, lists asset paths and decodes asset images.
 * dumpAssetDir walks an asset directory recursively, calls dumpAsset for each file, and mirrors
 * the tree under a destination root. IOExceptions are rethrown unchecked through sneakyThrow
 * instead of being declared.
 */
package com.veldenia.smma.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import org.apache.commons.io.IOUtils;

import com.google.common.base.Strings;

public class AssetHelper {
  private static Logger logger = LoggerFactory.getLogger(AssetHelper.class);
  
  public static File dumpAssetDir(Context context, File dstDir, String srcDir) {
    return dumpAssetDir(context, dstDir, srcDir, 0);
  }

  // strategy: mkdir dst, list assets, copy files and recurse into subdirectories
  protected static File dumpAssetDir(Context context, File dstDir,
      String srcDir, int indent) {
    // Mirrors the asset path under dstDir, e.g. dstDir /data/out with srcDir "web/css" gives
    // /data/out/web/css; mkdirs also creates missing parents.
    File dst = new File(dstDir, srcDir);
    dst.mkdirs();

    String indentString = Strings.repeat("\t", indent);
    logger.debug("{} {}=>{}", indentString, srcDir, dst);

    indentString += "\t";
    AssetManager assets = context.getAssets();
    try {
      // An entry whose own listing is empty is taken as a file; otherwise the method recurses with
      // the full asset path and the same root, and the indent only deepens the log output.
      for (String name : assets.list(srcDir)) { 
        String assetPath = srcDir + File.separatorChar + name;
        File dstPath = new File(dst, name);

        String[] subnames = assets.list(assetPath);
        if (subnames.length == 0) {
          logger.debug("{} {}=>{}", indentString, assetPath, dstPath);
          dumpAsset(assets, assetPath, dstPath);
        } else {
          dumpAssetDir(context, dstDir, assetPath, indent+1);
        }
      }
    } catch (IOException e) {
      throw sneakyThrow(e);
    }
    return dst;
  }

    
  protected static void dumpAsset(AssetManager assets,
      String srcFilePath, File dstFile) {
    InputStream input = null;
    OutputStream output = null;
    try {
      // Both streams are closed in the finally even when the copy fails, and an IOException from
      // close takes the same unchecked path.
      try {
        input = assets.open(srcFilePath);
        output = new FileOutputStream(dstFile);
        IOUtils.copy(input, output);
      } finally {
        if (input != null) input.close();
        if (output != null) output.close();
      }
    } catch (IOException e) {
      throw sneakyThrow(e);
    }
  }
  

  public static String[] listAssetPaths(Context context, String srcDir) {
    File dir = new File(srcDir);
    AssetManager assets = context.getAssets();
    try {
      String[] names = assets.list(srcDir);
      String[] paths = new String[names.length];
      for (int i=0; i<names.length; ++i) {
        // Joins srcDir and the name with the platform separator, e.g. "images" and "a.png" give
        // "images/a.png".
        paths[i] = new File(dir, names[i]).toString();
      }
      return paths;
    } catch (IOException e) {
      throw sneakyThrow(e);
    }
  }

  public static Bitmap loadAssetBitmap(AssetManager assets, String path) {
    InputStream in = null;
    try {
      in = assets.open(path);
      return BitmapFactory.decodeStream(in);
    } catch (IOException e) {
      return null;
    } finally {
      IOUtils.closeQuietly(in);
    }
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as an unchecked type at the call site, so the checked exception escapes
    // undeclared; the RuntimeException return type only lets callers write throw sneakyThrow(e).
    throw (T) thrown;
  }
}
