package com.veldenia.smma.model;

import com.veldenia.smma.MultiRecognizer;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

import bolts.Continuation;
import bolts.Task;

/***
 * A state in a RecognitionSession.  Each state should do a chunk of work, be able to abort, and
 * transition to one or more potential states.  The only method that will be called when entering
 * a RecognitionSessionState is then().  Every RecognitionSessionState should either call
 * exit(ExitReason) or exit(Exception) when finished or errored respectively, even if it remains
 * active in the background.
 *
 */
public abstract class RecognitionSessionState<T extends MultiRecognizer, C extends RecognitionSession<T, ?, C>>
    implements ExternalAuthenticator.ExternalAuthenticatorListener, RecognitionDataProvider.RecognitionDataListener,
    Continuation<RecognitionSession.ExitReason,
            Task<RecognitionSession.ExitReason>>
{
    public C _recognitionSession;
    public Task<RecognitionSession.ExitReason> _task;
    protected Task<RecognitionSession.ExitReason>.TaskCompletionSource _taskCompletionSource;
    protected Exception _lastError;
    public RecognitionSession.ExitReason _lastExitReason;
    public List<RecognitionDataProvider> _dataProviders;

    public Logger _logger;

    public RecognitionSessionState(C recognitionSession)
    {
        _recognitionSession = recognitionSession;
        _logger = _recognitionSession.getLogger();
        _dataProviders = new ArrayList<>();
    }

    /**
     * The list is copied, so this state's providers do not follow later changes to the caller's
     * list.
     */
    public RecognitionSessionState(C recognitionSession, List<RecognitionDataProvider> dataProviders)
    {
        this(recognitionSession);
        _dataProviders.addAll(dataProviders);
    }

    /**
     * Then is only called with the exit reason when transitioning from another state.  then
     * should never be called directly; any variables that are passed through as task results
     * should be stored in member variables.
     *
     * This will be the only method called when transitioning from another state.
     */
    @Override
    public Task<RecognitionSession.ExitReason> then(Task<RecognitionSession.ExitReason> previousTask)
    {
        // Lets store the task completion source here, and translate the ExitReason passed into
        // function parameters as needed
        _taskCompletionSource = Task.create();
        // Each entry gets a fresh task, and the completion guards in exit() apply to this one.
        _task = _taskCompletionSource.getTask();

        // First we need to see if the exit reason was an error
        if (previousTask.isFaulted())
        {
            // The exception, when there is one, is kept on the session for getLastException().
            _lastExitReason = RecognitionSession.ExitReason.Error;
            _lastError = previousTask.getError();
            if (_lastError != null)
                _recognitionSession.setLastException(_lastError);
        }
        else if (previousTask.isCancelled())
        {
            // Also treated as Error, but with no exception attached, so nothing is logged below.
            _lastExitReason = RecognitionSession.ExitReason.Error;
            _lastError = null;
        }
        else
        {
            // This will say None if this is the first state in the chain
            _lastExitReason = previousTask.getResult();
        }

        if (_lastExitReason == RecognitionSession.ExitReason.Error && _lastError != null)
            _logger.error("Error", _lastError);

        if(shouldLogExecution())
            _logger.debug("Entered {} ({})", getClass().getSimpleName(), Thread.currentThread().getName());
        // Registered before entered() runs, so the session sends events to this state from the
        // start of its setup.
        _recognitionSession.enter(this);
        entered();

        return _task;
    }

    /**
     * Subclasses should override this to perform any additional setup for this state
     */
    protected void entered()
    {
    }

    /**
     * Leaves the state
     */
    public synchronized final void exit(RecognitionSession.ExitReason exitReason)
    {
        // Only the first exit counts; later calls to either overload do nothing, since both are
        // synchronized on this state.
        if (_task.isCancelled() || _task.isCompleted() || _task.isFaulted())
            return;

        // Clears the background slot before the teardown in exited() runs.
        _recognitionSession.exit(this);
        exited();

        // A non-None exit reason of the session (e.g. Aborted) replaces None
        RecognitionSession.ExitReason sessionExitReason = _recognitionSession.getExitReason();
        // For example, after abort() a state that exits with None completes with Aborted.
        if (exitReason == RecognitionSession.ExitReason.None && sessionExitReason != RecognitionSession.ExitReason.None)
            exitReason = sessionExitReason;

        _logger.debug("Exit {} ({}) {}", getClass().getSimpleName(), Thread.currentThread().getName(), exitReason);

        // Error is completed with the no-argument call and not passed as a value.
        if (exitReason != RecognitionSession.ExitReason.Error)
            _taskCompletionSource.setResult(exitReason);
        else
            _taskCompletionSource.setCancelled();
    }

    public synchronized final void exit(Exception exception)
    {
        if (_task.isCancelled() || _task.isCompleted() || _task.isFaulted())
            return;

        // First try to exit in order to clean up
        try
        {
            // Teardown failures are logged and swallowed, so the task still completes with the
            // original exception.
            _recognitionSession.exit(this);
            exited();
        }
        catch (Exception e)
        {
            // Add an additional exception, but this doesn't really affect caller
            _logger.error("Additional exception encountered while exiting due to error", e);
        }

        _logger.debug("Exit with error " + getClass().getSimpleName());
        _taskCompletionSource.setError(exception);
    }

    /**
     * Subclasses should override this to perform teardown and to close any listeners
     */
    protected void exited()
    {

    }

    /**
     * Subclasses should override isForeground and return false if they intend to transition and
     * continue work in a state other than this one (i.e., intend to start another state and want
     * this state to artificially continue to run indefinitely). If isForeground returns false,
     * the RecognitionSession won't enforce that only one state is ever running at a given time.
     *
     * @return whether this state is the session's foreground state
     */
    public boolean isForeground()
    {
        // Returning false puts the state in the session's background slot, which does not replace
        // _state.
        return true;
    }

    @Override
    public void onRecognitionData(byte[] data, int mode)
    {
        // Mode 1 is voice data
        _logger.warn("Unexpected onRecognitionData() Mode = " + (mode == 1 ?
                "VOICE" : "FACE"));
    }

    @Override
    public void onDataProviderErrored(RecognitionDataProvider dataProvider, final SmmaErrorCode errorCode)
    {
        // By default a provider error ends the state on the session executor, with the error code
        // set before the exit.
        _recognitionSession.getExecutor().execute(new Runnable()
        {
            @Override
            public void run()
            {
                _recognitionSession.setErrorCode(errorCode);
                exit(RecognitionSession.ExitReason.Error);
            }
        });
    }

    @Override
    public void onDataProviderUnavailable(RecognitionDataProvider dataProvider)
    {
        // If we received this and this state does nothing with it, just log it.
        _logger.warn("Unexpected onDataProviderUnavailable for {}", dataProvider.getClass().getSimpleName());
    }

    public void onTimeoutExpired()
    {
        _logger.warn("Unexpected onTimeoutExpired()");
    }
    public void abortAuthentication()
    {
        _logger.warn("Unexpected abortAuthentication()");
    }

    public void unPause()
    {
        _logger.warn("Unexpected unPause()");

    }

    @Override
    public void onExternalAuthenticatorAuthenticated(ExternalAuthenticator authenticator)
    {
        _logger.warn("Unexpected onExternalAuthenticatorAuthenticated()");
    }

    protected boolean shouldLogExecution()
    {
        return true;
    }
}
