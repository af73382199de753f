package com.veldenia.smma.model;

/**
 * @brief Authenticator peripheral that shares the fact that a user has been
 *        authenticated
 */
public interface ExternalAuthenticator {
  /**
   * Notified when the peripheral has authenticated a user.
   */
  public interface ExternalAuthenticatorListener {
    public void onExternalAuthenticatorAuthenticated(ExternalAuthenticator authenticator);
  };

  /**
   * Begins and ends the peripheral's authentication.
   */
  public void start() ;
  public void stop() ;

  public void addListener(ExternalAuthenticatorListener listener) ;
  public void removeListener(ExternalAuthenticatorListener listener) ;
}
