/*
 * Predicate that decides whether a NetflixDataRequest is accepted.
 */
package com.netflix.mediaclient.service.network;

import com.netflix.mediaclient.servicemgr.NetflixDataRequest;

public interface NetflixDataFilter {
    boolean accepts(NetflixDataRequest netflixDataRequest);
}
