/*
 * Base for ActionService actions, holding the owning service and reusing its logger for the
 * action's own output.
 */
package com.veldenia.smma.service;

import org.slf4j.Logger;

public abstract class AbstractActionServiceAction<T extends ActionService>
    implements ActionService.Action {
  public T _parentService;
  public Logger _logger;

  public AbstractActionServiceAction(T parentService) {
    _parentService = parentService;
    _logger = _parentService.getLogger();
  }
}
