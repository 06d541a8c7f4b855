package splitinstall;

/**
 * Marker argument type for a package-private constructor; never instantiated.
 */
final class BuilderMarker {
    private BuilderMarker() {
    }
}
