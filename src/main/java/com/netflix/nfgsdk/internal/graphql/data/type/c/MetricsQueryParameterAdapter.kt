/*
 * Serializes a MetricsQueryParameter input value into GraphQL request JSON, key by key, inside an
 * object the caller has already opened. Reading is refused because the type only travels outward.
 * Each accessor is called twice, once to test for Optional.Present and once to pass the value on,
 * so it must return the same value both times.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.MetricsQueryParameter

/**
 * Writes MetricsQueryParameter as up to ten optional device fields. Each key is written only when its
 * Optional is Present, so a value with everything absent writes no pairs at all.
 */
public object MetricsQueryParameterAdapter : Adapter<MetricsQueryParameter> {
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
      MetricsQueryParameter {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: MetricsQueryParameter,
  ) {
    // Keys are emitted in this fixed order. Their JSON names are set here and do not follow the
    // accessor names: for example, memoryInMB comes from getMetric() and osApi from
    // CompositeMetrics().
    if (value.getMetric() is Optional.Present) {
      writer.name("memoryInMB")
      // memoryInMB and osApi go through Adapters.k, and every other key here goes through
      // Adapters.i.
      Adapters.e(Adapters.k).b(writer, adapters, value.getMetric() as Optional.Present)
    }

    if (value.diff() is Optional.Present) {
      writer.name("manufacturer")
      Adapters.e(Adapters.i).b(writer, adapters, value.diff() as Optional.Present)
    }

    if (value.set() is Optional.Present) {
      writer.name("modelName")
      Adapters.e(Adapters.i).b(writer, adapters, value.set() as Optional.Present)
    }

    if (value.CompositeMetrics() is Optional.Present) {
      writer.name("osApi")
      Adapters.e(Adapters.k).b(writer, adapters, value.CompositeMetrics() as Optional.Present)
    }

    if (value.putMetric() is Optional.Present) {
      writer.name("chipset")
      Adapters.e(Adapters.i).b(writer, adapters, value.putMetric() as Optional.Present)
    }

    if (value.setIsValid() is Optional.Present) {
      writer.name("chipsetHardware")
      Adapters.e(Adapters.i).b(writer, adapters, value.setIsValid() as Optional.Present)
    }

    // equals() takes no argument, so it is this type's own accessor for webViewPackageName, not
    // the equality check inherited from Any.
    if (value.equals() is Optional.Present) {
      writer.name("webViewPackageName")
      Adapters.e(Adapters.i).b(writer, adapters, value.equals() as Optional.Present)
    }

    if (value.getMetrics() is Optional.Present) {
      writer.name("webViewVersionName")
      Adapters.e(Adapters.i).b(writer, adapters, value.getMetrics() as Optional.Present)
    }

    if (value.isValid() is Optional.Present) {
      writer.name("formFactor")
      Adapters.e(Adapters.i).b(writer, adapters, value.isValid() as Optional.Present)
    }

    if (value.CompositeMetricsCollectorBuilder() is Optional.Present) {
      writer.name("nrdpDeviceModel")
      Adapters.e(Adapters.i).b(writer, adapters, value.CompositeMetricsCollectorBuilder() as
          Optional.Present)
    }
  }
}
