/*
 * Process-wide slot for one ModuleRegistry that is filled once; later setRegistry calls leave the
 * first value in place.
 */
package splitinstall;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ModuleRegistryHolder {
  private static final AtomicReference<ModuleRegistry> registry = new AtomicReference<>(null);

  public static void setRegistry(ModuleRegistry value) {
    AtomicReference<ModuleRegistry> atomicReference = registry;
    // Loops only while the compare-and-set fails yet the slot still reads null; once any value is
    // present, the loop ends without replacing it.
    while (!atomicReference.compareAndSet(null, value) && atomicReference.get() == null) {
    }
  }

  static ModuleRegistry getRegistry() {
    return registry.get();
  }
}
