/*
 * A titled, keyed list of Entry items, none of them annotated as non-null.
 */
package com.netflix.games.data.model;

import java.util.List;

public interface Group {
   String title();

   List<Entry> entries();

   String key();
}
