/*
 * Extends ModelBase with a name, which carries no non-null annotation.
 */
package com.netflix.depp.impl.pinot.model;

public interface NamedModel extends ModelBase {
   String name();
}
