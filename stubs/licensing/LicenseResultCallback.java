// Stand-in for the licence library's result callback (the library is not served).
package licensing;

public interface LicenseResultCallback
{
    void allow(int response);

    void dontAllow(int reason);

    void applicationError(int errorCode);
}
