/*
 * Runs one recognition session inside a tab fragment. start records a start time and the free
 * space of the log directory, finds the camera preview or inserts one, and resets the feedback
 * view. It then asks the subclass for a session and a listener, registers both the listener and
 * the feedback view on the session, and starts it. onRecognitionSessionFinished stores the elapsed
 * time, and onPause aborts any session. Afterwards, moveLogs hands the log folders to
 * SmmaDataLoggingService, and writeSessionInfo fills a LogEvent from the session and feedback
 * view, so both calls need start to have run first.
 */
package sensory;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.StatFs;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.veldenia.smma.FaceRecognizerState;
import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.SmmaParams;
import com.veldenia.smma.logging.SmmaDataLoggingService;
import com.veldenia.smma.model.RecognitionSession;
import com.veldenia.smma.smma;
import com.veldenia.tsapplock.R;
import com.veldenia.video.CameraPreview;
import com.veldenia.vvlock.ui.widget.AVFeedbackVVlock;

import java.io.File;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseRecognitionHost<T extends MultiRecognizer, U extends RecognitionSession.RecognitionSessionListener<T>, C extends RecognitionSession<T, U, C>, PARAMS extends SmmaParams<T>>
        extends TabHostFragment
        implements RecognitionSession.RecognitionSessionListener<T> {

    /**
     * Uses the runtime subclass for the logger name, so messages carry the concrete host's class.
     */
    private Logger logger = LoggerFactory.getLogger(getClass());

    public AVFeedbackVVlock feedbackView;
    public C session;
    public PARAMS params;
    public CameraPreview cameraPreview;

    /**
     * Needs the fragment's view to exist, because getView() is dereferenced without a check.
     * params is kept for later calls such as moveLogs.
     */
    public void start(final PARAMS params) {
        this.params = params;
        startTime = System.currentTimeMillis();
        // availableBytes also creates the log directory if it is missing. This snapshot is what
        // writeSessionInfo later reports.
        availableBytesAtStart = availableBytes(params.getLogDir());

        // this finds the cameraView by id
        cameraPreview = (CameraPreview) getView().findViewById(R.id.camera_view);

        // cameraView can not be found in layout unfortunately,  we need to add it programmatically to the layout
        if (cameraPreview == null) {
            // Assumes the root view is a ViewGroup. Index 0 puts the preview first among the
            // children, so it is drawn beneath the existing views such as the feedback overlay.
            final ViewGroup rootContainer = (ViewGroup) getView();
            cameraPreview = new CameraPreview(getContext(), null);
            cameraPreview.setId(R.id.camera_view);
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            cameraPreview.setLayoutParams(layoutParams);
            rootContainer.addView(cameraPreview, 0);
        }

        feedbackView = (AVFeedbackVVlock)getView().findViewById(R.id.av_feedback);
        if (cameraPreview == null) {
            AppLog.log("Simulate back due to null cameraView");
            getView().postDelayed(getActivity()::onBackPressed, 1);
            // we should never come here but just in case, we terminate the activity altogether
        } else {
            feedbackView.resetState();
            attachFeedbackView(feedbackView);

            // Both listeners are registered before session.start(), so events raised once the
            // session runs reach the subclass listener and the feedback view.
            session = createSession(cameraPreview, params);
            session.addListener(createListener());
            session.addStateListener(feedbackView);
            session.start();
        }
    }

    /**
     * Hook that does nothing by default. It runs after resetState and before the session is
     * created.
     */
    public void attachFeedbackView(final AVFeedbackVVlock feedbackVVlock){
        //this feature override by derived class
    }

    public abstract C createSession(CameraPreview v, final PARAMS params);

    public abstract U createListener();

    /**
     * Set in start and read on finish. elapsedMillis stays 0 until onRecognitionSessionFinished
     * runs.
     */
    public long startTime;
    public long elapsedMillis;

    @Override
    public void onRecognitionSessionRunning(final T recognizer) {
    }

    @Override
    public void onRecognitionSessionFinished(final RecognitionSession.ExitReason exitReason, final T recognizer) {
        // For example, a start at 1000 ms and a finish at 4500 ms give 3500.
        elapsedMillis = System.currentTimeMillis() - startTime;
    }

    @Override
    public void onPause() {
        super.onPause();
        // session is null until start has created one.
        if (session != null) {
            session.abort();
        }
    }

    /**
     * Returns null when the log directory is empty or can't be listed. Otherwise it sorts the
     * folders by path name and returns the last one as the newest. For example, "s1" and "s2"
     * return "s2". With moveEnrollment set, the enroll directory is queued under "enrollments"
     * with that folder's name.
     */
    public final File moveLogs(boolean isEnrolling, boolean moveEnrollment, PARAMS params) {
        Context applicationContext = getActivity().getApplicationContext();
        File sessionFolder = null;
        File logFolder = params.getLogDir();
        String serviceCategory = isEnrolling ? "enrollLogs" : "authLogs";
        File[] logSessions = logFolder.listFiles();
        if ((logSessions == null) || (logSessions.length == 0)) {
            logger.debug("log dir is empty: {}", logFolder);
        } else {
            Arrays.sort(logSessions);
            for (File logSession : logSessions) {
                final String folderName = logSession.getName();
                SmmaDataLoggingService.moveFolderToQueue(applicationContext, serviceCategory, logSession, folderName);
            }
            if (logSessions.length > 0) {
                // the newest session folder is the one returned
                sessionFolder = logSessions[logSessions.length - 1];
                if (moveEnrollment) {
                    //copy enrollment data to the relevant session's folder
                    SmmaDataLoggingService.copyFolderToQueue(applicationContext, "enrollments", params.getEnrollDir(), sessionFolder.getName());
                }
            }
        }
        return sessionFolder;
    }

    private long availableBytesAtStart;

    /**
     * The directory is created first because StatFs needs an existing path. Below API 18, blocks
     * are cast to long before multiplying to avoid int overflow: 1,000,000 blocks × 4096 is
     * 4,096,000,000, which is above the int maximum.
     */
    @TargetApi(18)
    public static long availableBytes(File f) {
        long size;
        if(!f.exists()) {
            f.mkdirs();
        }
        final StatFs stat = new StatFs(f.getAbsolutePath());
        if (Build.VERSION.SDK_INT >= 18) {
            size = stat.getAvailableBytes();
        } else {
            size = (long) stat.getAvailableBlocks() * stat.getBlockSize();
        }
        return size;
    }

    /**
     * A null sessionFolder is written as "none". The availability fields invert the feedback
     * view's unavailable flags. Exception fields are added only if the session kept an exception.
     */
    public final void writeSessionInfo(final LogEvent event, RecognitionSession.ExitReason exitReason, final File sessionFolder) {
        event.put("smma_version", smma.getSmmaVersion());
        event.put("session", sessionFolder == null ? "none" : sessionFolder.getName());
        event.put("elapsedMS", elapsedMillis);
        event.put("exitReason", exitReason.toString());
        event.put("cameraAvailable", !feedbackView.faceUnavailable);
        event.put("micAvailable", !feedbackView.voiceUnavailable);
        event.put("availableBytes", availableBytesAtStart);
        event.put("bestFaceStatus", FaceRecognizerState.getFaceStatusString(feedbackView.getBestFaceStatus()));
        event.put("highestBrightness", feedbackView.getHighestBrightness());
        event.put("averageEnergy", feedbackView.getAverageEnergy());
        Exception lastException = session.getLastException();
        if (lastException != null) {
            event.put("exception", lastException);
            event.put("exceptionStack", StackTraces.asString(lastException));
        }
    }
}
