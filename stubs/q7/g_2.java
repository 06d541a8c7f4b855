// Stand-in for the Helpshift help desk SDK's event listener, under its minified name (the SDK is not served).
package q7;

import java.util.Map;

public interface g_2
{
    /** An event, by id, with its data. */
    void a(String id, Map data);

    /** An authentication failure. */
    void b(f_2 reason);
}
