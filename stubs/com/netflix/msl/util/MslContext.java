// Stand-in for the message-security library's context: the app hands in its entity authentication data.
package com.netflix.msl.util;

public abstract class MslContext {
    /** Why the entity authentication data is asked for again (null on the first request). */
    public enum ReauthCode { ENTITY_REAUTH, ENTITYDATA_REAUTH }

    public abstract com.netflix.msl.c.set getEntityAuthenticationData(ReauthCode reauthCode);
}
