/*
 * One row of a rule list, tagged by RuleType, with only the fields that kind uses filled in.
 * Static factories choose the type and the matching constructor. Free-text rows carry a
 * RuleFreeTextModel; multiple-selection rows carry a list plus top-radius and bottom-line flags.
 * Add-input-field rows carry a RuleAddInputFieldModel, and save and start rows hold only the type.
 * Unused fields stay null or false, so readers should check getType before reading a payload.
 */
package com.dramebex.picker.model;

import java.util.List;

public class RuleModel
{
    private RuleType type;
    private String title;
    private RuleFreeTextModel freeTextModel;
    private List<RuleMultipleSelectionModel> multipleSelectionModels;
    private String info;
    private RuleAddInputFieldModel ruleAddInputFieldModel;
    /**
     * Both layout flags are set only by the multiple-selection constructors and stay false for
     * every other kind.
     */
    private boolean bottomLine;
    private boolean topRadius;
    /**
     * Boxed Boolean that no constructor sets; only setSaveGiveaway gives it a value, so null means
     * never set.
     */
    private Boolean saveGiveaway;
    /**
     * Set only by the four-argument free-text constructor and setRequired; every other path leaves
     * it false.
     */
    private boolean isRequired;

    /**
     * Leaves info null and isRequired false.
     */
    public static RuleModel freeTextRuleModel(String title, RuleFreeTextModel freeTextModel)
    {
        return new RuleModel(RuleType.FREE_TEXT, title, freeTextModel);
    }

    /**
     * Same as the plain free-text factory, but also sets isRequired.
     */
    public static RuleModel freeTextRuleModel(String title, RuleFreeTextModel freeTextModel, boolean isRequired)
    {
        return new RuleModel(RuleType.FREE_TEXT, title, freeTextModel, isRequired);
    }

    /**
     * Uses the private constructor that also stores info; isRequired stays false.
     */
    public static RuleModel freeTextRuleModel(String title, String info, RuleFreeTextModel freeTextModel)
    {
        return new RuleModel(RuleType.FREE_TEXT, title, info, freeTextModel);
    }

    /**
     * Uses the public five-argument constructor, so info stays null.
     */
    public static RuleModel multipleSelectionRuleModel(String title, List<RuleMultipleSelectionModel> multipleSelectionModels, boolean topRadius, boolean bottomLine)
    {
        return new RuleModel(RuleType.MULTIPLE_SELECTION, title, multipleSelectionModels, topRadius, bottomLine);
    }

    /**
     * Same as the factory above, plus an info text, through the private six-argument constructor.
     */
    public static RuleModel multipleSelectionRuleModel(String title, String info, List<RuleMultipleSelectionModel> multipleSelectionModels, boolean topRadius, boolean bottomLine)
    {
        return new RuleModel(RuleType.MULTIPLE_SELECTION, title, info, multipleSelectionModels, topRadius, bottomLine);
    }

    /**
     * Sets only the type; title, info and all payloads stay null.
     */
    public static RuleModel saveRuleModel()
    {
        return new RuleModel(RuleType.SAVE);
    }

    /**
     * Like saveRuleModel, only the type is set.
     */
    public static RuleModel startGiveawayRuleModel()
    {
        return new RuleModel(RuleType.START_GIVEAWAY);
    }

    /**
     * The only factory that produces ADD_INPUT_FIELD rows; title and info are stored as given.
     */
    public static RuleModel addInputFieldModel(String title, String info, RuleAddInputFieldModel ruleAddInputFieldModel)
    {
        return new RuleModel(RuleType.ADD_INPUT_FIELD, title, info, ruleAddInputFieldModel);
    }

    private RuleModel()
    {
    }

    /**
     * Public, so callers can pair a selection list with any RuleType, not only MULTIPLE_SELECTION.
     */
    public RuleModel(RuleType type, String title, List<RuleMultipleSelectionModel> multipleSelectionModels, boolean topRadius, boolean bottomLine)
    {
        this.type = type;
        this.title = title;
        this.multipleSelectionModels = multipleSelectionModels;
        this.topRadius = topRadius;
        this.bottomLine = bottomLine;
    }

    /**
     * Also public and type-agnostic; isRequired and info stay at their defaults.
     */
    public RuleModel(RuleType type, String title, RuleFreeTextModel freeTextModel)
    {
        this.type = type;
        this.title = title;
        this.freeTextModel = freeTextModel;
    }

    public RuleModel(RuleType type, String title, RuleFreeTextModel freeTextModel, boolean isRequired)
    {
        this.type = type;
        this.title = title;
        this.freeTextModel = freeTextModel;
        this.isRequired = isRequired;
    }

    private RuleModel(RuleType type)
    {
        this.type = type;
    }

    private RuleModel(RuleType type, String title, String info, RuleFreeTextModel freeTextModel)
    {
        this.type = type;
        this.title = title;
        this.info = info;
        this.freeTextModel = freeTextModel;
    }

    /**
     * Each flag comes from its own parameter; the assignment order differs from the parameter
     * order, but the outcome is the same.
     */
    private RuleModel(RuleType type, String title, String info, List<RuleMultipleSelectionModel> multipleSelectionModels, boolean topRadius, boolean bottomLine)
    {
        this.type = type;
        this.title = title;
        this.info = info;
        this.multipleSelectionModels = multipleSelectionModels;
        this.bottomLine = bottomLine;
        this.topRadius = topRadius;
    }

    private RuleModel(RuleType type, String title, String info, RuleAddInputFieldModel ruleAddInputFieldModel)
    {
        this.type = type;
        this.title = title;
        this.info = info;
        this.ruleAddInputFieldModel = ruleAddInputFieldModel;
    }

    public RuleFreeTextModel getFreeTextModel()
    {
        return freeTextModel;
    }

    public String getInfo()
    {
        return info;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this rule.
     */
    public List<RuleMultipleSelectionModel> getMultipleSelectionModels()
    {
        return multipleSelectionModels;
    }

    public RuleAddInputFieldModel getRuleAddInputFieldModel()
    {
        return ruleAddInputFieldModel;
    }

    /**
     * May be null; unboxing it to boolean without a check throws.
     */
    public Boolean getSaveGiveaway()
    {
        return saveGiveaway;
    }

    public String getTitle()
    {
        return title;
    }

    public RuleType getType()
    {
        return type;
    }

    public boolean isBottomLine()
    {
        return bottomLine;
    }

    public boolean isRequired()
    {
        return isRequired;
    }

    public boolean isTopRadius()
    {
        return topRadius;
    }

    public void setBottomLine(boolean bottomLine)
    {
        this.bottomLine = bottomLine;
    }

    public void setFreeTextModel(RuleFreeTextModel freeTextModel)
    {
        this.freeTextModel = freeTextModel;
    }

    public void setInfo(String info)
    {
        this.info = info;
    }

    public void setMultipleSelectionModels(List<RuleMultipleSelectionModel> multipleSelectionModels)
    {
        this.multipleSelectionModels = multipleSelectionModels;
    }

    public void setRequired(boolean required)
    {
        isRequired = required;
    }

    public void setRuleAddInputFieldModel(RuleAddInputFieldModel ruleAddInputFieldModel)
    {
        this.ruleAddInputFieldModel = ruleAddInputFieldModel;
    }

    public void setSaveGiveaway(Boolean saveGiveaway)
    {
        this.saveGiveaway = saveGiveaway;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setTopRadius(boolean topRadius)
    {
        this.topRadius = topRadius;
    }

    public void setType(RuleType type)
    {
        this.type = type;
    }

    public enum RuleType
    {
        /**
         * POST has no factory; only the public constructors or setType produce a POST row.
         */
        SAVE, FREE_TEXT, MULTIPLE_SELECTION, START_GIVEAWAY, POST, ADD_INPUT_FIELD
    }
}
