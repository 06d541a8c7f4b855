/*
 * Authentication methods: oAuth2, password or sso, three constants.
 */
package com.netflix.cl.model.game.mobile;

public enum AuthType {
  oAuth2,
  password,
  sso
}
