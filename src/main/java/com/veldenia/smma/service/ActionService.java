/*
 * Runs started intents one at a time on a background thread and routes each one to the Action
 * registered under its action string. onCreate starts a HandlerThread named after the service,
 * onStartCommand posts each intent to it, and handleMessage calls onHandleIntent, which looks the
 * action up in _actionMap. Subclasses fill _actionMap, and onDestroy stops the thread's looper.
 */
package com.veldenia.smma.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.veldenia.smma.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ActionService extends Service {
  public static interface Action {
    public void onHandleIntent(Intent intent);
  }

  protected String _name;
  /**
   * Returned from every onStartCommand; START_STICKY lets the system restart the service, possibly
   * with a null intent, which onHandleIntent tolerates.
   */
  protected int _startFlag = Service.START_STICKY;
  /**
   * Keyed by Intent action; an action with no entry is logged and then dropped.
   */
  public Map<String, Action> _actionMap = new HashMap<String, Action>();
  protected volatile IntentHandler _intentHandler;

  /**
   * getClass() gives the concrete subclass, so log lines carry its name.
   */
  private Logger _logger = LoggerFactory.getLogger(getClass());
  public Logger getLogger() {
    return _logger;
  }

  public ActionService(String name) {
    setName(name);
  }

  protected void setName(String name) {
    _name = name;
  }

  public String getName() {
    return _name;
  }

  public Handler getHandler() {
    return _intentHandler;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Android calls onCreate before onStartCommand, so _intentHandler is already set here; the
    // intent travels in msg.obj.
    Message msg = _intentHandler.obtainMessage();
    msg.arg1 = startId;
    msg.obj = intent;
    _intentHandler.sendMessage(msg);
    return _startFlag;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null; // do not support binding
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // use start up a thread just for us
    HandlerThread thread = new HandlerThread(_name);
    thread.start();

    // got to snarf the looper for use in handling intents
    _intentHandler = new IntentHandler(thread.getLooper());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    _intentHandler.getLooper().quit();
  }

  final class IntentHandler extends Handler {
    public IntentHandler(Looper looper) {
      super(looper);
    }
    @Override
    public final void handleMessage(Message msg) {
      onHandleIntent((Intent) msg.obj);
    }
  }

  protected void onHandleIntent(Intent intent) {
    LogUtils.logIntent(_logger, intent);
    if (intent != null) {
      String action = intent.getAction();
      Action actionFn = _actionMap.get(action);
      _logger.debug("action {} => {}", action, actionFn);
      if (actionFn != null) {
        // Exceptions from an action are logged, not rethrown, so one failing intent does not stop
        // the handler thread.
        try {
          actionFn.onHandleIntent(intent);
        } catch(Exception e) {
          _logger.error("{}", e);
        }
      }
    }
  }
}
