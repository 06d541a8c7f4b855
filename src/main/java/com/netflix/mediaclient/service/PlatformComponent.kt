package com.netflix.mediaclient.service

/**
 * A part of the Netflix platform (each agent is one).
 */
interface PlatformComponent
