/*
 * Logging-model enum of run types; its one constant is development.
 */
package com.netflix.cl.model.pft;

public enum RunType {
  development
}
