/*
 * Holds a user's GUID, profile name, non-member flag and membership status, built either from a
 * JSON string or directly from values. toString writes the same four keys that the string
 * constructor reads. Parse errors are logged rather than thrown.
 */
package com.netflix.mediaclient.service.webclient.model.leafs;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.servicemgr.interface_.user.User;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserModel implements User {
    private String userGuid;
    private String profileName;
    private boolean nonMember;
    private MembershipStatus membershipStatus;

    public UserModel(String json) {
        try {
            JSONObject jsonObject;
            // Null or empty input parses as an empty object. That gives a null GUID and name,
            // nonMember true and status UNKNOWN__.
            if (StringUtils.isEmpty(json)) {
                jsonObject = new JSONObject();
            } else {
                jsonObject = new JSONObject(json);
            }
            if (jsonObject.isNull("userGuid")) {
                this.userGuid = null;
            } else {
                this.userGuid = jsonObject.getString("userGuid");
            }
            if (jsonObject.isNull("profileName")) {
                this.profileName = null;
            } else {
                this.profileName = jsonObject.getString("profileName");
            }
            // A missing or JSON-null flag counts as a non-member.
            if (jsonObject.isNull("isNonMember")) {
                this.nonMember = true;
            } else {
                this.nonMember = jsonObject.getBoolean("isNonMember");
            }
            // A missing or JSON-null status becomes UNKNOWN__ instead of going through the lookup.
            String status = jsonObject.isNull("membershipStatus") ? null : jsonObject.getString("membershipStatus");
            MembershipStatus membershipStatus;
            if (status != null) {
                membershipStatus = MembershipStatus.getMetric.CompositeMetrics(status);
            } else {
                membershipStatus = MembershipStatus.UNKNOWN__;
            }
            this.membershipStatus = membershipStatus;
        } catch (JSONException ex) {
            // Malformed JSON fails before any field is set, leaving a null GUID, name and status
            // and nonMember false. A bad value found later keeps the fields already assigned.
            Log.error("User", "failed to create json string=" + json + " exception =" + ex);
        }
    }

    public UserModel(String userGuid, String profileName, boolean isNonMember, MembershipStatus membershipStatus) {
        this.userGuid = userGuid;
        this.profileName = profileName;
        this.nonMember = isNonMember;
        this.membershipStatus = membershipStatus;
    }

    @Override
    public final MembershipStatus getMembershipStatus() {
        return this.membershipStatus;
    }

    @Override
    public final String getProfileName() {
        return this.profileName;
    }

    @Override
    public final String getUserGuid() {
        return this.userGuid;
    }

    @Override
    public final boolean isNonMember() {
        return this.nonMember;
    }

    @Override
    public final String toString() {
        JSONObject object = new JSONObject();
        try {
            // JSONObject drops a key put with a null value, so a null GUID or name is left out and
            // reads back as null.
            object.put("userGuid", getUserGuid());
            object.put("profileName", getProfileName());
            object.put("isNonMember", isNonMember());
            // A null status is left out, which the string constructor turns into UNKNOWN__.
            if (this.membershipStatus != null) {
                object.put("membershipStatus", this.membershipStatus.CompositeMetrics());
            }
        } catch (JSONException ex) {
            Log.error("User", "failed in json string " + ex);
        }
        Log.debug("User", "user string= %s", object);
        return object.toString();
    }
}
