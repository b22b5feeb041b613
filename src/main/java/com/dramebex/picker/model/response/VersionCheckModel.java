/*
 * Holds a version-check record: a version code, description strings for eleven languages, four
 * hash strings, account and agent strings, comment and request counts, coin amounts and two flags.
 * Without annotations, Gson would match JSON keys to the field names exactly as written, including
 * the snake_case ones and the "is" prefix on isScreenRecordActive2. getDescription is the only
 * method with logic; it chooses one description by language code, and everything else is plain get
 * and set.
 */
package com.dramebex.picker.model.response;

public class VersionCheckModel {
    /**
     * Primitive int, so it reads 0 when not set.
     */
    private int versionCode;
    /**
     * One field per language; descriptionEN is the fallback that getDescription returns for any
     * code it does not list.
     */
    private String descriptionEN;
    private String descriptionIN;
    private String descriptionAR;
    private String descriptionJA;
    private String descriptionTR;
    private String descriptionPT;
    private String descriptionRU;
    private String descriptionES;
    private String descriptionDE;
    private String descriptionFR;
    private String descriptionIT;

    /**
     * Kept as opaque strings; nothing here checks, combines or derives them.
     */
    private String hash;
    private String hash_for_user_id;
    private String hash_for_post_info;
    private String hash_for_comments;

    /**
     * Stored and returned as given with no checks.
     */
    private String instagram_account;
    private String agent;

    /**
     * Plain ints that default to 0; no code here compares or relates them.
     */
    private int totalCommentCount;
    private int needCommentCount;

    /**
     * Three request counts, each 0 unless set; nothing here enforces a range or an order between
     * them.
     */
    private int serverRequestCount;
    private int requestCount;
    private int requestTimeoutCount;

    /**
     * Coin amounts default to 0 when unset.
     */
    private int coinForPro;
    private int coinForBasic;
    /**
     * Both flags default to false; with Gson the key must be "isScreenRecordActive2", including
     * the "is" prefix, because it matches field names.
     */
    private boolean isScreenRecordActive2;
    private boolean fiftyToTwentyChangeEnabled;

    public String getAgent() {
        return agent;
    }

    public int getCoinForBasic() {
        return coinForBasic;
    }

    public int getCoinForPro() {
        return coinForPro;
    }

    /**
     * Matches exact lowercase two-letter codes: getDescription("de") returns descriptionDE, but
     * "DE" or "pt-BR" fall through to descriptionEN. A null language throws NullPointerException,
     * because a String switch calls hashCode. A matched language whose field was never set returns
     * null, not the English text.
     */
    public String getDescription(String language) {
        switch (language) {
            case "in":
                return this.descriptionIN;
            case "ar":
                return this.descriptionAR;
            case "ja":
                return this.descriptionJA;
            case "tr":
                return this.descriptionTR;
            case "pt":
                return this.descriptionPT;
            case "ru":
                return this.descriptionRU;

            case "es":
                return this.descriptionES;

            case "de":
                return this.descriptionDE;

            case "fr":
                return this.descriptionFR;

            case "it":
                return this.descriptionIT;
            // Also covers "en", since English has no case of its own.
            default:
                return this.descriptionEN;

        }
    }

    public String getDescriptionAR() {
        return descriptionAR;
    }

    public String getDescriptionDE() {
        return descriptionDE;
    }

    public String getDescriptionEN() {
        return descriptionEN;
    }

    public String getDescriptionES() {
        return descriptionES;
    }

    public String getDescriptionFR() {
        return descriptionFR;
    }

    public String getDescriptionIN() {
        return descriptionIN;
    }

    public String getDescriptionIT() {
        return descriptionIT;
    }

    public String getDescriptionJA() {
        return descriptionJA;
    }

    public String getDescriptionPT() {
        return descriptionPT;
    }

    public String getDescriptionRU() {
        return descriptionRU;
    }

    public String getDescriptionTR() {
        return descriptionTR;
    }

    public String getHash() {
        return hash;
    }

    public String getHash_for_comments() {
        return hash_for_comments;
    }

    public String getHash_for_post_info() {
        return hash_for_post_info;
    }

    public String getHash_for_user_id() {
        return hash_for_user_id;
    }

    public String getInstagram_account() {
        return instagram_account;
    }

    public int getNeedCommentCount() {
        return needCommentCount;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public int getRequestTimeoutCount() {
        return requestTimeoutCount;
    }

    public int getServerRequestCount() {
        return serverRequestCount;
    }

    public int getTotalCommentCount() {
        return totalCommentCount;
    }

    public int getVersionCode() {
        return versionCode;
    }

    /**
     * Returns the flag as stored; nothing in this class acts on it.
     */
    public boolean isFiftyToTwentyChangeEnabled() {
        return fiftyToTwentyChangeEnabled;
    }

    /**
     * Getter keeps the field's own name, including the trailing 2.
     */
    public boolean isScreenRecordActive2() {
        return isScreenRecordActive2;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setCoinForBasic(int coinForBasic) {
        this.coinForBasic = coinForBasic;
    }

    public void setCoinForPro(int coinForPro) {
        this.coinForPro = coinForPro;
    }

    public void setDescriptionAR(String descriptionAR) {
        this.descriptionAR = descriptionAR;
    }

    public void setDescriptionDE(String descriptionDE) {
        this.descriptionDE = descriptionDE;
    }

    public void setDescriptionEN(String descriptionEN) {
        this.descriptionEN = descriptionEN;
    }

    public void setDescriptionES(String descriptionES) {
        this.descriptionES = descriptionES;
    }

    public void setDescriptionFR(String descriptionFR) {
        this.descriptionFR = descriptionFR;
    }

    public void setDescriptionIN(String descriptionIN) {
        this.descriptionIN = descriptionIN;
    }

    public void setDescriptionIT(String descriptionIT) {
        this.descriptionIT = descriptionIT;
    }

    public void setDescriptionJA(String descriptionJA) {
        this.descriptionJA = descriptionJA;
    }

    public void setDescriptionPT(String descriptionPT) {
        this.descriptionPT = descriptionPT;
    }

    public void setDescriptionRU(String descriptionRU) {
        this.descriptionRU = descriptionRU;
    }

    public void setDescriptionTR(String descriptionTR) {
        this.descriptionTR = descriptionTR;
    }

    public void setFiftyToTwentyChangeEnabled(boolean fiftyToTwentyChangeEnabled) {
        this.fiftyToTwentyChangeEnabled = fiftyToTwentyChangeEnabled;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setHash_for_comments(String hash_for_comments) {
        this.hash_for_comments = hash_for_comments;
    }

    public void setHash_for_post_info(String hash_for_post_info) {
        this.hash_for_post_info = hash_for_post_info;
    }

    public void setHash_for_user_id(String hash_for_user_id) {
        this.hash_for_user_id = hash_for_user_id;
    }

    public void setInstagram_account(String instagram_account) {
        this.instagram_account = instagram_account;
    }

    public void setNeedCommentCount(int needCommentCount) {
        this.needCommentCount = needCommentCount;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    public void setRequestTimeoutCount(int requestTimeoutCount) {
        this.requestTimeoutCount = requestTimeoutCount;
    }

    public void setScreenRecordActive2(boolean screenRecordActive2) {
        isScreenRecordActive2 = screenRecordActive2;
    }

    public void setServerRequestCount(int serverRequestCount) {
        this.serverRequestCount = serverRequestCount;
    }

    public void setTotalCommentCount(int totalCommentCount) {
        this.totalCommentCount = totalCommentCount;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
