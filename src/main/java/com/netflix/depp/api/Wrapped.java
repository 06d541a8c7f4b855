package com.netflix.depp.api;

import com.apollographql.apollo3.api.Fragment;

/**
 * A holder wrapped by a {@link Factory}: what the factory made of an element of type T.
 */
public interface Wrapped<T extends Fragment.Data, U extends Holder<T>> {
}
