/*
 * Tells whether a carousel section holds fewer items than it reports, by comparing the number of
 * its metrics edges with the metrics total count.
 */
package com.netflix.depp.impl.pinot.util;

import com.netflix.nfgsdk.internal.graphql.data.fragment.ConnectionFields;
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotCarouselSection;

import java.util.List;

public final class BatteryMetricsCheck {
   /**
    * True when fewer items are present than the reported total.
    */
   public static final boolean isIncomplete(PinotCarouselSection.Info fragment) {
      ConnectionFields metrics;
      List<ConnectionFields.Edge> items;
      int size;
      // A missing fragment, metrics or edge list counts as zero items; for example, 10 edges
      // against a total of 25 gives true.
      if(fragment != null && (metrics = fragment.getMetrics()) != null && (items = metrics.getEdges()) != null) {
         size = items.size();
      } else {
         size = 0;
      }

      ConnectionFields totalMetrics;
      int total;
      // With no fragment or no metrics, both counts are zero, so the result is false.
      if(fragment != null && (totalMetrics = fragment.getMetrics()) != null) {
         total = totalMetrics.getTotalCount();
      } else {
         total = 0;
      }

      return size < total;
   }
}
