package com.netflix.mediaclient.service.user.login

/**
 * What a password login holds (LoginParams.Password.metrics). No file reads a member of it: LoginParams only compares,
 * hashes and prints it whole.
 */
class LoginData
