/*
 * Kinds of abnormal termination a log can report: crash and oom.
 */
package com.netflix.cl.model.game;

public enum TerminationType {
  crash,
  oom
}
