/*
 * Builds Lazy wrappers, throwing NullPointerException for a null provider before any Lazy is made.
 */
package splitcommon;

public final class LazyFactory {
    private LazyFactory() {
    }

    public static Lazy create(Provider provider) {
        NullChecks.checkNotNull(provider);
        return new Lazy(provider);
    }
}
