/*
 * Where requested push credentials were found: locally, remotely, or not at all.
 */
package com.netflix.cl.model;

public enum PushCredentialsRequestedStatus {
  local,
  notFound,
  remote
}
