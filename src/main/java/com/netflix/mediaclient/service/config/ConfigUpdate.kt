package com.netflix.mediaclient.service.config

/**
 * What ConfigAgent.update applies. No file builds one or reads a member of it, so it has none.
 */
class ConfigUpdate
