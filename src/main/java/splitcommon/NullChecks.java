/*
 * Returns its argument unchanged, or throws a NullPointerException with no message when it is
 * null.
 */
package splitcommon;

public final class NullChecks {
    private NullChecks() {
    }

    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
