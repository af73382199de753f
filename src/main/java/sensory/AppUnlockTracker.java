package sensory;

import java.util.concurrent.TimeUnit;
import javax.inject.Provider;

/**
 * Tracks the last used protected app and the time it was last used.
 */
public final class AppUnlockTracker {
  /**
   * Fixed window used by expireIfStale; the per-entry check uses graceProvider instead.
   */
  public static final long GRACE_PERIOD_MILLIS = TimeUnit.SECONDS.toMillis(5);

  private final Provider<Long> clock;

  protected volatile long lastUnlockTime = 0;
  protected volatile String lastPackage = "";

  private final LockRecordStore store;
  private final Provider<Boolean> protectionEnabled;

  private final Provider<Long> graceProvider;

  public AppUnlockTracker(
      LockRecordStore store,
      Provider<Boolean> protectionEnabled,
      Provider<Long> graceProvider,
      Provider<Long> clock) {
    this.store = store;
    this.protectionEnabled = protectionEnabled;
    this.graceProvider = graceProvider;
    this.clock = clock;
  }

  /**
   * Clears the tracked state and the store.
   */
  public final void resetState() {
    clearState();
  }

  /**
   * @return The current time from the clock provider.
   */
  private long currentTime() {
    return clock.get();
  }

  /**
   * Record the given app is being used.
   *
   * @param packageName app package name
   */
  public final void recordApp(String packageName) {
    AppEntry entry = store.getApp(packageName);
    recordEntry(packageName, entry);
  }

  /**
   * Record the given app is being used.
   *
   * @param packageName app package name
   * @param entry       found entry for package name
   */
  public final void recordEntry(String packageName, AppEntry entry) {
    // Precondition: entry is non-null. An unknown package passed through recordApp throws
    // NullPointerException here.
    lastPackage = packageName;
    final long now = currentTime();
    lastUnlockTime = now;
    entry.lastUsed = now;
  }

  /**
   * Check whether the entry of the given package was last used longer ago
   * than the grace period.
   *
   * @param packageName package name for the foreground app
   * @return True if the entry's last use is older than the grace period; the
   *         tracked state is then cleared.
   */
  public final boolean checkAccess(String packageName) {
    final AppEntry entry = store.getApp(packageName);
    final long now = currentTime();

    // No entry, protection off, or no auth means no check is needed, but the last
    // package still ages out.
    boolean locked = entry == null || !protectionEnabled.get() || !entry.hasAuth();

    if (locked) {
      expireIfStale(now);
      return false;
    }

    // Same package as before: only refresh the unlock time.
    if (lastPackage.equals(entry.packageName)) {
      lastUnlockTime = now;
      return false;
    }

    // Ages out the previous package before this entry's own grace test.
    expireIfStale(now);

    long lastUsed = entry.lastUsed;
    long grace = graceProvider.get();
    // A second clock read, which can be slightly later than now.
    long time = clock.get();
    // Example: lastUsed 10000, grace 5000 and time 15001 give locked; time 15000 does not, because
    // the comparison is strict.
    locked = isExpired(lastUsed, grace, time);

    // Clears tracking, so the next package is never treated as the one just unlocked.
    if (locked) {
      lastPackage = "";
      lastUnlockTime = 0;
    }
    return locked;
  }

  /**
   * Clears the tracked state and the store.
   */
  public final void onUserPresent() {
    clearState();
  }

  /**
   * Clears the tracked state and the store.
   */
  public final void onScreenOff() {
    clearState();
  }

  /**
   * Reset the last package and unlock time, and clear the usage times in the store.
   */
  private void clearState() {
    lastPackage = "";
    lastUnlockTime = 0;
    store.clearUsage();
  }

  /**
   * Forget the last package once its unlock time is older than the grace period.
   *
   * @param now Current time.
   */
  private void expireIfStale(long now) {
    // With lastUnlockTime 0, this holds as soon as the clock passes 5000.
    if (isExpired(lastUnlockTime, GRACE_PERIOD_MILLIS, now)) {
      lastPackage = "";
    }
  }

  /**
   * Strict comparison, so exactly reaching the grace boundary still counts as within grace.
   * Example: 0 + 5000 < 5001 is expired.
   */
  private static boolean isExpired(long lastUnlock, long gracePeriod, long now) {
    return lastUnlock + gracePeriod < now;
  }
}
