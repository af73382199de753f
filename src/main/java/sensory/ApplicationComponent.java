/*
 * Component contract that adds an ApplicationHolder getter to what Injectable declares.
 */
package sensory;

public interface ApplicationComponent extends Injectable {
    ApplicationHolder getAppInfo();
}
