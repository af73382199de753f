/*
 * Keeps an inCall flag current from telephony callbacks: ringing or off-hook sets it, idle clears
 * it, and loss of service or radio power also clears it. startListening resets and unregisters any
 * earlier monitor before it registers a fresh one for call and service state. Callers keep the
 * returned instance and pass it to stopListening or to the next startListening.
 */
package sensory;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

public final class CallStateMonitor extends PhoneStateListener {

  /**
   * Volatile because telephony callbacks write it while the watcher thread in ProtectionWatcher
   * reads it.
   */
  volatile boolean inCall = false;

  CallStateMonitor() {
  }

  @Override
  public final void onCallStateChanged(int state, String incomingNumber) {
    switch (state) {
      case TelephonyManager.CALL_STATE_IDLE:
        inCall = false;
        break;
      case TelephonyManager.CALL_STATE_RINGING:
        inCall = true;
        break;
      case TelephonyManager.CALL_STATE_OFFHOOK:
        inCall = true;
        break;
    }
  }

  @Override
  public final void onServiceStateChanged(ServiceState serviceState) {
    super.onServiceStateChanged(serviceState);
    // Other service states, such as in service, leave the flag unchanged.
    switch (serviceState.getState()) {
      case ServiceState.STATE_OUT_OF_SERVICE:
      case ServiceState.STATE_POWER_OFF:
        inCall = false;
        break;
    }
  }

  public static CallStateMonitor startListening(Context context, CallStateMonitor oldListener) {
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    unlisten(oldListener, telephonyManager);
    CallStateMonitor newListener = new CallStateMonitor();
    telephonyManager.listen(newListener, LISTEN_CALL_STATE | LISTEN_SERVICE_STATE);
    return newListener;
  }

  public static void stopListening(Context context, CallStateMonitor listener) {
    if (listener != null) {
      TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      unlisten(listener, telephonyManager);
    }
  }

  private static void unlisten(CallStateMonitor listener, TelephonyManager telephonyManager) {
    if (listener != null) {
      // Cleared before unregistering, because once unregistered the monitor no longer receives the
      // idle state that would clear it.
      listener.inCall = false;
      telephonyManager.listen(listener, LISTEN_NONE);
    }
  }
}
