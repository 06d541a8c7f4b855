/*
 * Adapts `SocialListItems.itemContent` to a two-argument Kotlin function. The five values captured
 * at construction stay fixed, and each call to `invoke` adds a `SocialPlayerModel` and an
 * `Integer`.
 */
package com.netflix.games.social.ui.components.c;

import com.netflix.cl.model.AppView;
import com.netflix.mediaclient.ui.common.compose.ClEventHandler;

import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class SocialListLambda implements Function2 {
  public final Map items;
  public final int count;
  public final ClEventHandler eventHandler;
  public final AppView appView;
  public final ItemCallbacks callbacks;

  public SocialListLambda(Map items, int count, ClEventHandler eventHandler, AppView appView, ItemCallbacks callbacks) {
    this.items = items;
    this.count = count;
    this.eventHandler = eventHandler;
    this.appView = appView;
    this.callbacks = callbacks;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object p0, Object p1) {
    // The casts throw `ClassCastException` if the caller passes other types.
    return SocialListItems.itemContent(this.items, this.count, this.eventHandler, this.appView, this.callbacks, (com.netflix.games.social.ui.models.SocialPlayerModel) p0, (Integer) p1);
  }
}
