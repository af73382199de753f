package com.veldenia.smma;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.veldenia.smma.model.AudioDataProvider;
import com.veldenia.smma.model.ImageDataProvider;
import com.veldenia.smma.model.TimeoutProvider;
import com.veldenia.smma.model.TimerTimeoutProvider;
import com.veldenia.smma.model.executors.HandlerExecutor;
import com.veldenia.smma.util.AssetHelper;
import com.veldenia.video.CameraPreview;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sensory.AudioFormats;
import bolts.Task;

/**
 * Parameters used to load SMMA
 * <p>
 * This class handles parameters used to load SMMA.  It can be constructed using reasonable
 * defaults, which can then be overwritten using the setters.
 *
 * @param <T> The recognizer class that this SmmaParams object creates. Must be a MultiRecognizer.
 */
@SuppressWarnings({"UnusedDeclaration", "WeakerAccess", "unused"})
public abstract class SmmaParams<T extends MultiRecognizer> implements Parcelable {
    // Always "SmmaParams", even in subclasses, because it is taken from SmmaParams.class and not
    // from getClass().
    public static final String FIELD_NAME = SmmaParams.class.getSimpleName();

    protected String[] modelAssets;
    protected File enrollDir;
    protected File logDir;
    // 1 = voice, 2 = face, 3 = both
    protected int modes = 3;
    protected int timeoutMS;
    protected int audioQualityLevel;
    // Colors are ARGB ints. 0x00000000 is fully transparent and 0xFF000000 is opaque black.
    protected int overlayColor = 0x00000000;
    protected int gradientColor = 0xFF000000;
    protected int centerColor = 0x00000000;
    protected String broadcastName;

    /**
     * Creates SmmaParams.
     * <p>
     * Creates SmmaParameters with reasonable defaults.
     *
     * @param context Application context
     */
    public SmmaParams(Context context) {
        // The native library is loaded once per process. isInitialized becomes true only after
        // init returns, so a failed load is retried by the next constructor.
        if (!smma.isInitialized)
            try {
                smma.init(context);
            } catch (UnsatisfiedLinkError load_dynamic_error) {
                File dl = getDynamicLibPath(context);
                if (!dl.exists())
                    throw load_dynamic_error;
                smma.init(context, dl.toString());
            }
        // Runs after the library is loaded, so every constructed SmmaParams has a loaded native
        // library.
        initPaths(context);
    }

    // Resolves to <app dir>/libs/libsmma.so. getDir creates the directory if needed, but the file
    // itself may not exist.
    public static File getDynamicLibPath(Context c) {
        return new File(c.getDir("libs", Context.MODE_PRIVATE), "libsmma.so");
    }

    protected void initPaths(Context context) {
        // getDir creates the enrollment directory. The log directory is only a path under the
        // cache dir and is not created here.
        this.enrollDir = context.getDir("enrollments", Context.MODE_PRIVATE);
        this.logDir = new File(context.getCacheDir(), "smmaLogs");

        // If listing the assets fails, modelAssets keeps its previous value (null on the first
        // call).
        try {
            this.modelAssets = AssetHelper.listAssetPaths(context, "smma/model");
        } catch (Exception e) {}
    }

    public void setModelAssets(final String[] modelAssets) {
        this.modelAssets = modelAssets;
    }

    public String[] getModelAssets() {
        return modelAssets;
    }

    // Mode 3 returns the whole list. Mode 2 or 1 returns only the first asset whose file name
    // starts with "face-" or "voice-", even if several match. If nothing matches, or for any other
    // mode, the result is an empty array.
    protected String[] getModelAssetsForModes() {
        if (modes == 3)
            return modelAssets;
        final String filterName;
        if (modes == 2)
            filterName = "face-";
        else if (modes == 1)
            filterName = "voice-";
        else
            filterName = null;
        for (String modelAsset : modelAssets) {
            if (filterName != null && new File(modelAsset).getName().startsWith(filterName))
                return new String[]{
                        modelAsset
                };
        }
        return new String[]{};
    }

    /**
     * @return Directory where enrollments are stored for this recognizer.
     */
    public File getEnrollDir() {
        return enrollDir;
    }

    /**
     * Sets Directory of this recognizer's enrollments.
     *
     * @param enrollDir Directory where enrollments are stored.
     */
    public void setEnrollDir(File enrollDir) {
        this.enrollDir = enrollDir;
    }

    /**
     * @return Directory where logging information is stored.
     */
    public File getLogDir() {
        return logDir;
    }

    /**
     * Sets logging directory where logs will be stored.
     *
     * @param logDir Directory where logging information is stored.
     */
    public void setLogDir(File logDir) {
        this.logDir = logDir;
    }

    // Fields must be read in exactly the order writeToParcel writes them. Note that the colors go
    // gradient, center, overlay, not in declaration order.
    protected SmmaParams(Parcel in) {
        modelAssets = in.createStringArray();
        enrollDir = new File(in.readString());
        logDir = new File(in.readString());
        modes = in.readInt();
        timeoutMS = in.readInt();
        audioQualityLevel = in.readInt();
        gradientColor = in.readInt();
        centerColor = in.readInt();
        overlayColor = in.readInt();
        broadcastName = in.readString();
    }

    /**
     * Sets the modes (face, voice, etc) which this recognizer will be able to match or enroll.
     *
     * @param modes Combination of @{link Mode} that determine the mode.
     */
    public void setModes(int modes) {
        this.modes = modes;
    }

    /**
     * @return modes which this recognizer will be able to match or enroll.
     */
    public int getModes() {
        return modes;
    }

    /**
     * @return Timeout length of this recognizer. Defaults to 0.
     */
    public int getTimeoutMS() {
        return timeoutMS;
    }

    /**
     * Set timeout length for this recognizer.
     *
     * @param timeoutMS The length of the timeout in milliseconds.
     */
    public void setTimeoutMS(int timeoutMS) {
        this.timeoutMS = timeoutMS;
    }

    /**
     * @return Level of detail for audio recording. Defaults to 0.
     */
    public int getAudioQualityLevel() {
        return audioQualityLevel;
    }

    /**
     * Sets the level of detail for audio recording.
     *
     * @param audioQualityLevel 0 = default
     */
    public void setAudioQualityLevel(int audioQualityLevel) {

        this.audioQualityLevel = audioQualityLevel;
    }

    public int getOverlayColor() {
        return overlayColor;
    }

    public void setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
    }

    public int getGradientColor() {
        return gradientColor;
    }

    public void setGradientColor(int gradientColor) {
        this.gradientColor = gradientColor;
    }

    public int getCenterColor() {
        return centerColor;
    }

    public void setCenterColor(int centerColor) {
        this.centerColor = centerColor;
    }

    /**
     * Gets the broadcast name.
     *
     * @return Name used to identify broadcasts sent by the recognizer.
     */
    public String getBroadcastName() {
        return broadcastName;
    }

    /**
     * Sets the broadcast name.
     *
     * @param broadcastName Name used to identify broadcasts sent by the recognizer.
     */
    public void setBroadcastName(String broadcastName) {
        this.broadcastName = broadcastName;
    }

    /**
     * Determines if the specified constructed SmmaParams uses the given mode.
     *
     * @param mode Mode to test
     * @return True if this recognizer uses the specified mode, false otherwise.
     */
    public boolean usesMode(int mode) {
        // True only when every bit of mode is set in modes. For example, modes 3 with mode 1 gives
        // true, modes 1 with mode 3 gives false, and mode 0 is always true.
        return ((modes & mode) == mode);
    }

    /**
     * @return Build number of the current SMMA build.
     */
    public String getSmmaVersion() {
        return smma.getSmmaVersion();
    }

    /**
     * @return Expiration of the current SMMA build.
     */
    public long getSmmaExpiration() {
        return smma.getSmmaExpiration();
    }

    /**
     * @return True if current SMMA build is expired, false otherwise.
     */
    public boolean isSmmaExpired() {
        return smma.isSmmaExpired();
    }

    /**
     * Creates an ImageDescriptor based on the parameters of the specified Camera.
     *
     * @param camera Camera instance to create image descriptor from
     * @return ImageDescriptor based on camera parameters
     */
    public static ImageDescriptor makeImageDescriptor(Camera camera, int orientation) {
        final Camera.Parameters cameraParams = camera.getParameters();
        final Camera.Size previewSize = cameraParams.getPreviewSize();
        // The preview height is passed first and the width second. A 640x480 preview gives a
        // descriptor built as (480, 640).
        return new ImageDescriptor(previewSize.height, previewSize.width, imageTypeFromImageFormat(cameraParams.getPreviewFormat()), false, orientation);
    }

    /**
     * Creates an AudioDescriptor based on the parameters of specified AudioRecord.
     *
     * @param audioRecord AudioRecord instance to create audio descriptor from
     * @return AudioDescriptor based on AudioRecord parameters
     */
    public static AudioDescriptor makeAudioDescriptor(AudioRecord audioRecord) {
        // Bits per sample come from the recorder's encoding. Sample rate and channel count are
        // read from the same AudioRecord, so the descriptor matches what it delivers.
        int bits = AudioFormats.bitsPerSample(audioRecord.getAudioFormat());
        return new AudioDescriptor(audioRecord.getSampleRate(), bits, audioRecord.getChannelCount());
    }

    /**
     * Returns the image type of an image format.
     *
     * @param imageFormat Android's ImageFormat value.
     * @return SMMA image type value, or 0 if not supported.
     */
    public static int imageTypeFromImageFormat(int imageFormat) {
        // NV21 is the only preview format mapped. Every other format yields 0, the unsupported
        // value.
        switch (imageFormat) {
            case ImageFormat.NV21:
                return ImageDescriptor.ImageType.IMAGETYPE_NV21;
            default:
                return 0;
        }
    }

    // Joins the mode names with ", " and trims the trailing separator. For example, two modes give
    // "A, B", and an empty array gives "".
    public static String modesToString(int[] modes) {
        StringBuilder sb = new StringBuilder();
        for (int mode : modes) {
            sb.append(smma.modeToString(mode)).append(", ");
        }
        if (sb.length() > 0)
            sb.setLength(sb.length() - ", ".length());
        return sb.toString();
    }

    public abstract T makeRecognizer();

    // The protected factory methods below are the points where a subclass can substitute its own
    // timeout, executors and data providers.
    protected TimeoutProvider makeTimeoutProvider(int timeoutMS) {
        return new TimerTimeoutProvider(timeoutMS);
    }

    protected Executor makeForegroundExecutor() {
        // Tasks posted here run on the main (UI) thread.
        return new HandlerExecutor(new Handler(Looper.getMainLooper()));
    }

    protected Executor makeBackgroundExecutor() {
        return Task.BACKGROUND_EXECUTOR;
    }

    protected ImageDataProvider makeImageDataProvider(Context context, CameraPreview cameraPreview) {
        return new ImageDataProvider(context, cameraPreview);
    }

    protected AudioDataProvider makeAudioDataProvider() {
        return new AudioDataProvider();
    }

    /**
     * @return A JSON string that represents this SmmaParams object
     */
    @Override
    public String toString() {
        // Never throws. On a JSON error the exception text is returned instead of JSON.
        try {
            return this.toJSON().toString();
        } catch (JSONException e) {
            return e.toString();
        }
    }

    // 0 because the parcel carries no file descriptors.
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor. Directories travel as path strings and are
        // rebuilt as Files on read.
        dest.writeStringArray(modelAssets);
        dest.writeString(enrollDir.toString());
        dest.writeString(logDir.toString());
        dest.writeInt(modes);
        dest.writeInt(timeoutMS);
        dest.writeInt(audioQualityLevel);
        dest.writeInt(gradientColor);
        dest.writeInt(centerColor);
        dest.writeInt(overlayColor);
        dest.writeString(broadcastName);
    }

    /**
     * @return JSON representation of this SmmaParams object
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();

        json.put("modelAssets", toJSONArray(modelAssets));
        json.put("enrollDir", enrollDir.toString());
        json.put("logDir", logDir.toString());
        // Modes are stored as a name, not the bit value. fromJSON converts them back with
        // modeFromString.
        json.put("modes", smma.modeToString(modes));
        json.put("timeoutMS", timeoutMS);
        json.put("audioQualityLevel", audioQualityLevel);
        json.put("gradientColor", gradientColor);
        json.put("centerColor", centerColor);
        json.put("overlayColor", overlayColor);
        json.put("broadcastName", broadcastName);

        return json;
    }

    /**
     * Fill in this SmmaParams object whose values are specified by the given json.
     * <p>
     * Fill this SmmaParams with the fields present in the given json; absent fields keep their
     * current values.
     *
     * @param json JSON object holding SmmaParams fields
     * @throws JSONException
     */
    public void fromJSON(JSONObject json) throws JSONException {
        // Each key is optional. A key with the wrong type throws, leaving the fields assigned
        // before it already changed.
        if (json.has("modelAssets")) modelAssets = toStringArray(json.getJSONArray("modelAssets"));
        if (json.has("enrollDir")) enrollDir = new File(json.getString("enrollDir"));
        if (json.has("logDir")) logDir = new File(json.getString("logDir"));
        if (json.has("modes")) modes = smma.modeFromString(json.getString("modes"));
        if (json.has("timeoutMS")) timeoutMS = json.getInt("timeoutMS");
        if (json.has("audioQualityLevel"))
            audioQualityLevel = json.getInt("audioQualityLevel");
        if (json.has("gradientColor")) gradientColor = json.getInt("gradientColor");
        if (json.has("centerColor")) centerColor = json.getInt("centerColor");
        if (json.has("overlayColor")) overlayColor = json.getInt("overlayColor");
        if (json.has("broadcastName")) broadcastName = json.getString("broadcastName");
    }

    // Element order is preserved, index for index.
    protected static String[] toStringArray(JSONArray json) throws JSONException {
        String[] arr = new String[json.length()];
        for (int i = 0; i < json.length(); i++)
            arr[i] = json.getString(i);
        return arr;
    }

    @SuppressWarnings("WeakerAccess")
    protected static JSONArray toJSONArray(String[] arr) throws JSONException {
        JSONArray json = new JSONArray();
        // Putting at consecutive indices from 0 appends, so order matches the array.
        for (int i = 0; i < arr.length; i++)
            json.put(i, arr[i]);
        return json;
    }
}
