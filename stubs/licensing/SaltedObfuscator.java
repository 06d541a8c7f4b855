// Stand-in for the licence library's response-cache obfuscator (the library is not served): keeps its inputs.
package licensing;

public class SaltedObfuscator
{
    private final byte[] salt;
    private final String packageName;
    private final String deviceId;

    public SaltedObfuscator(byte[] salt, String packageName, String deviceId)
    {
        this.salt = salt;
        this.packageName = packageName;
        this.deviceId = deviceId;
    }
}
