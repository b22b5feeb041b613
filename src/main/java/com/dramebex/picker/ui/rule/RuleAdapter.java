/*
 * Shows a giveaway's rules in a RecyclerView, turning each RuleModel into one of seven cell kinds
 * chosen by a numeric view type, and gathers the user's choices back into a GiveawayRuleModel.
 * Holders write edits straight into the shared RuleModel objects, such as typed text and counter
 * steps. buildGiveawayRule walks the same list to copy values out and to set required flags, which
 * the next bind draws. Add-input cells keep their entries in two inner adapters that live as long
 * as this adapter. The start cell drives the flow: it builds the rule, checks the winner count and
 * coin balance, then opens GiveawayActivity.
 */
package com.dramebex.picker.ui.rule;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import callback.PermissionCallback;

import com.bumptech.glide.Glide;
import com.dramebex.picker.R;
import com.dramebex.picker.model.GiveawayRuleModel;
import com.dramebex.picker.model.RuleAddInputFieldModel;
import com.dramebex.picker.model.RuleFreeTextModel;
import com.dramebex.picker.model.RuleModel;
import com.dramebex.picker.model.RuleMultipleSelectionModel;
import com.dramebex.picker.model.addinput.AddInputAddModel;
import com.dramebex.picker.model.addinput.AddInputNewInputModel;
import com.dramebex.picker.model.addinput.AddInputTitleModel;
import com.dramebex.picker.model.response.PostResponseModel;
import com.dramebex.picker.ui.giveaway.GiveawayActivity;

import java.util.ArrayList;
import java.util.List;


import app.support.DisplayUtils;
import app.support.PreferencesHelper;

import listener.InsufficientCoinListener;
import listener.SwitchCheckListener;

import util.PermissionUtils;

/**
 * Type codes shared by getItemViewType, onBindViewHolder and onCreateViewHolder are 999 post, 998
 * add-input, 1000 save switch, 1001 free text, 1002 single selection, 1003 double counter and 1004
 * start; a code added to one of these must be added to all three.
 */
public class RuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public final Context context;
  /**
   * Shared with the caller. Holders and buildGiveawayRule change its RuleModel objects in place,
   * and every holder finds its row by position in this list.
   */
  public List<RuleModel> ruleModels;
  /**
   * Cast to RuleFragment by the selection and start handlers; when it is null those handlers do
   * nothing.
   */
  public final PermissionCallback host;
  /**
   * Read only by the post cell bind, which dereferences it, so it must be set whenever a POST row
   * is shown.
   */
  public PostResponseModel post;
  /**
   * Each inner adapter is made when the first add-input cell of its type is bound and kept for
   * later binds. Each stays null until a cell of its type has been bound.
   */
  public RuleAddInputAdapter addInputTagAdapter;
  public RuleAddInputAdapter addInputWordAdapter;

  /**
   * isPro is not stored; the start handler reads the pro flag from the fragment's arguments
   * instead.
   */
  public RuleAdapter(Context context, List<RuleModel> ruleModels, boolean isPro, PostResponseModel post, PermissionCallback host) {
    this.context = context;
    this.ruleModels = ruleModels;
    this.host = host;
    this.post = post;
  }

  /**
   * Walks every row once, in list order, copying each rule's current value onto a fresh
   * GiveawayRuleModel; a later row that sets the same field overwrites an earlier one. It also
   * changes the rows: the winner slot and the NAME text set their row's required flag, and the
   * next bind draws that state. Fields with no matching row keep GiveawayRuleModel's defaults.
   */
  public GiveawayRuleModel buildGiveawayRule() {

    GiveawayRuleModel model = new GiveawayRuleModel();
    for (RuleModel ruleModel : this.ruleModels) {
      switch (ruleModel.getType()) {
        // Cases ending in continue skip the input-list step after the switch; only FREE_TEXT and
        // ADD_INPUT_FIELD break out and reach it.
        case POST:
          continue;
        case SAVE:
          // A null save flag counts as off.
          model.setSaveGiveaway(ruleModel.getSaveGiveaway() != null ? ruleModel.getSaveGiveaway() : false);
          continue;
        case MULTIPLE_SELECTION:

          // Rows with two or more models follow the double-counter layout: slot 0 holds the winner
          // or mention count, slot 1 the reserve-winner or countdown count. For example, a
          // REAL_WINNER slot 0 with 3 selected gives winnerCount 3 and clears its required flag.
          // With 0 selected it gives winnerCount 0 and marks the slot required.
          if (ruleModel.getMultipleSelectionModels().size() > 1) {
            if (ruleModel.getMultipleSelectionModels().get(0) != null && ruleModel.getMultipleSelectionModels().get(0).getSelectedNumber() != null) {
              if (ruleModel.getMultipleSelectionModels().get(0).getType() == RuleMultipleSelectionModel.MultipleSelectionType.REAL_WINNER) {
                model.setWinnerCount(ruleModel.getMultipleSelectionModels().get(0).getSelectedNumber());
                ruleModel.getMultipleSelectionModels().get(0).setRequired(model.getWinnerCount() == 0);
              } else if (ruleModel.getMultipleSelectionModels().get(0).getType() == RuleMultipleSelectionModel.MultipleSelectionType.MENTION) {
                model.setMentionCount(ruleModel.getMultipleSelectionModels().get(0).getSelectedNumber());
              }
            } else if (ruleModel.getMultipleSelectionModels().get(0).getType() == RuleMultipleSelectionModel.MultipleSelectionType.REAL_WINNER) {
              // A REAL_WINNER slot with no number yet is marked required, and winnerCount keeps
              // its default.
              ruleModel.getMultipleSelectionModels().get(0).setRequired(true);
            }
            // Slot 1 is copied into the field that matches its type; a null number leaves that
            // field unset.
            if (ruleModel.getMultipleSelectionModels().get(1) != null && ruleModel.getMultipleSelectionModels().get(1).getSelectedNumber() != null) {
              if (ruleModel.getMultipleSelectionModels().get(1).getType() == RuleMultipleSelectionModel.MultipleSelectionType.RESERVE_WINNER) {
                model.setReserveWinnerCount(ruleModel.getMultipleSelectionModels().get(1).getSelectedNumber());
              } else if (ruleModel.getMultipleSelectionModels().get(1).getType() == RuleMultipleSelectionModel.MultipleSelectionType.NEW_COUNTDOWN) {
                model.setCountDown(ruleModel.getMultipleSelectionModels().get(1).getSelectedNumber());
              }
            }
          } else if (ruleModel.getMultipleSelectionModels().size() > 0) {
            // A single-model row carries a choice list rather than a counter; only a selected join
            // chance is copied, as its type.
            if (ruleModel.getMultipleSelectionModels().get(0).getJoinChanceChoices() != null) {
              if (ruleModel.getMultipleSelectionModels().get(0).getSelectedJoinChance() != null) {
                model.setJoinType(ruleModel.getMultipleSelectionModels().get(0).getSelectedJoinChance().getType());
              }
            } else if (ruleModel.getMultipleSelectionModels().get(0).getCountDownChoices() != null) {
              ruleModel.getMultipleSelectionModels().get(0).getSelectedCountDown();
            }
          }
          continue;
        case FREE_TEXT:
          if (ruleModel.getFreeTextModel() != null) {
            switch (ruleModel.getFreeTextModel().getType()) {
              case NAME:
                // An empty or null NAME text marks the row required, which the free-text bind
                // shows with the marker, the required background and focus. Otherwise the trimmed
                // text becomes the giveaway name.
                if (!TextUtils.isEmpty(ruleModel.getFreeTextModel().getText())) {
                  model.setGiveawayName(ruleModel.getFreeTextModel().getText().trim());
                  ruleModel.setRequired(false);
                } else {
                  ruleModel.setRequired(true);
                }
                break;
              case HASHTAG_FILTER:
                // Splits on commas, trims each piece, adds a leading @ where it is missing and
                // drops blank pieces, so "a, @b,,c" gives @a, @b and @c.
                if (ruleModel.getFreeTextModel() != null && ruleModel.getFreeTextModel().getText() != null) {
                  String txt = ruleModel.getFreeTextModel().getText().trim();
                  if (!TextUtils.isEmpty(txt)) {
                    String[] array = txt.split(",");
                    if (array != null && array.length > 0) {
                      List<String> tags = new ArrayList<>();
                      for (String string : array) {
                        String trim = string.trim();
                        if (!trim.startsWith("@")) {
                          trim = String.format("@%s", trim);
                        }
                        if (!TextUtils.isEmpty(string.trim())) {
                          tags.add(trim.trim());
                        }
                      }
                      model.setMentionList(tags);
                    }
                  }
                }
                break;
              case BLOCK:
                if (ruleModel.getFreeTextModel().getText() != null) {
                  String txt = ruleModel.getFreeTextModel().getText().trim();
                  if (!TextUtils.isEmpty(txt)) {
                    // The same comma split without the @ prefix: "x, ,y" gives x and y.
                    String[] array = txt.split(",");
                    if (array != null && array.length > 0) {
                      List<String> tags = new ArrayList<>();
                      for (String element : array) {
                        if (!TextUtils.isEmpty(element.trim())) {
                          tags.add(element.trim());
                        }
                      }
                      model.setWordList(tags);
                    }
                  }
                }
                break;
            }
          }
          break;
        case ADD_INPUT_FIELD:
          break;
        default:
          continue;
      }
      // Free-text and add-input rules both collect the entries of their input list
      if (ruleModel.getRuleAddInputFieldModel() != null) {
        // The rule's own inner adapter is read here: tags for a TAG rule, else words. While it is
        // null, the step collects nothing and leaves the lists as they were.
        RuleAddInputAdapter adapter = ruleModel.getRuleAddInputFieldModel().getType() == RuleAddInputFieldModel.HolderType.TAG ? addInputTagAdapter : addInputWordAdapter;
        if (adapter != null) {
          // Typed entries are joined as "x,y," with empty ones skipped, then split again below.
          // The trailing comma adds no piece because String.split drops trailing empty strings. An
          // entry that itself holds a comma becomes two entries.
          StringBuilder sb = new StringBuilder();
          for (int i = 0; i < adapter.items.size(); i++) {
            Object item = adapter.items.get(i);
            if (item instanceof AddInputNewInputModel) {
              AddInputNewInputModel input = (AddInputNewInputModel) item;
              if (input.getTxtInput() != null && input.getTxtInput().length() > 0) {
                sb.append(input.getTxtInput()).append(",");
              }
            }
          }
          List<String> tags;
          // The adapter's own holder type picks the parsing: for entries x and y, a TAG adapter
          // yields @x and @y and a word adapter yields x and y.
          if (adapter.holderType == RuleAddInputFieldModel.HolderType.TAG) {
            tags = new ArrayList<>();
            String txt = sb.toString().trim();
            if (!TextUtils.isEmpty(txt)) {
              String[] array = txt.split(",");
              for (String string : array) {
                String trim = string.trim();
                if (!trim.startsWith("@")) {
                  trim = String.format("@%s", trim);
                }
                if (!TextUtils.isEmpty(string.trim())) {
                  tags.add(trim.trim());
                }
              }
            }
          } else {
            tags = new ArrayList<>();
            String txt = sb.toString().trim();
            if (!TextUtils.isEmpty(txt)) {
              String[] array = txt.split(",");
              if (array != null && array.length > 0) {
                for (String element : array) {
                  if (!TextUtils.isEmpty(element.trim())) {
                    tags.add(element.trim());
                  }
                }
              }
            }
          }
          // Tags replace the mention list and words any earlier word list, including one parsed
          // from a BLOCK rule. It does so even when no entries were typed, leaving an empty list.
          if (adapter.holderType == RuleAddInputFieldModel.HolderType.TAG) model.setMentionList(tags);
          else model.setWordList(tags);
        }
      }
    }
    return model;
  }

  @Override
  public int getItemCount() {
    // A null list shows as empty rather than throwing.
    return this.ruleModels != null ? this.ruleModels.size() : 0;
  }

  @Override
  public int getItemViewType(int position) {
    // MULTIPLE_SELECTION rows with more than one model get the double-counter cell 1003; a row
    // with one model or a null list gets 1002. START_GIVEAWAY and any type not listed fall back to
    // the start cell 1004.
    switch (this.ruleModels.get(position).getType()) {
      case START_GIVEAWAY:
        return 1004;
      case POST:
        return 999;
      case FREE_TEXT:
        return 1001;
      case MULTIPLE_SELECTION:
        if (this.ruleModels.get(position).getMultipleSelectionModels() != null && this.ruleModels.get(position).getMultipleSelectionModels().size() > 1) {
          return 1003;
        }
        return 1002;
      case SAVE:
        return 1000;
      case ADD_INPUT_FIELD:
        return 998;
    }
    return 1004;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder vh, final int position) {
    // The code is recomputed from the row, so each cast below matches the holder
    // onCreateViewHolder made for the same code.
    switch (this.getItemViewType(position)) {
      case 1001: {
        final FreeTextHolder freeTextHolder = (FreeTextHolder) vh;
        final RuleModel model = this.ruleModels.get(position);
        freeTextHolder.txtTitle.setText(DisplayUtils.formatText(model.getTitle()));
        if (model.getFreeTextModel() != null) {
          freeTextHolder.edt.setHint(DisplayUtils.getHintOrDefault(model.getFreeTextModel().getHint(), context.getString(R.string.optional)));
          // Empty text clears the field so a recycled cell shows no earlier row's text. Setting
          // text also fires the bound watcher, which calls onFreeTextChanged.
          if (!TextUtils.isEmpty(model.getFreeTextModel().getText())) {
            freeTextHolder.edt.setText(model.getFreeTextModel().getText());
          } else {
            freeTextHolder.edt.setText(null);
          }
        }
        // Required state is redrawn on every bind from the flag buildGiveawayRule sets; the
        // marker, background and focus change together.
        freeTextHolder.viewRequired.setVisibility(model.isRequired() ? View.VISIBLE : View.GONE);
        freeTextHolder.edt.setBackground(androidx.core.content.ContextCompat.getDrawable(context, model.isRequired() ? R.drawable.bg_rule_required_edt : R.drawable.bg_rule_edt));
        // The info button shows only when the row has info text.
        freeTextHolder.imbInfo.setVisibility(!TextUtils.isEmpty(model.getInfo()) ? View.VISIBLE : View.GONE);
        if (model.isRequired()) {
          freeTextHolder.edt.requestFocus();
        } else {
          freeTextHolder.edt.clearFocus();
        }
        break;
      }
      // The start cell needs no per-row data, and its coin text is not set here.
      case 1004: {
        break;
      }
      case 1002: {
        final MultipleSelectionHolder selectionHolder = (MultipleSelectionHolder) vh;
        final RuleModel model = this.ruleModels.get(position);
        selectionHolder.txtTitle.setText(DisplayUtils.formatText(model.getTitle()));
        // Converts dp to px and truncates to int: at density 2.0, 20, 16 and 18 dp become 40, 32
        // and 36 px; at 1.5 they become 30, 24 and 27.
        final float density = this.context.getResources().getDisplayMetrics().density;
        final int padding20 = (int) (20.0f * density);
        final int padding16 = (int) (16.0f * density);
        final int padding18 = (int) (18.0f * density);
        // A top-radius row gets the top rounded background, 20dp top padding, no bottom padding
        // and a visible divider. Other rows get the bottom rounded background and 20dp bottom
        // padding with no divider, so a top row followed by a bottom row reads as one card.
        if (model.isTopRadius()) {
          selectionHolder.cellMultipleSelection.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bg_rcy_rule_top_radius));
          selectionHolder.viewLine.setVisibility(View.VISIBLE);
          selectionHolder.cellMultipleSelection.setPadding(padding16, padding20, padding18, 0);
        } else {
          selectionHolder.cellMultipleSelection.setPadding(padding16, padding16, padding18, padding20);
          selectionHolder.cellMultipleSelection.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bg_rcy_rule_bottom_radius));
          selectionHolder.viewLine.setVisibility(View.GONE);
        }
        if (model.getMultipleSelectionModels().size() > 0) {
          // The hint is set first, then replaced by the selected join-chance or countdown text
          // when there is one, so a recycled cell never keeps another row's choice.
          selectionHolder.txtSelection.setText(model.getMultipleSelectionModels().get(0).getHint());
          if (model.getMultipleSelectionModels().get(0).getJoinChanceChoices() != null) {
            if (model.getMultipleSelectionModels().get(0).getSelectedJoinChance() != null) {
              selectionHolder.txtSelection.setText(String.valueOf(model.getMultipleSelectionModels().get(0).getSelectedJoinChance().getText()));
            }
          } else if (model.getMultipleSelectionModels().get(0).getCountDownChoices() != null && model.getMultipleSelectionModels().get(0).getSelectedCountDown() != null) {
            selectionHolder.txtSelection.setText(String.valueOf(model.getMultipleSelectionModels().get(0).getSelectedCountDown().getText()));
          }
          break;
        }
        break;
      }
      case 1003: {
        final DoubleMultipleSelectionHolder doubleSelectionHolder = (DoubleMultipleSelectionHolder) vh;
        RuleModel model = ruleModels.get(position);
        // The row is read again through the holder's adapter position, and its null counters
        // default to 0. The == comparisons further down unbox these counters and would throw on
        // null.
        RuleModel boundModel = ruleModels.get(doubleSelectionHolder.getAdapterPosition());
        if (boundModel.getMultipleSelectionModels() != null && boundModel.getMultipleSelectionModels().size() > 0 && boundModel.getMultipleSelectionModels().get(0).getType() == RuleMultipleSelectionModel.MultipleSelectionType.REAL_WINNER) {
          if (boundModel.getMultipleSelectionModels().get(0).getSelectedNumber() == null) boundModel.getMultipleSelectionModels().get(0).setSelectedNumber(0);
        } else {
          if (boundModel.getMultipleSelectionModels().get(0).getSelectedNumber() == null) boundModel.getMultipleSelectionModels().get(0).setSelectedNumber(0);
        }
        if (boundModel.getMultipleSelectionModels().get(1).getSelectedNumber() == null) boundModel.getMultipleSelectionModels().get(1).setSelectedNumber(0);
        if (model.getMultipleSelectionModels().size() > 0) {
          doubleSelectionHolder.txtTitle.setText(DisplayUtils.getHintOrDefault(model.getMultipleSelectionModels().get(0).getHint(), context.getString(R.string.optional)));
        }
        if (model.getMultipleSelectionModels().size() > 1) {
          doubleSelectionHolder.txtTitle2.setText(DisplayUtils.getHintOrDefault(model.getMultipleSelectionModels().get(1).getHint(), context.getString(R.string.optional)));

          if (model.getMultipleSelectionModels().get(1).getSelectedNumber() != null) {
            doubleSelectionHolder.txtSelection2.setText(String.valueOf(model.getMultipleSelectionModels().get(1).getSelectedNumber()));
          }
        }
        // A countdown slot below 3 is raised to 3, so 0 becomes 3, matching the 3 to 30 range the
        // counter buttons keep.
        if (boundModel.getMultipleSelectionModels() != null && boundModel.getMultipleSelectionModels().size() > 1 && boundModel.getMultipleSelectionModels().get(1).getType() == RuleMultipleSelectionModel.MultipleSelectionType.NEW_COUNTDOWN && boundModel.getMultipleSelectionModels().get(1).getSelectedNumber() < 3) {
          boundModel.getMultipleSelectionModels().get(1).setSelectedNumber(3);
        }

        // Slot 0's minus icon is dimmed at 1 and slot 1's at 0, the same tests the click handlers
        // repeat after each step.
        if (boundModel.getMultipleSelectionModels().get(0).getSelectedNumber() == 1) {
          Glide.with(context).load(R.drawable.ic_minus_icon_inactive).error(R.drawable.ic_minus_icon_inactive).into(doubleSelectionHolder.imgMin1);
        } else {
          Glide.with(context).load(R.drawable.ic_minus_icon).error(R.drawable.ic_minus_icon).into(doubleSelectionHolder.imgMin1);
        }
        if (boundModel.getMultipleSelectionModels().get(1).getSelectedNumber() == 0) {
          Glide.with(context).load(R.drawable.ic_minus_icon_inactive).error(R.drawable.ic_minus_icon_inactive).into(doubleSelectionHolder.imgMin2);
        } else {
          Glide.with(context).load(R.drawable.ic_minus_icon).error(R.drawable.ic_minus_icon).into(doubleSelectionHolder.imgMin2);
        }

        // Both counters are written last, after the defaults and clamp above, so the text matches
        // the stored value.
        doubleSelectionHolder.txtSelection1.setText(String.valueOf(boundModel.getMultipleSelectionModels().get(0).getSelectedNumber()));
        doubleSelectionHolder.txtSelection2.setText(String.valueOf(boundModel.getMultipleSelectionModels().get(1).getSelectedNumber()));
        break;
      }
      case 1000: {
        final SaveGivewayHolder saveHolder = (SaveGivewayHolder) vh;
        final RuleModel model = this.ruleModels.get(position);
        // The listener is removed before setChecked, so restoring the state during bind does not
        // report a change; it is then attached again for this holder.
        saveHolder.switchSave.setOnCheckedChangeListener(null);
        saveHolder.switchSave.setChecked(model.getSaveGiveaway() != null && model.getSaveGiveaway());
        saveHolder.switchSave.setOnCheckedChangeListener(new SwitchCheckListener(saveHolder, 0));
        break;
      }
      case 999: {
        final PostDetailHolder postHolder = (PostDetailHolder) vh;
        final RuleModel model = this.ruleModels.get(position);
        // The title is parsed as HTML, while the author name and post title come from the
        // adapter's post, not from the row.
        postHolder.txtTitle.setText(Html.fromHtml(model.getTitle()));
        postHolder.txtPostTitle.setText(post.getAuthorName());
        postHolder.txtPostDesc.setText(post.getTitle());
        // A thumbnail URL loads with the placeholder shown meanwhile; without one, the placeholder
        // drawable itself is loaded.
        if (!TextUtils.isEmpty(post.getThumbnailUrl())) {
          Glide.with(context).load(post.getThumbnailUrl()).placeholder(R.drawable.ic_placeholder).fitCenter().into(postHolder.imgHeader);
          break;
        }
        Glide.with(context).load(R.drawable.ic_placeholder).fitCenter().into(postHolder.imgHeader);
        break;
      }
      // The inner adapter is made on the first bind, with only the title row and the add button.
      // Later binds hand the same adapter on, so entries typed before a rebind stay.
      case 998: {
        AddInputFieldHolder house = (AddInputFieldHolder) vh;
        RuleModel model = ruleModels.get(position);
        List<Object> items = new ArrayList<>();
        // The items list is built on every bind but used only when the matching adapter is still
        // null.
        if (model.getRuleAddInputFieldModel().getType().equals(RuleAddInputFieldModel.HolderType.TAG)) {
          items.add(new AddInputTitleModel(context.getString(R.string.add_input_title_tag), context.getString(R.string.add_input_tag_information)));
          items.add(new AddInputAddModel(context.getString(R.string.add_input_btn_add_tag)));
          if (addInputTagAdapter == null) addInputTagAdapter = new RuleAddInputAdapter(context, items, model.getRuleAddInputFieldModel().getType());
          // Tag and word rows share view type 998, so a recycled cell may switch between the two
          // kept adapters here.
          house.rcyAddInput.setLayoutManager(new LinearLayoutManager(context));
          house.rcyAddInput.setAdapter(addInputTagAdapter);
        } else {
          items.add(new AddInputTitleModel(context.getString(R.string.add_input_title_word), context.getString(R.string.add_input_word_information)));
          items.add(new AddInputAddModel(context.getString(R.string.add_input_btn_add_word)));
          if (addInputWordAdapter == null) addInputWordAdapter = new RuleAddInputAdapter(context, items, model.getRuleAddInputFieldModel().getType());
          house.rcyAddInput.setLayoutManager(new LinearLayoutManager(context));
          house.rcyAddInput.setAdapter(addInputWordAdapter);
        }
        // TAG cells take the top rounded background and WORD cells the bottom one, so the two
        // sections read as one card when adjacent.
        switch (model.getRuleAddInputFieldModel().getType()) {
          case TAG:
            house.rcyAddInput.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bg_rcy_rule_top_radius));
            break;
          case WORD:
            house.rcyAddInput.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bg_rcy_rule_bottom_radius));
            break;
        }
        break;
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
    // Each code inflates its own layout with attachToRoot false, since RecyclerView attaches cells
    // itself. An unknown code falls back to the start cell, matching the default in
    // getItemViewType.
    View view = null;
    RecyclerView.ViewHolder holder;
    switch (viewType) {
      case 1001:
        view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_rule_free_text, viewGroup, false);
        holder = new FreeTextHolder(view);
        break;
      case 1004:
        view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_rule_start_giveaway, viewGroup, false);
        holder = new StartGivewayHolder(view);
        break;
      case 1002:
        view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_rule_multiple_selection, viewGroup, false);
        holder = new MultipleSelectionHolder(view);
        break;
      case 1003:
        view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_rules_double_multiple_selection, viewGroup, false);
        holder = new DoubleMultipleSelectionHolder(view);
        break;
      case 1000:
        view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_rules_save, viewGroup, false);
        holder = new SaveGivewayHolder(view);
        break;
      case 999:
        view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_post_detail, viewGroup, false);
        holder = new PostDetailHolder(view);
        break;
      case 998:
        view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_rule_add_input_field, viewGroup, false);
        holder = new AddInputFieldHolder(view);
        break;
      default:
        view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_rule_start_giveaway, viewGroup, false);
        holder = new StartGivewayHolder(view);
        break;
    }
    return holder;
  }

  public class PostDetailHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.rule_img)
    public ImageView imgHeader;


    @BindView(R.id.rule_txt_post_desc)
    public TextView txtPostDesc;
    @BindView(R.id.rule_txt_post_title)
    public TextView txtPostTitle;
    @BindView(R.id.rule_tab_layout)
    public TextView txtTitle;

    public PostDetailHolder(View view) {
      super(view);
      // ButterKnife.bind fills the @BindView fields and click listeners through the matching
      // _ViewBinding class and throws if a required view is missing; the fields are usable only
      // after it returns.
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Single-choice row: shows the rule title and either its hint or the chosen value, and opens the
   * choice screen on tap.
   */
  public class MultipleSelectionHolder extends RecyclerView.ViewHolder {

    /**
     * Its background and padding are swapped on every bind by the row's top-radius flag.
     */
    @BindView(R.id.cell_rule_multiple_selection)
    public ConstraintLayout cellMultipleSelection;
    @BindView(R.id.cell_rule_multiple_selection_img_info)
    public ImageView imbInfo;
    @BindView(R.id.cell_rule_multiple_selection_txt)
    public TextView txtSelection;
    @BindView(R.id.cell_rule_multiple_selection_txt_title)
    public TextView txtTitle;

    /**
     * Divider shown only on top-radius rows.
     */
    @BindView(R.id.cell_rule_double_multiple_selection_line)
    public View viewLine;

    public MultipleSelectionHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    /**
     * Shows the row's title and info in a dialog; the row is found by layout position.
     */
    @OnClick
    public void onInfoClicked() {
      PermissionUtils.showInfoDialog(context, ruleModels.get(getLayoutPosition()).getTitle(), ruleModels.get(getLayoutPosition()).getInfo());
    }

    /**
     * Both choice kinds open the same selection screen on the host RuleFragment. A row with
     * neither choice list, a null host or an empty model list does nothing.
     */
    @OnClick
    public void onSelectionClicked() {
      RuleModel model = ruleModels.get(getLayoutPosition());
      if (host != null && model != null && model.getMultipleSelectionModels() != null && model.getMultipleSelectionModels().size() > 0) {
        RuleMultipleSelectionModel selectionModel = model.getMultipleSelectionModels().get(0);
        if (selectionModel.getJoinChanceChoices() != null) {
          ((RuleFragment) host).showSelectionFragment(selectionModel);
        } else if (selectionModel.getCountDownChoices() != null) {
          ((RuleFragment) host).showSelectionFragment(selectionModel);
        }
      }
    }

  }

  /**
   * Two counters in one row, changed in the model and in the text in place without notifying the
   * adapter. Slot 0 rises to 100 for any type but falls to 0 only for REAL_WINNER and MENTION.
   * Slot 1 moves between 0 and 100 for RESERVE_WINNER and between 3 and 30 for NEW_COUNTDOWN.
   */
  public class DoubleMultipleSelectionHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.cell_rules_double_multiple_selection_min_layout_img_1)
    public ImageView imgMin1;
    @BindView(R.id.cell_rules_double_multiple_selection_min_layout_img_2)
    public ImageView imgMin2;
    @BindView(R.id.cell_rules_double_multiple_selection_choose_txt_1)
    public TextView txtSelection1;
    @BindView(R.id.cell_rules_double_multiple_selection_choose_txt_2)
    public TextView txtSelection2;
    @BindView(R.id.cell_rules_double_multiple_selection_txt_1)
    public TextView txtTitle;
    @BindView(R.id.cell_rules_double_multiple_selection_txt_2)
    public TextView txtTitle2;

    public DoubleMultipleSelectionHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    /**
     * The help text follows slot 0's type: REAL_WINNER rows explain the winner count, other rows
     * the tag count.
     */
    @OnClick
    public void onClickQuestionOne() {
      if (ruleModels.get(getLayoutPosition()).getMultipleSelectionModels().get(0).getType() == RuleMultipleSelectionModel.MultipleSelectionType.REAL_WINNER) {
        PermissionUtils.showInfoDialog(
            context,
            context.getString(R.string.giveaway_rule_count_of_winner_hint_1),
            context.getString(R.string.giveaway_reached_maximum_count)
        );
      } else {
        PermissionUtils.showInfoDialog(
            context,
            context.getString(R.string.tag_count),
            context.getString(R.string.txt_mention_detail)
        );
      }
    }

    /**
     * Help for the second counter also follows slot 0's type: REAL_WINNER rows explain reserve
     * winners, other rows the countdown.
     */
    @OnClick
    public void onClickQuestionTwo() {
      if (ruleModels.get(getLayoutPosition()).getMultipleSelectionModels().get(0).getType() == RuleMultipleSelectionModel.MultipleSelectionType.REAL_WINNER) {
        PermissionUtils.showInfoDialog(
            context,
            context.getString(R.string.giveaway_rule_count_of_winner_hint_2),
            context.getString(R.string.giveaway_reached_maximum_count_alternative_winner)
        );
      } else {
        PermissionUtils.showInfoDialog(
            context,
            context.getString(R.string.giveaway_rule_countdown_title),
            context.getString(R.string.giveaway_rule_countdown_info)
        );
      }
    }

    /**
     * Lowers slot 0 by one while it is above 0, only for REAL_WINNER or MENTION; for example, 2
     * becomes 1 and the minus icon dims. Other types and a count of 0 leave it unchanged.
     */
    @OnClick
    public void onDecreaseClickedWinner() {
      RuleModel model = ruleModels.get(getAdapterPosition());
      if (model.getMultipleSelectionModels().get(0).getType() == RuleMultipleSelectionModel.MultipleSelectionType.REAL_WINNER) {
        if (model.getMultipleSelectionModels().get(0).getSelectedNumber() != null && model.getMultipleSelectionModels().get(0).getSelectedNumber() > 0) {
          model.getMultipleSelectionModels().get(0).setSelectedNumber(model.getMultipleSelectionModels().get(0).getSelectedNumber() - 1);
          txtSelection1.setText(String.valueOf(model.getMultipleSelectionModels().get(0).getSelectedNumber()));
        }
      } else if (model.getMultipleSelectionModels().get(0).getType() == RuleMultipleSelectionModel.MultipleSelectionType.MENTION) {
        if (model.getMultipleSelectionModels().get(0).getSelectedNumber() != null && model.getMultipleSelectionModels().get(0).getSelectedNumber() > 0) {
          model.getMultipleSelectionModels().get(0).setSelectedNumber(model.getMultipleSelectionModels().get(0).getSelectedNumber() - 1);
          txtSelection1.setText(String.valueOf(model.getMultipleSelectionModels().get(0).getSelectedNumber()));
        }
      }

      if (model.getMultipleSelectionModels().get(0).getSelectedNumber() == 1) {
        Glide.with(context).load(R.drawable.ic_minus_icon_inactive).error(R.drawable.ic_minus_icon_inactive).into(imgMin1);
      } else {
        Glide.with(context).load(R.drawable.ic_minus_icon).error(R.drawable.ic_minus_icon).into(imgMin1);
      }
    }

    /**
     * Raises slot 0 by one up to 100 whatever its type; at 100 the click only refreshes the icon.
     */
    @OnClick
    public void onIncreaseClickedWinner() {
      RuleModel model = ruleModels.get(getAdapterPosition());
      if (model.getMultipleSelectionModels().get(0).getSelectedNumber() != null && model.getMultipleSelectionModels().get(0).getSelectedNumber() < 100) {
        model.getMultipleSelectionModels().get(0).setSelectedNumber(model.getMultipleSelectionModels().get(0).getSelectedNumber() + 1);
        txtSelection1.setText(String.valueOf(model.getMultipleSelectionModels().get(0).getSelectedNumber()));
      }

      if (model.getMultipleSelectionModels().get(0).getSelectedNumber() == 1) {
        Glide.with(context).load(R.drawable.ic_minus_icon_inactive).error(R.drawable.ic_minus_icon_inactive).into(imgMin1);
      } else {
        Glide.with(context).load(R.drawable.ic_minus_icon).error(R.drawable.ic_minus_icon).into(imgMin1);
      }

    }

    /**
     * Reserve winners fall to 0 and the countdown to 3: a countdown of 4 becomes 3, and further
     * clicks leave it at 3.
     */
    @OnClick
    public void onDecreaseClickedAlternativeWinner() {
      RuleModel model = ruleModels.get(getAdapterPosition());
      if (model.getMultipleSelectionModels().get(1).getSelectedNumber() != null && model.getMultipleSelectionModels().get(1).getSelectedNumber() > 0 && model.getMultipleSelectionModels().get(1).getType() == RuleMultipleSelectionModel.MultipleSelectionType.RESERVE_WINNER) {
        model.getMultipleSelectionModels().get(1).setSelectedNumber(model.getMultipleSelectionModels().get(1).getSelectedNumber() - 1);
        txtSelection2.setText(String.valueOf(model.getMultipleSelectionModels().get(1).getSelectedNumber()));
      } else if (model.getMultipleSelectionModels().get(1).getSelectedNumber() != null && model.getMultipleSelectionModels().get(1).getSelectedNumber() > 3 && model.getMultipleSelectionModels().get(1).getType() == RuleMultipleSelectionModel.MultipleSelectionType.NEW_COUNTDOWN) {
        model.getMultipleSelectionModels().get(1).setSelectedNumber(model.getMultipleSelectionModels().get(1).getSelectedNumber() - 1);
        txtSelection2.setText(String.valueOf(model.getMultipleSelectionModels().get(1).getSelectedNumber()));
      }
      // The icon test runs after every click, whether the count changed or not.
      if (model.getMultipleSelectionModels().get(1).getSelectedNumber() == 0) {
        Glide.with(context).load(R.drawable.ic_minus_icon_inactive).error(R.drawable.ic_minus_icon_inactive).into(imgMin2);
      } else {
        Glide.with(context).load(R.drawable.ic_minus_icon).error(R.drawable.ic_minus_icon).into(imgMin2);
      }
    }

    /**
     * Reserve winners rise to 100 and the countdown to 30, so a countdown of 30 stays 30.
     */
    @OnClick
    public void onIncreaseClickedAlternativeWinner() {
      RuleModel model = ruleModels.get(getAdapterPosition());
      if (model.getMultipleSelectionModels().get(1).getSelectedNumber() != null && model.getMultipleSelectionModels().get(1).getSelectedNumber() < 100 && model.getMultipleSelectionModels().get(1).getType() == RuleMultipleSelectionModel.MultipleSelectionType.RESERVE_WINNER) {
        model.getMultipleSelectionModels().get(1).setSelectedNumber(model.getMultipleSelectionModels().get(1).getSelectedNumber() + 1);
        txtSelection2.setText(String.valueOf(model.getMultipleSelectionModels().get(1).getSelectedNumber()));
      } else if (model.getMultipleSelectionModels().get(1).getSelectedNumber() != null && model.getMultipleSelectionModels().get(1).getSelectedNumber() < 30 && model.getMultipleSelectionModels().get(1).getType() == RuleMultipleSelectionModel.MultipleSelectionType.NEW_COUNTDOWN) {
        model.getMultipleSelectionModels().get(1).setSelectedNumber(model.getMultipleSelectionModels().get(1).getSelectedNumber() + 1);
        txtSelection2.setText(String.valueOf(model.getMultipleSelectionModels().get(1).getSelectedNumber()));
      }
      if (model.getMultipleSelectionModels().get(1).getSelectedNumber() == 0) {
        Glide.with(context).load(R.drawable.ic_minus_icon_inactive).error(R.drawable.ic_minus_icon_inactive).into(imgMin2);
      } else {
        Glide.with(context).load(R.drawable.ic_minus_icon).error(R.drawable.ic_minus_icon).into(imgMin2);
      }
    }


  }

  public class SaveGivewayHolder extends RecyclerView.ViewHolder {
    /**
     * Its checked listener is replaced on every bind.
     */
    @BindView(R.id.cell_rule_save_switch)
    public SwitchCompat switchSave;

    public SaveGivewayHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

  }

  public class StartGivewayHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cell_rule_start_txt_coin)
    public TextView txtCoin;

    public StartGivewayHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    /**
     * Builds the rule from the fragment's adapter and takes the pro flag from the IS_PRO argument.
     * It then checks, in order, that the winner count is not 0 and that the coin count reaches the
     * PREF_COIN_FOR_GIVEAWAY price, which is 1 when unset. For example, 0 coins against the unset
     * price shows the insufficient-coin dialog. Only after both checks pass is the rule stored on
     * the fragment.
     */
    @OnClick
    public void onStartClicked() {
      if (host != null) {
        RuleFragment fragment = (RuleFragment) host;
        // The rule is built from the fragment's adapter field, which need not be this adapter, and
        // nothing happens while that field is null.
        if (fragment.adapter != null) {
          GiveawayRuleModel giveawayRuleModel = fragment.adapter.buildGiveawayRule();
          // A missing arguments bundle or IS_PRO key counts as not pro.
          giveawayRuleModel.setPro(fragment.getArguments() != null && fragment.getArguments().getBoolean("IS_PRO", false));
          if (giveawayRuleModel.getWinnerCount() == 0) {
            Context activity = fragment.activity;
            PermissionUtils.showWarningDialog(activity, activity.getString(R.string.warning), fragment.getString(R.string.message_giveaway_winner_count_can_not_be_zero), activity.getString(R.string.ok));
            // Refreshing lets rows whose required flag buildGiveawayRule just changed, such as an
            // empty name field, show their new state.
            fragment.adapter.notifyDataSetChanged();
          } else if (PreferencesHelper.getCoinCount(fragment.context) < fragment.context.getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE).getInt("PREF_COIN_FOR_GIVEAWAY", 1)) {
            Context activity = fragment.activity;
            InsufficientCoinListener coinListener = new InsufficientCoinListener(fragment);
            PermissionUtils.showInsufficientCoinDialog(activity, activity.getString(R.string.purchase_insufficient_coin_title), activity.getString(R.string.purchase_insufficient_coin_desc), activity.getString(R.string.ok), coinListener);
          } else {
            fragment.giveawayRuleModel = giveawayRuleModel;
            // Without a KEY_SHORTCODE argument the rule is only stored on the fragment and no
            // screen opens.
            if (fragment.getArguments() != null && !TextUtils.isEmpty(fragment.getArguments().getString("KEY_SHORTCODE"))) {
              Intent giveawayActivity = new Intent(fragment.activity, GiveawayActivity.class);
              PostResponseModel postModel = (PostResponseModel) fragment.getArguments().getSerializable("KEY_POST");
              if (postModel != null) {
                // The post passed on takes the giveaway name as its user title.
                postModel.setUserTitle(fragment.giveawayRuleModel.getGiveawayName());
              }
              giveawayActivity.putExtra("KEY_SHORTCODE", fragment.getArguments().getString("KEY_SHORTCODE"));
              giveawayActivity.putExtra("KEY_REQ_PROXY", fragment.getArguments().getString("KEY_REQ_PROXY"));
              giveawayActivity.putExtra("KEY_REQ_USERNAME", fragment.getArguments().getString("KEY_REQ_USERNAME"));
              giveawayActivity.putExtra("KEY_RULE_MODEL", fragment.giveawayRuleModel);
              giveawayActivity.putExtra("KEY_POST_MODEL", postModel);
              giveawayActivity.putExtra("KEY_VIDEO_PATH", fragment.videoPath);
              fragment.startActivity(giveawayActivity);
              // The host activity is finished after the next one starts, so going back does not
              // return to the rule list.
              fragment.activity.finish();
            }
          }
        }
      }
    }
  }

  public class AddInputFieldHolder extends RecyclerView.ViewHolder {
    /**
     * Gets its layout manager and adapter on each bind, not in the constructor.
     */
    @BindView(R.id.cell_ruled_add_input_field_rcy)
    public RecyclerView rcyAddInput;

    public static final int defaultFlag = 0;

    public AddInputFieldHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Text-entry row whose text is written into the row's RuleFreeTextModel on each change.
   */
  public class FreeTextHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.cell_rule_free_edt)
    public EditText edt;
    @BindView(R.id.cell_rule_free_img_info)
    public ImageButton imbInfo;
    @BindView(R.id.cell_rule_free_txt_title)
    public TextView txtTitle;

    /**
     * Marker for required rows; both bind and onFreeTextChanged change its visibility.
     */
    @BindView(R.id.cell_rule_free_required)
    public View viewRequired;

    public FreeTextHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    /**
     * Every change writes the trimmed text into the row's model, found by layout position. Typing
     * hides the required marker, but clearing the field does not show it again; the next bind
     * redraws it from the row's required flag.
     */
    @OnTextChanged({R.id.cell_rule_free_edt})
    public void onFreeTextChanged(CharSequence sequence) {
      RuleFreeTextModel textModel = ruleModels.get(getLayoutPosition()).getFreeTextModel();
      if (textModel != null) {
        textModel.setText(sequence.toString().trim());
      }
      if (!TextUtils.isEmpty(sequence)) {
        viewRequired.setVisibility(View.GONE);
      }
    }

    /**
     * Shows the row's info as a long toast rather than the dialog the selection cell uses.
     */
    @OnClick
    public void onInfoClicked() {
      String info = ruleModels.get(getLayoutPosition()).getInfo();
      // Only one info toast is shown at a time
      Toast previousToast = PermissionUtils.currentToast;
      if (previousToast != null) {
        previousToast.cancel();
      }
      (PermissionUtils.currentToast = Toast.makeText(context, info, Toast.LENGTH_LONG)).show();
    }
  }

}
