package splitcommon;

/**
 * Asks its provider once, on the first get(), and returns that value (null included) afterwards.
 */
public final class Lazy implements Provider {
    private Provider provider;
    private Object value;

    Lazy(Provider provider) {
        this.provider = provider;
    }

    @Override
    public final synchronized Object get() {
        if (this.provider != null) {
            this.value = this.provider.get();
            this.provider = null;
        }
        return this.value;
    }
}
