package com.netflix.nfgsdk.internal.session

/** The game-session agent under the name the access service looks it up by. */
typealias GameSession = com.netflix.nfgsdk.internal.config.GameSdkConfigProvider
