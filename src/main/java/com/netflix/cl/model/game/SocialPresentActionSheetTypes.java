/*
 * Social action sheets that can be presented; three constants.
 */
package com.netflix.cl.model.game;

public enum SocialPresentActionSheetTypes {
  presentBlockPlayerPanel,
  presentPlayerCard,
  presentReportPlayerPanel
}
