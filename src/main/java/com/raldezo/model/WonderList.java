/*
 * Holds one wonder's six string fields, filled either from one JSON object of the bundled list or
 * from a Parcel when the object crosses an intent. The Parcel constructor must read the fields in
 * the order writeToParcel writes them, because a Parcel stores values by position, not by name.
 */
package com.raldezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One wonder of the bundled list. Parcelable, since it travels to the detail screen as an intent
 * extra. The id is a numeric string that picks the wonder's picture.
 */
public class WonderList implements Parcelable {

    private String id;
    private String name;
    private String lat;
    private String lang;
    private String description;
    private String wiki;

    public WonderList(JSONObject json) {
        // A missing key gives an empty string rather than null, so the getters of a JSON-built
        // object never return null.
        id = json.optString("id");
        name = json.optString("name");
        lat = json.optString("lat");
        lang = json.optString("lang");
        description = json.optString("description");
        wiki = json.optString("wiki");
    }

    private WonderList(Parcel in) {
        id = in.readString();
        name = in.readString();
        lat = in.readString();
        lang = in.readString();
        description = in.readString();
        wiki = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild the object, as when a test reads one
     * back with readParcelable.
     */
    public static final Creator<WonderList> CREATOR = new Creator<WonderList>() {
        @Override
        public WonderList createFromParcel(Parcel in) {
            return new WonderList(in);
        }

        @Override
        public WonderList[] newArray(int size) {
            return new WonderList[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(lat);
        dest.writeString(lang);
        dest.writeString(description);
        dest.writeString(wiki);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLat() {
        return lat;
    }

    public String getLang() {
        return lang;
    }

    public String getDescription() {
        return description;
    }

    public String getWiki() {
        return wiki;
    }
}
