/*
 * Logger.write stamps this schema's constant name under "schema" in each record.
 */
package com.netflix.cl.model;

public enum LoggingSchema {
  netflixApp
}
