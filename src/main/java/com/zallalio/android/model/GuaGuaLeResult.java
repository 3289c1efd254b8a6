/*
 * Result of a guaguale draw: whether a limit was hit, whether the user won, the prize log id and
 * the prize text. The two flags default to false, so a result with neither flag set reads as no
 * win and no limit.
 */
package com.zallalio.android.model;

public class GuaGuaLeResult {

    public boolean is_limit;
    public boolean is_winner;
    public int prize_log_id;
    public String prize_text;

    public int getPrize_log_id() {
        return prize_log_id;
    }

    public String getPrize_text() {
        return prize_text;
    }

    public boolean isIs_limit() {
        return is_limit;
    }

    public boolean isIs_winner() {
        return is_winner;
    }

    public void setIs_limit(boolean is_limit) {
        this.is_limit = is_limit;
    }

    public void setIs_winner(boolean is_winner) {
        this.is_winner = is_winner;
    }

    public void setPrize_log_id(int prize_log_id) {
        this.prize_log_id = prize_log_id;
    }

    public void setPrize_text(String prize_text) {
        this.prize_text = prize_text;
    }
}
