// Stand-in for the Agora voice SDK's client role options (the SDK is not served).
package io.agora.rtc2;

public class ClientRoleOptions
{
}
