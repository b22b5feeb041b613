/*
 * Plain holder of an id and a coin count, with an empty constructor and one that sets both.
 */
package com.dramebex.picker.model;

public class CoinModel
{
    private String id;
    /**
     * Boxed Integer, so it stays null until set instead of defaulting to zero; unboxing a null
     * throws.
     */
    private Integer coinCount;

    public CoinModel()
    {
    }

    public Integer getCoinCount()
    {
        return coinCount;
    }

    public String getId()
    {
        return id;
    }

    public void setCoinCount(Integer coinCount)
    {
        this.coinCount = coinCount;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public CoinModel(String id, Integer coinCount)
    {
        this.id = id;
        this.coinCount = coinCount;
    }
}
