package com.fenranor.panther.model.action;

/**
 * Actions related to a subscription
 */
public enum SubscribeAction {
  /**
   * Create a new subscribe record
   */
  CREATE,

  SUBSCRIBE,

  /**
   * A separate constant from SUBSCRIBE, so a repeated subscribe can be told apart.
   */
  SUBSCRIBE_AGAIN,

  EDIT,
}
