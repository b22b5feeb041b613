/*
 * Shows a list of NodeModel entries as rows with the owner's avatar and trimmed username. Each row
 * view comes from cell_during_giveaway, and ButterKnife binds it to a DuringGiveawayHolder.
 * Binding tolerates null nodes, owners, URLs and usernames by falling back to a placeholder image
 * and empty text.
 */
package com.dramebex.picker.ui.giveaway.during;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dramebex.picker.R;
import com.dramebex.picker.model.response.NodeModel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class DuringGiveawayAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Read directly on every count and bind, so it must not be null. Changes to it show only after
     * the RecyclerView is notified.
     */
    public List<NodeModel> nodes;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_during_giveaway, viewGroup, false);
        return new DuringGiveawayHolder(view);
    }

    public DuringGiveawayAdapter(Context context, List<NodeModel> nodes) {
        this.context = context;
        this.nodes = nodes;
    }

    @Override
    public int getItemCount() {
        // The count includes null entries, which are bound as placeholder rows.
        return nodes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int pos) {
        DuringGiveawayHolder giveawayHolder = (DuringGiveawayHolder) holder;
        // The URL is loaded only when node, owner and a non-empty URL all exist; the placeholder
        // shows while it loads.
        if (nodes.get(pos) != null && nodes.get(pos).getOwner() != null && !TextUtils.isEmpty(nodes.get(pos).getOwner().getProfilePicUrl())) {
            Glide.with(context).load(nodes.get(pos).getOwner().getProfilePicUrl()).placeholder(R.drawable.ic_user_placeholder).into(giveawayHolder.imgUser);
        } else {
            // The placeholder is loaded explicitly so a recycled holder never keeps the previous
            // row's avatar.
            Glide.with(context).load(R.drawable.ic_user_placeholder).into(giveawayHolder.imgUser);
        }

        // A missing username clears the text, for the same recycling reason; " alice " is shown as
        // "alice".
        if (nodes.get(pos) != null && nodes.get(pos).getOwner() != null && nodes.get(pos).getOwner().getUsername() != null) {
            giveawayHolder.txtUsername.setText(nodes.get(pos).getOwner().getUsername().trim());
        } else {
            giveawayHolder.txtUsername.setText("");
        }
    }


    /**
     * Inner class, so each holder keeps a reference to its adapter.
     */
    public class DuringGiveawayHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cell_during_giveaway_img)
        public RoundedImageView imgUser;

        @BindView(R.id.cell_during_giveaway_txt)
        public TextView txtUsername;

        public DuringGiveawayHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
