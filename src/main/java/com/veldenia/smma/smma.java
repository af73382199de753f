package com.veldenia.smma;

import android.content.Context;
import android.content.res.AssetManager;

/**
 * Static class containing versioning, global and mode functions
 * <p>
 * This static class contains versioning information such as getSmmaVersion().  It also contains methods
 * for global configuration, such as overriding the temp directory, and mode-level functions such
 * as mode conversions and single-mode checking.
 */
@SuppressWarnings({"WeakerAccess", "UnusedDeclaration", "unused"})
public class smma {

    /**
     * @return Build number of the current SMMA build.
     */
    public static String getSmmaVersion() {
        // These static methods require the native library to have been loaded by init.
        return smmaJNI.getSmmaVersion();
    }

    /**
     * @return Copyright information for the current SMMA build.
     */
    public static String getSmmaCopyright() {
        return smmaJNI.getSmmaCopyright();
    }

    /**
     * @return Expiration of the current SMMA build.
     */
    public static long getSmmaExpiration() {
        return smmaJNI.getSmmaExpiration();
    }

    /**
     * @return True if current SMMA build is expired, false otherwise.
     */
    public static boolean isSmmaExpired() {
        return smmaJNI.isSmmaExpired();
    }

    /**
     * @return A vector containing all combination methods.
     */
    public static SWIGTYPE_p_std__vectorT_sensory__CombinationMethod_t getAllCombinationMethods() {
        // The returned wrapper owns the native vector.
        return new SWIGTYPE_p_std__vectorT_sensory__CombinationMethod_t(smmaJNI.getAllCombinationMethods(), true);
    }

    /**
     * Convert a combination method to a readable string.
     *
     * @param combinationMethod
     * @return Name of the combination method
     */
    public static String combinationMethodToString(int combinationMethod) {
        return smmaJNI.combinationMethodToString(combinationMethod);
    }

    /**
     * @param name Name of a combination method
     * @return A combination method.
     */
    public static int combinationMethodFromString(String name) {
        return smmaJNI.combinationMethodFromString(name);
    }

    /**
     * @return A vector containing all Mode modes.
     */
    public static SWIGTYPE_p_std__vectorT_sensory__Mode_t getAllModes() {
        return new SWIGTYPE_p_std__vectorT_sensory__Mode_t(smmaJNI.getAllModes(), true);
    }

    /**
     * Convert a mode to a readable string.
     *
     * @return Name of the mode
     */
    public static String modeToString(int mode) {
        return smmaJNI.modeToString(mode);
    }

    /**
     * @param modeName Name of a mode
     * @return A mode.
     */
    public static int modeFromString(String modeName) {
        return smmaJNI.modeFromString(modeName);
    }

    public static boolean isSingleMode(int mode) {
        return smmaJNI.isSingleMode(mode);
    }

    public static ImageContainer readImage(String imageSpecifier) {
        long cPtr = smmaJNI.readImage(imageSpecifier);
        // A null native result becomes Java null. Otherwise the container owns the native memory.
        return (cPtr == 0) ? null : new ImageContainer(cPtr, true);
    }

    public static AudioContainer readAudio(String audioSpecifier, int duration) {
        // Each readAudio overload returns null when the native side yields no container, and an
        // owning AudioContainer otherwise.
        long cPtr = smmaJNI.readAudio__SWIG_0(audioSpecifier, duration);
        return (cPtr == 0) ? null : new AudioContainer(cPtr, true);
    }

    public static AudioContainer readAudio(String audioSpecifier) {
        long cPtr = smmaJNI.readAudio__SWIG_1(audioSpecifier);
        return (cPtr == 0) ? null : new AudioContainer(cPtr, true);
    }

    public static AudioContainer readAudio(String[] audioSpecifiers, int silenceWindow, int duration) {
        long cPtr = smmaJNI.readAudio__SWIG_2(audioSpecifiers, silenceWindow, duration);
        return (cPtr == 0) ? null : new AudioContainer(cPtr, true);
    }

    public static AudioContainer readAudio(String[] audioSpecifiers, int duration) {
        long cPtr = smmaJNI.readAudio__SWIG_3(audioSpecifiers, duration);
        return (cPtr == 0) ? null : new AudioContainer(cPtr, true);
    }

    public static AudioContainer readAudio(String[] audioSpecifiers) {
        long cPtr = smmaJNI.readAudio__SWIG_4(audioSpecifiers);
        return (cPtr == 0) ? null : new AudioContainer(cPtr, true);
    }

    // Set only after a successful init. SmmaParams checks it to avoid loading the library twice.
    public static boolean isInitialized = false;

    /**
     * @param dir The path to use for temp directory
     */
    public static void overrideTempDir(String dir) {
        smmaJNI.overrideTempDir(dir);
    }

    // Kept in a static field so the manager handed to native code stays referenced for the life of
    // the process.
    private static AssetManager assetManager = null;

    // System.load needs an absolute path to the library file. A failed load throws before
    // isInitialized is set.
    public static void init(Context context, String overridePath) {
        System.load(overridePath);
        // The temp directory and asset manager are handed over right after loading, before any
        // other native call.
        try {
            overrideTempDir(context.getCacheDir().toString());
            assetManager = context.getAssets();
            saveAssetManager(assetManager);
        } catch (UnsatisfiedLinkError ex) {
            // only fatal when running on Android
            if (System.getProperty("java.vendor.url").equals("http://www.android.com"))
                throw ex;
        }
        isInitialized = true;
    }

    /**
     * Saves the asset manager in SMMA.
     *
     * @param manager Asset manager
     */
    public static void saveAssetManager(AssetManager manager) {
        smmaJNI.saveAssetManager(manager);
    }

    public static void init(Context context) {
        // Loads libsmma.so from the app's native library directory. This is the same file name the
        // SmmaParams fallback looks for.
        System.loadLibrary("smma");
        try {
            overrideTempDir(context.getCacheDir().toString());
            assetManager = context.getAssets();
            saveAssetManager(assetManager);
        } catch (UnsatisfiedLinkError ex) {
            // only fatal when running on Android
            if (System.getProperty("java.vendor.url").equals("http://www.android.com"))
                throw ex;
        }
        isInitialized = true;
    }
}
