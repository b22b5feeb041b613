/*
 * Feeds a RecyclerView that lists giveaway results, where the items list mixes winner nodes and
 * title strings. When a post is set, row 0 is a header and every item shifts down one; in every
 * case one extra row after the items acts as a footer spacer. getItemViewType maps a row to its
 * kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder repeats the same
 * offset to fill winner and title rows. In interactive mode winner rows open the owner's Instagram
 * profile on tap, titles align to the start, and the footer grows.
 */
package com.dramebex.picker.ui.giveaway.during;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dramebex.picker.R;
import com.dramebex.picker.model.response.NodeModel;
import com.dramebex.picker.model.response.PostResponseModel;

import java.util.List;

import app.support.DisplayUtils;

public class GiveawayWinnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids; CELL_EMPTY marks the footer row past the last item, and CELL_HEADER is used
     * only when a post is set.
     */
    private static final int CELL_TITLE = 1000;
    private static final int CELL_CONTENT = 1001;
    private static final int CELL_EMPTY = 1002;
    private static final int CELL_HEADER = 1003;

    public Context context;
    /**
     * Elements are either NodeModel winners or String titles; any other type would fail the String
     * cast when its title row is bound.
     */
    public List<Object> items;
    public PostResponseModel post;

    /**
     * Read by the inner holders as well as by binding: it turns on winner clicks, start-aligned
     * titles and the extra 50dp footer height.
     */
    public final boolean interactive;

    public GiveawayWinnerAdapter(Context context, List<Object> items, PostResponseModel post, int winnerCount, int reserveCount, boolean interactive) {
        this.context = context;
        this.items = items;
        this.post = post;
        this.interactive = interactive;
    }

    @Override
    public int getItemCount() {
        // Example: a post and 3 items give 5 rows (header, 3 items, footer); no post gives 4. A
        // null list gives 0 rows, so no header or footer either.
        if (post != null) {
            return items != null ? items.size() + 2 : 0;
        } else {
            return items != null ? items.size() + 1 : 0; // +1 for the footer
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (post != null) {
            if (position == 0) return CELL_HEADER;
            // Positions past the items, that is the last row, become CELL_EMPTY; with a post and 3
            // items, position 4 gives index 3, which equals the size.
            if (items.size() <= position - 1) return CELL_EMPTY;
            boolean isNode = items.get(position - 1) instanceof NodeModel;
            if (isNode) return CELL_CONTENT;
            return CELL_TITLE;
        } else {
            if (items.size() <= position) return CELL_EMPTY;
            boolean isNode = items.get(position) instanceof NodeModel;
            if (isNode) return CELL_CONTENT;
            return CELL_TITLE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows fall through both branches, since they have no data to bind.
        if (getItemViewType(position) == CELL_CONTENT) {
            GiveawayWinnerHolder winnerHolder = (GiveawayWinnerHolder) holder;
            NodeModel nodeModel;
            if (post != null) {
                nodeModel = (NodeModel) items.get(position - 1);
            } else {
                nodeModel = (NodeModel) items.get(position);
            }

            // Each branch loads something into the image, so a recycled row never keeps the
            // previous winner's picture; likewise the username is cleared when there is no owner.
            if (nodeModel.getOwner() != null) {
                if (!TextUtils.isEmpty(nodeModel.getOwner().getProfilePicUrl())) {
                    Glide.with(context).load(nodeModel.getOwner().getProfilePicUrl()).placeholder(R.drawable.ic_user_placeholder).into(winnerHolder.imgWinner);
                } else {
                    Glide.with(context).load(R.drawable.ic_user_placeholder).into(winnerHolder.imgWinner);
                }
                winnerHolder.txtUsername.setText(nodeModel.getOwner().getUsername());
            } else {
                Glide.with(context).load(R.drawable.ic_user_placeholder).into(winnerHolder.imgWinner);
                winnerHolder.txtUsername.setText(null);
            }
            winnerHolder.txtComment.setText(nodeModel.getText());
            // Rank is zero-based, so a rank of 0 is shown as 1.
            winnerHolder.txtRank.setText(String.valueOf(nodeModel.getRank() + 1));

            // The checks run in order and the last match wins: a node that is both first and last
            // gets the rounded background, overriding the first and last ones set above.
            if (nodeModel.isFirstItem())
                winnerHolder.layoutWinner.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_winner_first));
            if (nodeModel.isLastItem())
                winnerHolder.layoutWinner.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_winner_last));
            if (nodeModel.isFirstItem() && nodeModel.isLastItem())
                winnerHolder.layoutWinner.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_winner_rounded));
            if (!nodeModel.isFirstItem() && !nodeModel.isLastItem())
                winnerHolder.layoutWinner.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_winner));

            // The divider is hidden under a node marked last and shown otherwise, which also
            // resets recycled rows.
            if (nodeModel.isLastItem())
                winnerHolder.viewLine.setVisibility(View.INVISIBLE);
            else winnerHolder.viewLine.setVisibility(View.VISIBLE);

        } else if (getItemViewType(position) == CELL_TITLE) {
            TitleHolder titleHolder = (TitleHolder) holder;
            String title;
            if (post != null) title = (String) items.get(position - 1);
            else title = (String) items.get(position);
            titleHolder.txtTitle.setText(title);

            if (interactive)
                titleHolder.txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            else
                titleHolder.txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than content, title and header, which here is CELL_EMPTY, gets the footer
        // layout.
        if (viewType == CELL_CONTENT) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_giveaway_winner, parent, false);
            return new GiveawayWinnerHolder(itemView);
        } else if (viewType == CELL_TITLE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_giveaway_winner_title, parent, false);
            return new TitleHolder(itemView);
        } else if (viewType == CELL_HEADER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_giveaway_winner_header, parent, false);
            return new HeaderHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_giveaway_footer, parent, false);
            return new FooterHolder(itemView);
        }
    }

    public class TitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cell_giveaway_winner_txt_title)
        public TextView txtTitle;

        public TitleHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cell_giveaway_space)
        public Space space;

        public FooterHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Height is the navigation bar height plus 50dp when interactive, leaving that much
            // room below the last row; the cast requires the adapter's context to be an Activity.
            int size = DisplayUtils.getNavigationBarHeight((Activity) context) + (interactive ? DisplayUtils.dpToPx(50f, context) : 0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size);
            space.setLayoutParams(layoutParams);

        }
    }

    /**
     * Reads context, items, post and interactive from the enclosing adapter, so it must stay an
     * inner class.
     */
    public class GiveawayWinnerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.cell_giveaway_winner_img)
        public ImageView imgWinner;
        @BindView(R.id.cell_giveaway_winner_txt_username)
        public TextView txtUsername;
        @BindView(R.id.cell_giveaway_winner_txt_comment)
        public TextView txtComment;
        @BindView(R.id.cell_giveaway_winner_txt_rank)
        public TextView txtRank;
        @BindView(R.id.cell_giveaway_winner_layout)
        public ConstraintLayout layoutWinner;
        @BindView(R.id.cell_giveaway_winner_view_line)
        public View viewLine;

        public GiveawayWinnerHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Without interactive mode no listener is set, so taps do nothing.
            if (interactive) itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reads the item at the layout position, less one for the header row when there is a
            // post. The size check skips the row past the last item.
            int index = post != null ? getLayoutPosition() - 1 : getLayoutPosition();
            if (items.size() > index) {
                Object obj = items.get(index);
                if (obj instanceof NodeModel) {
                    NodeModel nodeModel = (NodeModel) obj;

                    // Rows whose owner is missing or has an empty username do nothing on tap.
                    if (nodeModel.getOwner() != null && !TextUtils.isEmpty(nodeModel.getOwner().getUsername())) {
                        String username = nodeModel.getOwner().getUsername();
                        String url = String.format("http://instagram.com/_u/%s", username);
                        Uri uri = Uri.parse(url);
                        // Prefer the Instagram app, fall back to any handler of the URL
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // Restricting the intent to the Instagram package makes startActivity
                        // throw ActivityNotFoundException when that app is absent, which triggers
                        // the fallback.
                        intent.setPackage("com.instagram.android");
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    }
                }
            }
        }
    }
}
