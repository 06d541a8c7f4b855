package splitcommon;

/**
 * Supplies a value on each get().
 */
public interface Provider {
    Object get();
}
