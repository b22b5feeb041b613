/*
 * Groups two NodeModel lists, one of giveaway entries and one of winners, that start empty. The
 * fields are public as well as exposed through getters and setters.
 */
package com.dramebex.picker.model;

import com.dramebex.picker.model.response.NodeModel;

import java.util.ArrayList;
import java.util.List;

public class TotalGiveawayModel {
    public List<NodeModel> giveawayList;
    public List<NodeModel> winnerList;

    /**
     * Both lists start as empty ArrayLists so callers can add at once; a setter may later replace
     * either with null.
     */
    public TotalGiveawayModel() {
        giveawayList = new ArrayList<>();
        winnerList = new ArrayList<>();
    }

    public List<NodeModel> getGiveawayList() {
        return giveawayList;
    }

    public List<NodeModel> getWinnerList() {
        return winnerList;
    }

    public void setGiveawayList(List<NodeModel> giveawayList) {
        this.giveawayList = giveawayList;
    }

    public void setWinnerList(List<NodeModel> winnerList) {
        this.winnerList = winnerList;
    }
}
