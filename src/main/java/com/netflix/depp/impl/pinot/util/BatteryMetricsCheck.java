package com.netflix.depp.impl.pinot.util;

import com.netflix.nfgsdk.internal.graphql.data.fragment.DeviceBatteryMetrics;
import com.netflix.nfgsdk.internal.graphql.data.fragment.Sysconf;

import java.util.List;

public final class BatteryMetricsCheck {
   /**
    * True when fewer items are present than the reported total.
    */
   public static final boolean isIncomplete(Sysconf.Fragment fragment) {
      DeviceBatteryMetrics metrics;
      List<DeviceBatteryMetrics.Item> items;
      int size;
      // Missing items count as zero, so a null list with a positive total reports incomplete.
      if(fragment != null && (metrics = fragment.metrics()) != null && (items = metrics.items()) != null) {
         size = items.size();
      } else {
         size = 0;
      }

      DeviceBatteryMetrics totalMetrics;
      int total;
      // With no fragment or metrics, both are zero and the result is false. 20 items against 25
      // gives true.
      if(fragment != null && (totalMetrics = fragment.metrics()) != null) {
         total = totalMetrics.total();
      } else {
         total = 0;
      }

      return size < total;
   }
}
