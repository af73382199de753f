package com.veldenia.vvlock.model.old;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sensory.ClassRemappingInputStream;
import sensory.SettingsFile;

/**
 * Main singleton class to be used. Provides an API for managing <code>User</code> and <code>App</code>, 
 * as well as for managing the locking process.
 *
 */
public class AppLocker implements Serializable {

  /**
   * Must not change, or every existing tsapplib.dat stops deserializing and getInstance starts
   * from an empty locker.
   */
  private static final long serialVersionUID = -501553939957873529L;

  /**
   * Logger.
   */
  public static final Logger logger = LoggerFactory.getLogger( AppLocker.class );


  /**
   * Name of the file which is used for storing serialized object with private storage.
   */
  public static final String PRIVATE_STORAGE_FILENAME = "tsapplib.dat";

  /** Authentication is locked for each activity which is launched. */
  public static final int    LOCK_TYPE_EVERY_LAUNCH   = 1;

  /**
   * Authentication is locked for the particular application only.
   */
  public static final int    LOCK_TYPE_ONCE_FOR_APP   = 2;

  /**
   * Authentication is locked for all applications.
   */
  public static final int    LOCK_TYPE_ONCE_FOR_ALL   = 3;

  /** The default user id. */
  public static final String DEFAULT_USER_ID          = "1";

  /**
   * Holds static implementation of {@link AppLocker}.
   */
  protected static volatile AppLocker s_instance     = null;

  /**
   * Incremental users counter.
   */
  protected volatile Integer          usersIdCounter = 0;

  // -----------------------------------
  // -- Persistent settings
  // -----------------------------------

  /**
   * Value indicating, if global lock is enabled or not.
   */
  protected volatile Boolean          lockGlobally   = false;

  /**
   * Holds current session/unlocking type information.
   */
  protected volatile int              sessionType    = 1;

  /**
   * Currently logged in user.
   */
  protected volatile User             currentUser;

  /**
   * Default user, if none is specified.
   */
  protected volatile String           defaultUserId;

  // -----------------------------------
  // -- Application management
  // -----------------------------------

  protected Boolean                   isDebugBuild    = null;

  /**
   * Map of {@link App} (application package as key and application object) which are currently locked).
   */
  protected final Map<String, App>    lockedApps      = new HashMap<String, App>();

  /**
   * Map of {@link User} (user id as a key and user object as a value).
   */
  protected final Map<String, User>   users           = new HashMap<String, User>();



  /**
   * For old apk auto upgrades
   */
  protected static Map<String, Class> getClassMapping() {

    // Keys are the class names with every ".old" removed. For example,
    // com.veldenia.vvlock.model.User maps to com.veldenia.vvlock.model.old.User. The map is passed
    // to ClassRemappingInputStream in deserializeData.
    Map<String, Class> classMapping = new HashMap<String, Class>();

    Class[] classes = {App.class,
        AppLocker.class,
        Schedule.class,
        User.class};

    for (Class outClass : classes) {
      classMapping.put(outClass.getCanonicalName().replace(".old", ""), outClass);
    }

    return classMapping;
  }



  /**
   * @return static instance of {@link AppLocker}.
   * @param settingsFile
   * 
   */
  public static synchronized AppLocker getInstance(SettingsFile settingsFile) {

    // Loaded at most once per process. When the file is missing or unreadable, a new empty locker
    // is used and nothing is written back here.
    if (s_instance == null) {
      deserializeData(settingsFile);
      if (s_instance == null) {
        s_instance = new AppLocker();
      }
    }

    return s_instance;
  }



  /**
   * Serialization call; any failure is rethrown unchecked.
   * 
   * @param out
   *        Output stream serialization object.
   */
  public void writeObject(ObjectOutputStream out) {
    try {
      out.defaultWriteObject();
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }



  /**
   * De-serialization call; any failure is rethrown unchecked.
   * 
   * @param in
   *        Input stream for object serialization.
   */
  public void readObject(ObjectInputStream in) {
    try {
      in.defaultReadObject();
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }


  /**
   * Get file where private storage data is saved.
   *
   * @param context
   *
   * @return the storage file
   */
  public static File getStorageFile(Context context) {
    // Resolves inside the app's private files directory; the file may not exist yet.
    return context.getFileStreamPath(PRIVATE_STORAGE_FILENAME);
  }


  /**
   * De-Serialize saved data from internal file.
   *
   * @param context
   *        Application or activity context.
   */
  protected static synchronized void deserializeData(Context context) {

    deserializeData(new SettingsFile(getStorageFile(context)));
  }


  /**
   * De-Serialize saved data from file.
   *
   */
  protected static synchronized void deserializeData(SettingsFile settingsFile) {
    // Any failure is logged and leaves s_instance null. This includes a missing file, a changed
    // serialVersionUID, or a root object that is not an AppLocker.
    try {
      logger.debug("deserializing {}", PRIVATE_STORAGE_FILENAME);
      try (ObjectInputStream in =
              new ClassRemappingInputStream(new BufferedInputStream(new FileInputStream(settingsFile.file)),
                      getClassMapping())) {
        Object read = in.readObject();
        s_instance = (AppLocker) read;
      }
    } catch (Exception e) {
      logger.error("{}", e);
      s_instance = null;
    }
  }



  // ------------------------------
  // getters / values
  // ------------------------------

  /**
   * @return Value indicating if the global lock is enabled or not.
   */
  public synchronized Boolean isGlobalLockEnabled() {

    // A null lockGlobally counts as disabled, so unboxing cannot throw.
    return lockGlobally != null && lockGlobally;
  }


  /**
   * @return Map containing locked application packages and their locking information.
   */
  public Map<String, App> getLockedApps() {

    // Returns the live map, not a copy; changes made by callers go straight into this locker
    // without synchronization.
    return lockedApps;
  }


  /**
   * @return Current session type assigned to this locker.
   */
  public int getSessionType() {
    return sessionType;
  }





  // ------------------------------
  // Users
  // ------------------------------

  /**
   * Creates and returns a new {@link User}. If there already exists a {@link User}
   * with the same userName this method will return null.
   * 
   * @param userName
   *        The name of the user to create.
   * @param isSystem
   *        Value indicating whether created user is a system user.
   * @param isAdmin
   *        Value indicating whether created user is admin or not.
   * @param isEnabled
   *        Value indicating whether created user is enabled or not.
   * @return The newly created user object, or null
   */
  public synchronized User createUser(String userName, boolean isSystem, boolean isAdmin, boolean isEnabled) {

    User newUser = null;

    // Names are compared ignoring case, so "Bob" is refused when "bob" exists and null is
    // returned.
    if (isUserNameUnique(userName)) {
      // The id is usersIdCounter after one is added to it; for example, a counter of 4 gives "5"
      // and becomes 5.
      final Integer globalId = ++usersIdCounter;
      newUser = new User(globalId.toString(), userName, isSystem, isAdmin, isEnabled);
    }

    return newUser;
  }


  /**
   * Returns the user with the specified user-id.
   * 
   * @param id
   *        The userId of the user to get.
   * @return The user with the specified id.
   */
  public synchronized User getUserById(String id) {
    return users.get(id);
  }


  /**
   * Returns true if no user has the same userName, assuming userName is not null.
   * 
   * @param userName
   *        The name of the user to check for.
   * @return
   */
  public synchronized boolean isUserNameUnique(String userName) {
    boolean retVal = true;
    // Every stored user needs a non-null name or this throws. A null userName never matches, so it
    // counts as unique.
    for (User user : users.values()) {
      if (user.getName().equalsIgnoreCase(userName)) {
        retVal = false;
        break;
      }
    }
    return retVal;
  }


  /**
   * Gets The full list of this <code>AppLocker</code>'s <code>User</code>s. Editing the returned list will
   * have no effect on this
   * object.
   * 
   * @param sort
   *        If true, sorts list by name
   * @return The <code>List</code> of all users that are a part of this <code>AppLocker</code>.
   */
  public synchronized List<User> getAllUsers(boolean sort) {

    final List<User> list = new ArrayList<User>(users.values());
    if (sort) {
      Collections.sort(list, new Comparator<User>() {
        @Override
        public int compare(User lhs, User rhs) {
          // Sorting is case-sensitive, unlike the uniqueness check: "Zoe" sorts before "adam".
          return lhs.getName().compareTo(rhs.getName());
        }
      });
    }

    // The copy fixes list membership at call time; the User objects themselves are shared.
    return Collections.unmodifiableList(list);
  }


  /**
   * Gets currently logged in user.
   * 
   * @return User
   */
  public synchronized User getCurrentUser() {
    return currentUser;
  }


  /**
   * Gets the default user.
   * 
   * @return User
   */
  public synchronized User getDefaultUser() {
    // Falls back to id "1" when no default was set, and returns null if that id is not in users.
    return defaultUserId != null ? getUserById(defaultUserId) : getUserById(DEFAULT_USER_ID);
  }


  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Lets a checked Throwable from serialization escape methods that declare none; T becomes
    // RuntimeException at the call site.
    throw (T) thrown;
  }

}
