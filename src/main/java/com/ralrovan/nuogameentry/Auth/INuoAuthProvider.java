package com.ralrovan.nuogameentry.Auth;

/**
 * A storefront's own sign-in, loaded by NuoAuthApi for that storefront.
 */
public interface INuoAuthProvider
{
    void initialize();
    boolean isAvailable();
    void login();
    void logout();
    void setRoleData(String roleId, String roleName, String roleLevel, String serverId, String serverName);
}
