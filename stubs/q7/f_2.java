// Stand-in for the Helpshift help desk SDK's authentication failure reason, under its minified name (the SDK is not served).
package q7;

public class f_2
{
}
