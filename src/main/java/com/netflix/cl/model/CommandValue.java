/*
 * Names of the user commands the logging model can record, from friend requests and blocking
 * players to installing, launching and sharing games, one constant per command.
 */
package com.netflix.cl.model;

public enum CommandValue {
  AcceptFriendRequestCommand,
  BlockPlayerCommand,
  CancelCommand,
  CloseCommand,
  DeclineFriendRequestCommand,
  GameInstallCommand,
  GameLaunchCommand,
  HideCommand,
  LearnMoreCommand,
  PlayGameCommand,
  RefreshCommand,
  RemoveFriendCommand,
  ReportPlayerCommand,
  ResumeGameCommand,
  SelectCommand,
  SendFriendRequestCommand,
  ShareCommand,
  ShowCommand,
  SubmitCommand,
  UnblockPlayerCommand,
  ViewAccountMenuCommand,
  ViewGameDetailsCommand,
  WebViewAlertCloseCommand
}
