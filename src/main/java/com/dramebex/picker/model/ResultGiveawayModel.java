/*
 * Serializable result of a draw: winner and reserve-winner lists of NodeModel, the
 * GiveawayRuleModel they were drawn under, a pro flag and a request type. The single constructor
 * takes all five values, so the result is built in one step and passed on as one object.
 */
package com.dramebex.picker.model;

import com.dramebex.picker.model.response.NodeModel;

import java.io.Serializable;
import java.util.List;

public class ResultGiveawayModel implements Serializable
{
    private List<NodeModel> winnerList;
    private List<NodeModel> reserveWinnerList;
    private GiveawayRuleModel giveawayRuleModel;
    /**
     * Boxed Boolean, so unlike isPro it can be null; getRequestType returns it unchanged, and
     * unboxing a null throws.
     */
    private Boolean requestType;
    private boolean isPro;

    /**
     * isPro comes before requestType here, the reverse of the field order, and both take booleans,
     * so swapped arguments still compile.
     */
    public ResultGiveawayModel(List<NodeModel> winnerList, List<NodeModel> reserveWinnerList, GiveawayRuleModel giveawayRuleModel, boolean isPro, Boolean requestType)
    {
        this.winnerList = winnerList;
        this.reserveWinnerList = reserveWinnerList;
        this.giveawayRuleModel = giveawayRuleModel;
        this.isPro = isPro;
        this.requestType = requestType;
    }

    public GiveawayRuleModel getGiveawayRuleModel()
    {
        return giveawayRuleModel;
    }

    public Boolean getRequestType()
    {
        return requestType;
    }

    public List<NodeModel> getReserveWinnerList()
    {
        return reserveWinnerList;
    }

    public List<NodeModel> getWinnerList()
    {
        return winnerList;
    }

    public boolean isPro()
    {
        return isPro;
    }

    public void setGiveawayRuleModel(GiveawayRuleModel giveawayRuleModel)
    {
        this.giveawayRuleModel = giveawayRuleModel;
    }

    public void setPro(boolean pro)
    {
        isPro = pro;
    }

    public void setRequestType(Boolean requestType)
    {
        this.requestType = requestType;
    }

    public void setReserveWinnerList(List<NodeModel> reserveWinnerList)
    {
        this.reserveWinnerList = reserveWinnerList;
    }

    public void setWinnerList(List<NodeModel> winnerList)
    {
        this.winnerList = winnerList;
    }
}
