package com.veldenia.smma.model;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.veldenia.smma.FaceRecognizerState;
import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.SmmaParams;
import com.veldenia.smma.VoiceRecognizerState;
import com.veldenia.smma.model.executors.HandlerExecutor;
import com.veldenia.smma.model.state.GetPermissions;
import com.veldenia.smma.model.state.LoadRecognizer;
import com.veldenia.smma.model.state.Paused;
import com.veldenia.smma.model.state.Running;
import com.veldenia.smma.model.state.StartDataProviders;
import com.veldenia.smma.model.state.StartRecognizer;
import com.veldenia.smma.model.state.StopDataProviders;
import com.veldenia.smma.model.state.StopRecognizer;
import com.veldenia.smma.model.state.Stopped;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import bolts.Continuation;
import bolts.Task;
import sensory.TaskUtils;

/**
 * Represents a session, which consists of performing one or more unlock attempts, along with
 * ancillary data providers.
 */
public class RecognitionSession<T extends MultiRecognizer, U extends RecognitionSession.RecognitionSessionListener<T>, C extends RecognitionSession<T,U, C>>
    implements ExternalAuthenticator.ExternalAuthenticatorListener, RecognitionDataProvider.RecognitionDataListener,
        TimeoutProvider.TimeoutListener
{
    /**
     * C is the concrete session type itself, so states and the pipeline hooks get the subclass
     * without casts at each use.
     */
    protected Activity _context;
    protected Logger _logger;
    protected SmmaParams<T> _params;

    protected List<RecognitionDataProvider> _dataProviders;
    protected T _recognizer;

    /**
     * Current {@link Executor}, used to execute {@link RecognitionSessionState}
     * and to report errors
     */
    protected Executor _executor;
    protected Executor _backgroundExecutor;
    protected Set<U> _listeners;
    protected Set<RecognitionStateListener> _stateListeners;
    protected ExitReason _exitReason;
    protected SmmaErrorCode _errorCode;
    protected TimeoutProvider _timeoutProvider;
    /**
     * Set in running() from the timeout provider's clock, so it shares that time base, and it
     * stays 0 until then.
     */
    protected long _runningStartMS;

    // Current foreground state, which receives all incoming events
    protected RecognitionSessionState<T, C> _state;
    /**
     * Holds only a state whose isForeground() is false; events go to _state alone, except abort,
     * which reaches this one too.
     */
    protected RecognitionSessionState<T, C> _backgroundState;
    protected Exception _lastException;

    public Logger getLogger()
    { return _logger; }

    public SmmaParams<T> getParams()
    { return _params; }

    public T getRecognizer()
    { return _recognizer; }

    public void setRecognizer(T recognizer)
    { _recognizer = recognizer; }

    public ExitReason getExitReason()
    { return _exitReason; }

    public Executor getExecutor()
    { return _executor; }

    public Executor getBackgroundExecutor()
    { return _backgroundExecutor; }

    public TimeoutProvider getTimeoutProvider()
    { return _timeoutProvider; }

    public List<RecognitionDataProvider> getDataProviders()
    {
        return _dataProviders;
    }

    public Activity getContext()
    {
        return _context;
    }

    public RecognitionSession(Activity context,
                              SmmaParams<T> params,
                              List<RecognitionDataProvider> dataProviders,
                              TimeoutProvider timeoutProvider)
    {
        // State transitions and error reports posted to getExecutor() run on the main thread with
        // this default.
        this (context,
                params, dataProviders, timeoutProvider,
                new HandlerExecutor(new Handler(Looper.getMainLooper())), Task.BACKGROUND_EXECUTOR);
    }

    // Constructor which allows specifying the executors
    public RecognitionSession(Activity context,
                              SmmaParams<T> params,
                              List<RecognitionDataProvider> dataProviders,
                              TimeoutProvider timeoutProvider,
                              Executor executor, Executor backgroundExecutor)
    {
        _logger = LoggerFactory.getLogger(getClass());

        _context = context;
        _params = params;
        // The caller's list is copied, so adding to or removing from it later does not change this
        // session's providers.
        _dataProviders = new ArrayList<>();
        _dataProviders.addAll(dataProviders);
        _executor = executor;
        _backgroundExecutor = backgroundExecutor;
        _listeners = new HashSet<>();
        _stateListeners = new HashSet<>();
        // None means no reason has been set yet; a state exiting with None takes this value
        // instead once it is set to anything else.
        _exitReason = ExitReason.None;
        _timeoutProvider = timeoutProvider;
        // Stays null until the first state enters, and every event handler checks for null, so
        // events arriving before start() are dropped.
        _state = null;
    }

    public void start()
    {
        //Initializing this task builder is the mechanism for allowing us to break this one long
        //continuation chain up into explicit chunks
        Task<ExitReason>.TaskCompletionSource taskBuilder = Task.create();

        // This demonstrates the flow of control of a Recognition session, including parallel tasks
        Task<ExitReason> runningTask = postRunning(
                                        running(
                                            preRunning(
                                                    // Parallel setup
                                                    parallel(taskBuilder.getTask(),
                                                            new RecognitionSessionState[]
                                                        {
                                                            createGetPermissionsState(),
                                                            createStartDataProvidersState()
                                                        },
                                                            new RecognitionSessionState[]
                                                        {
                                                            createLoadRecognizerState(),
                                                        }),
                                                    getRecognitionSession())
                                                .onSuccessTask(createStartRecognizerState(), getExecutor()),
                                            getRecognitionSession()),
                                        getRecognitionSession());
        // Teardown continues from the running task: the recognizer is stopped before the data
        // providers.
        Task<ExitReason> teardownTask = runningTask.continueWithTask(createStopRecognizerState(), getExecutor())
                   .continueWithTask(createStopDataProvidersState(), getExecutor());

        // for pre stop listeners, once teardown is done
        preStopped(teardownTask, getRecognitionSession())
                   .continueWithTask(createStoppedState(), getExecutor());
        // The chain built above starts here, and the first states see None as their incoming exit
        // reason.
        taskBuilder.setResult(ExitReason.None);
    }

    public void addListener(U listener)
    {
        _listeners.add(listener);
    }

    public void removeListener(U listener)
    {
        _listeners.remove(listener);
    }

    public void addStateListener(RecognitionStateListener listener)
    {
        _stateListeners.add(listener);
    }

    public void removeStateListener(RecognitionStateListener listener)
    {
        _stateListeners.remove(listener);
    }

    public SmmaErrorCode getErrorCode()
    {
        return _errorCode;
    }
    public long getRunningStartMS() { return _runningStartMS; }


    /**
     * Exceptions from the state are not rethrown to the data provider; they end the current state
     * with that error, on the executor.
     */
    @Override
    public void onRecognitionData(final byte [] data, final int mode)
    {
        // Pass to current state; any error is reported on the main thread
        if (_state != null)
        {
            try
            {
                _state.onRecognitionData(data, mode);
            }
            catch (Exception e)
            {
                reportErrorOnMainThread(e);
            }
        }
    }

    @Override
    public void onDataProviderErrored(RecognitionDataProvider dataProvider, final SmmaErrorCode errorCode)
    {
        if (_state != null)
        {
            try
            {
                _state.onDataProviderErrored(dataProvider, errorCode);
            }
            catch (Exception e)
            {
                reportErrorOnMainThread(e);
            }
        }
    }

    @Override
    public void onDataProviderUnavailable(RecognitionDataProvider dataProvider)
    {
        if (_state != null)
        {
            try
            {
                _state.onDataProviderUnavailable(dataProvider);
            }
            catch (Exception e)
            {
                reportErrorOnMainThread(e);
            }
        }
    }

    @Override
    public void onTimeout()
    {
        if (_state != null)
        {
            try
            {
                _state.onTimeoutExpired();
            }
            catch (Exception e)
            {
                reportErrorOnMainThread(e);
            }
        }
    }

    /**
     * Aborts the current authentication session
     */
    public void abort()
    {
        // Set before the states are told, so any state that then exits with None reports Aborted
        // instead (see RecognitionSessionState.exit).
        _exitReason = ExitReason.Aborted;
        if (_state != null)
        {
            try
            {
                _state.abortAuthentication();
                // The background state is aborted only when a foreground state exists.
                if (_backgroundState != null)
                    _backgroundState.abortAuthentication();

            }
            catch (Exception e)
            {
                reportErrorOnMainThread(e);
            }
        }
    }

    public boolean isPaused()
    {
        // False before start(), and false once a state other than Paused has entered.
        return _state instanceof Paused;
    }

    /**
     * Un-pauses an authentication session, if necessary
     */
    public void unPause()
    {
        if (_state != null)
        {
            try
            {
                _state.unPause();
            }
            catch (Exception e)
            {
                reportErrorOnMainThread(e);
            }
        }
    }

    @Override
    public void onExternalAuthenticatorAuthenticated(final ExternalAuthenticator authenticator)
    {
        // Pass to current state
        if (_state != null)
        {
            try
            {
                _state.onExternalAuthenticatorAuthenticated(authenticator);
            }
            catch (Exception e)
            {
                reportErrorOnMainThread(e);
            }
        }
    }

    public Exception getLastException()
    {
        return _lastException;
    }

    /**
     * Reports the given error to the main thread, using the Error exit reason
     *
     * @param e Error to report to session
     */
    protected void reportErrorOnMainThread(final Exception e)
    {
        // Make sure to exit on main thread
        getExecutor().execute(new Runnable()
        {
            @Override
            public void run()
            {
                // _state is read when this runs, not when the error was caught, so it is whichever
                // foreground state is current at that time.
                _state.exit(e);
            }
        });
    }


    /**
     * This exists to allow subclasses to return the proper parameter when overriding the preRunning, postRunning,
     * and preStopped and be confident that the explicit subclass will be returned.
     *
     * @return this session
     */
    @SuppressWarnings("unchecked")
    protected C getRecognitionSession()
    {
        // This cast holds only when a subclass passes its own type as C.
        return (C) this;
    }

    // These functions allow subclass insertion points for sharing functionality. By default,
    // each returns the task that was passed to it, except running, which continues with the Running state.
    protected Task<ExitReason> preRunning(Task<ExitReason> task, C session)
    {
        return task;
    }
    protected Task<ExitReason> running(Task<ExitReason> task, C session)
    {
        // An override that does not call this must chain its own Running state, or the session
        // never reaches the running stage.
        return task.onSuccessTask(new Running<>(session), getExecutor());
    }

    protected Task<ExitReason> postRunning(Task<ExitReason> task, C session)
    {
        return task;
    }

    protected Task<ExitReason> preStopped(Task<ExitReason> task, C session)
    {
        return task;
    }

    protected Task<ExitReason> parallel(
                                            Task<ExitReason> task,
                                            Continuation<ExitReason, Task<ExitReason>>[] foregroundStates,
                                            Continuation<ExitReason, Task<ExitReason>>[] backgroundStates)
    {
        // Setup the parallel flows we'll want to perform continuations on, and return the result.
        List<Task<ExitReason>> list = new ArrayList<>();
        // The order of the two entries does not affect the result, because it is sorted below.
        list.add(TaskUtils.continueAll(task, Arrays.asList(backgroundStates), Task.UI_THREAD_EXECUTOR));
        list.add(TaskUtils.continueAll(task, Arrays.asList(foregroundStates), Task.UI_THREAD_EXECUTOR));

        return TaskUtils.whenAll(list, new TaskUtils.ResultAggregator<ExitReason>() {
            @Override
            public ExitReason getResult(List<ExitReason> list)
            {
                // Reverse order on an enum sorts by declaration order, descending, so the reason
                // declared last wins. For example [None, Aborted] gives Aborted, and Error beats
                // everything.
                Collections.sort(list, Collections.<ExitReason>reverseOrder());
                return list.get(0);
            }
        });
    }


    /***
     * Creates the GetPermissions state for this RecognitionSession
     * @return A new RecognitionSessionState that will for performing this RecognitionSessionState
     */
    protected RecognitionSessionState<T, C> createGetPermissionsState()
    {
        return new GetPermissions<T, C>(getRecognitionSession(), _dataProviders);
    }


    /***
     * Creates the StartDataProviders state for this RecognitionSession
     * @return A new RecognitionSessionState that will for performing this RecognitionSessionState
     */
    protected RecognitionSessionState<T, C> createStartDataProvidersState()
    {
        return new StartDataProviders<T, C>(getRecognitionSession(), _dataProviders);
    }


    /***
     * Creates the LoadRecognizer state for this RecognitionSession
     * @return A new RecognitionSessionState that will for performing this RecognitionSessionState
     */
    protected RecognitionSessionState<T, C> createLoadRecognizerState()
    {
        return new LoadRecognizer<T, C>(getRecognitionSession());
    }


    /***
     * Creates the StartRecognizer state for this RecognitionSession
     * @return A new RecognitionSessionState that will for performing this RecognitionSessionState
     */
    protected RecognitionSessionState<T, C> createStartRecognizerState()
    {
        return new StartRecognizer<T, C>(getRecognitionSession());
    }


    /***
     * Creates the StopRecognizer state for this RecognitionSession
     * @return A new RecognitionSessionState that will for performing this RecognitionSessionState
     */
    protected RecognitionSessionState<T, C> createStopRecognizerState()
    {
        return new StopRecognizer<T, C>(getRecognitionSession());
    }


    /***
     * Creates the StopDataProviders state for this RecognitionSession
     * @return A new RecognitionSessionState that will for performing this RecognitionSessionState
     */
    protected RecognitionSessionState<T, C> createStopDataProvidersState()
    {
        return new StopDataProviders<T, C>(getRecognitionSession(), _dataProviders);
    }


    /***
     * Creates the Stopped state for this RecognitionSession
     * @return A new RecognitionSessionState that will for performing this RecognitionSessionState
     */
    protected RecognitionSessionState<T, C> createStoppedState()
    {
        return new Stopped<T, C>(getRecognitionSession());
    }


    /**
     * A foreground state replaces _state and a background one replaces _backgroundState.
     */
    public void enter(RecognitionSessionState<T, C> state)
    {
        if (state.isForeground())
            _state = state;
        else
            _backgroundState = state;
    }

    /**
     * Only the background slot is cleared, so _state keeps the last foreground state, and events
     * still reach it after it exits.
     */
    public void exit(RecognitionSessionState<T, C> state)
    {
        if (!state.isForeground())
            _backgroundState = null;
    }

    public void setErrorCode(SmmaErrorCode errorCode)
    {
        _errorCode = errorCode;
    }

    public void setLastException(Exception exception)
    {
        _lastException = exception;
    }

    /**
     * Listeners are iterated from a HashSet in no set order; adding or removing one from inside a
     * callback throws ConcurrentModificationException.
     */
    public void recognitionFinished(ExitReason exitReason)
    {
        _exitReason = exitReason;
        for (U listener : _listeners)
            listener.onRecognitionSessionFinished(_exitReason, _recognizer);
    }

    public void running()
    {
        // Taken from the timeout provider, so elapsed times can be measured against its
        // currentTimeMillis().
        _runningStartMS = _timeoutProvider.currentTimeMillis();

        for (U listener : _listeners)
            listener.onRecognitionSessionRunning(_recognizer);
    }

    public void paused()
    {
        for (U listener : _listeners)
            listener.onRecognitionSessionPaused();
    }

    public void faceStateUpdated(FaceRecognizerState state)
    {
        for (RecognitionStateListener listener : _stateListeners)
            listener.onFaceStateUpdated(state);
    }

    public void voiceStateUpdated(VoiceRecognizerState state)
    {
        for (RecognitionStateListener listener: _stateListeners)
            listener.onVoiceStateUpdated(state);
    }

    public void faceUnavailable()
    {
        for (RecognitionStateListener listener : _stateListeners)
            listener.onFaceUnavailable();
    }

    public void voiceUnavailable()
    {
        for (RecognitionStateListener listener : _stateListeners)
            listener.onVoiceUnavailable();
    }


    public interface RecognitionSessionListener<T extends MultiRecognizer>
    {
        void onRecognitionSessionFinished(ExitReason exitReason, T recognizer);

        void onRecognitionSessionRunning(T recognizer);

        void onRecognitionSessionPaused();
    }

    public interface RecognitionStateListener
    {
        void onFaceStateUpdated(FaceRecognizerState state);
        void onVoiceStateUpdated(VoiceRecognizerState state);
        void onFaceUnavailable();
        void onVoiceUnavailable();
    }

    /**
     * Declaration order matters: parallel() keeps the reason declared last, so Error must stay
     * last and None first.
     */
    public enum ExitReason {
        None,
        Completed,
        NoEnrollments,
        TimedOut,
        Aborted,

        Error
    }
}
