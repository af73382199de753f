package com.veldenia.vvlock.preference;

import java.io.Serializable;

/**
 * Enumerator containing list of preferences which values must be persisted throughout reboots.
 * It encapsulates value represented as a {@link String} and provides some common functionality
 * such as accessors to pref name or value.
 * 
 */
public enum Pref implements Serializable {

  /**
   * Value indicating, if face recognition should be visible for the user.
   */
  FACE_VISIBILITY( "face_visibility" ),

  /**
   * Determines if Liveness Motion should be turned on.
   */
  LIVENESS_MOTION( "liveness_motion" ),

  /**
   * Applock will require both face and voice for authentication.
   */
  REQUIRE_BOTH_FACE_VOICE( "req_face_and_voice" ),

  /**
   * Value indicating, if user has enabled or disabled data logging.
   */
  LOGGING_ENABLED( "SmmaDataLoggingServiceEnabled" ),

  /**
   * Value indicating, if user has enabled or disabled adaptive enrollment.
   */
  ADAPTIVE_ENROLLMENT( "adaptive_enrollment" ),

  /**
   * Value indicating that user wants to set VVlock as a default launcher at start up.
   */
  DEFAULT_LAUNCHER( "default_launcher" ),

  /**
   * Value indicating, that user started application for the first time and we should evaluate
   * VVlock startup wizard.
   */
  FIRST_START( "firstStart" ),

  /**
   * Value indicating, if user manually enabled or disabled global protection.
   */
  GLOBAL_PROTECTION_STATUS( "global_protection_on_off" ),

  /**
   * Value indicating, user selected time for application to stay unlocked.
   */
  APP_UNLOCK_PERIOD_ENUM_IDX( "app_unlock_period" ),

  /**
   * Value indicating, user selected time(in milis) for application to stay unlocked.
   */
  APP_UNLOCK_PERIOD_IN_MILIS( "app_unlock_period_in_milis" ),

  /**
   * Value indicating that original face enrollment images will be replaced with adapted images.
   */
  ENROLLMENT_FACE_ADAPTED( "ENROLLMENT_FACE_ADAPTED" ),

  /**
   * Value indicating that images enroll images were adapted during creation of pass code.
   */
  ENROLLMENT_FACE_ADAPTED_COUNT( "ENROLLMENT_FACE_ADAPTED_COUNT" ),


  /**
   * Value indicating an alternate unlock phrase to be used.
   */
  ALT_UNLOCK_PHRASE( "ALT_UNLOCK_PHRASE" ),


  /**
   * Value indicating whether the new VVlock startup wizard was completed by the
   * user.
   */
  USER_PASSED_NEW_ENROLL_WIZARD( "USER_PASSED_NEW_ENROLL_WIZARD" ),


  /**
   * Value indicating whether the enroll success dialog should be shown.
   */
  SHOW_ENROLL_SUCCESS_DIALOG( "show_enroll_success_dialog" );



  /************************
   * Fields and methods.
   ************************/

  /**
   * Preference value.
   */
  private String value = null;

  /**
   * Initialize enum.
   * 
   * @param val
   *        Preference value.
   */
  private Pref(String val) {
    // Not final, because setValue can replace it at run time.
    value = val;
  }


  /**
   * @return Returns the value of this {@link Pref} enumerator.
   */
  public final String getValue() {
    // Callers get this string, not the constant name; for example, LOGGING_ENABLED gives
    // "SmmaDataLoggingServiceEnabled".
    return value;
  }


  /**
   * @param value
   *        the value to set
   */
  public final void setValue(String value) {
    // Changes the value of this constant for every caller in the process. Enum serialization
    // writes only the name, so a replaced value is not carried through serialization and is gone
    // once the process ends.
    this.value = value;
  }


  /**
   * @return The name of this enumerator.
   */
  public final String getName() {
    // Returns name(), e.g. "FIRST_START", never the value string "firstStart".
    return name();
  }

}
