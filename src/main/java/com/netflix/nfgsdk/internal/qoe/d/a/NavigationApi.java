/*
 * Declares navigation tracking as level sessions and Navigate actions, plus lookup of a named
 * exclusive session.
 */
package com.netflix.nfgsdk.internal.qoe.d.a;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.session.Session;

public interface NavigationApi {

    /**
     * In NavigationLogger the returned id is -1 when no session started; otherwise it is passed
     * back, boxed, to stopLevelSession or cancelLevelSession.
     */
    long startLevelSession(AppView view, TrackingInfo trackingInfo);

    void startNavigateAction(AppView view, CommandValue commandValue, TrackingInfo trackingInfo);

    void cancelLevelSession(Long l);

    void stopNavigateAction();

    Session getExclusiveSession(String str);

    void stopLevelSession(Long l);
}
