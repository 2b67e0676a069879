package com.taltatia.zenrorix.rx;

/** A value used to express that only the side effect matters. */
public enum Irrelevant {
  /**
   * Sole constant, so every emission carries the same value.
   */
  INSTANCE
}
