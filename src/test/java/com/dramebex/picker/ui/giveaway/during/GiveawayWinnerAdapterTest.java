/*
 * Checks the row sequence GiveawayWinnerAdapter produces from a mixed list of title strings and
 * winner nodes. rows creates and binds a holder for every position. It names each row after its
 * holder class without "Holder" and appends the shown rank or title text, so one string list
 * captures both the row types and their content.
 */
package com.dramebex.picker.ui.giveaway.during;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dramebex.picker.model.response.NodeModel;
import com.dramebex.picker.model.response.OwnerModel;
import com.dramebex.picker.model.response.PostResponseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** GiveawayWinnerAdapter's rows: header with a post, titles, winners, one footer. */
@RunWith(RobolectricTestRunner.class)
public class GiveawayWinnerAdapterTest {

    private static NodeModel winner(String name, int rank, boolean first, boolean last) {
        OwnerModel owner = new OwnerModel();
        owner.setId(name);
        owner.setUsername(name);
        NodeModel node = new NodeModel();
        node.setOwner(owner);
        node.setRank(rank);
        node.setFirstItem(first);
        node.setLastItem(last);
        return node;
    }

    private static List<String> rows(GiveawayWinnerAdapter adapter, RecyclerView parent) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Calls createViewHolder and onBindViewHolder directly, the way a RecyclerView would,
            // so no layout pass is needed.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            String row = holder.getClass().getSimpleName().replace("Holder", "");
            if (holder instanceof GiveawayWinnerAdapter.GiveawayWinnerHolder) {
                row += " " + ((GiveawayWinnerAdapter.GiveawayWinnerHolder) holder).txtRank.getText();
            } else if (holder instanceof GiveawayWinnerAdapter.TitleHolder) {
                row += " " + ((GiveawayWinnerAdapter.TitleHolder) holder).txtTitle.getText();
            }
            rows.add(row);
        }
        return rows;
    }

    @Test
    public void rowsFollowThePostTitlesAndWinners() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        // Titles are plain strings and winners are NodeModel objects in the same list; ranks 0 and
        // 1 are expected to show as 1 and 2.
        List<Object> items = Arrays.asList("Winners", winner("a", 0, true, false), winner("b", 1, false, true),
                "Reserve winners", winner("c", 0, true, true));

        assertEquals(Arrays.asList("Header", "Title Winners", "GiveawayWinner 1", "GiveawayWinner 2",
                "Title Reserve winners", "GiveawayWinner 1", "Footer"),
                rows(new GiveawayWinnerAdapter(activity, items, new PostResponseModel(), 2, 1, true), parent));
        assertEquals(Arrays.asList("Title Winners", "GiveawayWinner 1", "GiveawayWinner 2",
                "Title Reserve winners", "GiveawayWinner 1", "Footer"),
                rows(new GiveawayWinnerAdapter(activity, items, null, 2, 1, false), parent));
        // A null item list gives zero rows, with no footer either.
        assertEquals(0, new GiveawayWinnerAdapter(activity, null, null, 0, 0, false).getItemCount());
    }
}
