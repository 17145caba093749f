package com.ixroro;

import dagger.internal.Factory;

/**
 * Creates a new LoggingTree on every get(); the caller's DoubleCheck makes it one per component.
 */
public final class LoggingTree_Factory implements Factory<LoggingTree> {
  @Override
  public LoggingTree get() {
    return new LoggingTree();
  }

  public static LoggingTree_Factory create() {
    return new LoggingTree_Factory();
  }
}
