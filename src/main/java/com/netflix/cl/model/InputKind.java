/*
 * Kinds of user input the logging model names; publicHandle is the only kind.
 */
package com.netflix.cl.model;

public enum InputKind {
  publicHandle
}
