/*
 * Stats service operations: fetching an aggregated stat or submitting one.
 */
package com.netflix.cl.model.game;

public enum StatsService {
  fetchAggregatedStat,
  submitStat,
  submitStatNow
}
