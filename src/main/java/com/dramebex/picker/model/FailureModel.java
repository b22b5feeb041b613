/*
 * Holds details of a failure: id, type, raw response text, a short code, a numeric response code,
 * an error message and a creation time. The full constructor stamps createdDate with the current
 * time in epoch milliseconds. The empty constructor leaves createdDate at zero until
 * setCreatedDate is called.
 */
package com.dramebex.picker.model;

import java.util.Date;

public class FailureModel
{
    private String id;
    private String type;
    private String response;
    private String shortCode;
    /**
     * Primitive int, so it reads 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int responseCode;
    private String responseError;

    private long createdDate;

    public FailureModel()
    {
    }

    public long getCreatedDate()
    {
        return createdDate;
    }

    public String getId()
    {
        return id;
    }

    public String getResponse()
    {
        return response;
    }

    public int getResponseCode()
    {
        return responseCode;
    }

    public String getResponseError()
    {
        return responseError;
    }

    public String getShortCode()
    {
        return shortCode;
    }

    public String getType()
    {
        return type;
    }

    public void setCreatedDate(long createdDate)
    {
        this.createdDate = createdDate;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setResponse(String response)
    {
        this.response = response;
    }

    public void setResponseCode(int responseCode)
    {
        this.responseCode = responseCode;
    }

    public void setResponseError(String responseError)
    {
        this.responseError = responseError;
    }

    public void setShortCode(String shortCode)
    {
        this.shortCode = shortCode;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public FailureModel(String id, String type, String response, String shortCode, int responseCode, String responseError)
    {
        this.id = id;
        this.type = type;
        this.response = response;
        this.shortCode = shortCode;
        this.responseCode = responseCode;
        this.responseError = responseError;
        // new Date().getTime() is the current wall-clock time in milliseconds since 1970 UTC, the
        // same value System.currentTimeMillis returns.
        this.createdDate = new Date().getTime();
    }
}
