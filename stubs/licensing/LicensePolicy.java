// Stand-in for the licence library's policy (the library is not served): keeps its inputs.
package licensing;

import android.content.Context;

public class LicensePolicy
{
    private final Context context;
    private final SaltedObfuscator obfuscator;

    public LicensePolicy(Context context, SaltedObfuscator obfuscator)
    {
        this.context = context;
        this.obfuscator = obfuscator;
    }
}
