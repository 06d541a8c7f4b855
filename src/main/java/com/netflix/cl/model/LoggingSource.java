/*
 * Logger.write stamps this source's constant name under "source" in each record.
 */
package com.netflix.cl.model;

public enum LoggingSource {
  androidGame
}
