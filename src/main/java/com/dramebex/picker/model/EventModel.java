/*
 * Record of a counted event: an id, a count, created and updated timestamps as longs with separate
 * preformatted strings, a URL, and user and device details (username, uuid, platform flag,
 * country). One constructor sets only the first five fields; the rest come from setters. The long
 * dates and their formatted strings are stored independently, so nothing here keeps them in step.
 */
package com.dramebex.picker.model;

public class EventModel
{
    private String id;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int count;
    /**
     * No unit is fixed here, and the formatted date strings are not derived from these values.
     */
    private long createdDate;
    private long updatedDate;
    private String url;
    private String createdFormattedDate;
    private String updatedDateFormattedDate;

    private String username;
    private String uuid;
    /**
     * Its accessors are spelled isIOS and setisIOS, not isIos and setIos, so code that looks them
     * up by name must use those spellings.
     */
    private boolean isIos;
    private String country;

    public EventModel() {
    }

    public int getCount()
    {
        return count;
    }

    public String getCountry()
    {
        return country;
    }

    public long getCreatedDate()
    {
        return createdDate;
    }

    public String getCreatedFormattedDate()
    {
        return createdFormattedDate;
    }

    public String getId()
    {
        return id;
    }

    public long getUpdatedDate()
    {
        return updatedDate;
    }

    public String getUpdatedDateFormattedDate()
    {
        return updatedDateFormattedDate;
    }

    public String getUrl()
    {
        return url;
    }

    public String getUsername()
    {
        return username;
    }

    public String getUuid()
    {
        return uuid;
    }

    public boolean isIOS()
    {
        return isIos;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    public void setCreatedDate(long createdDate)
    {
        this.createdDate = createdDate;
    }

    public void setCreatedFormattedDate(String createdFormattedDate)
    {
        this.createdFormattedDate = createdFormattedDate;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setUpdatedDate(long updatedDate)
    {
        this.updatedDate = updatedDate;
    }

    public void setUpdatedDateFormattedDate(String updatedDateFormattedDate)
    {
        this.updatedDateFormattedDate = updatedDateFormattedDate;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }

    public void setisIOS(boolean isIos)
    {
        this.isIos = isIos;
    }

    /**
     * Leaves username, uuid, country and both formatted dates null and the platform flag false.
     */
    public EventModel(String id, int count, long createdDate, long updatedDate, String url)
    {
        this.id = id;
        this.count = count;
        this.createdDate = createdDate;
        this.updatedDate = updatedDate;
        this.url = url;
    }
}
