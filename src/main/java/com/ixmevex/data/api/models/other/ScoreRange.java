/*
 * Holds one score range with its id, description, a color string and an int image value, as public
 * fields plus matching getters and setters. It is Serializable, and every field starts null or 0.
 */
package com.ixmevex.data.api.models.other;

import java.io.Serializable;

public class ScoreRange implements Serializable {

    public String description;
    public String scoreRangeId;
    /**
     * Kept as text; no color format is parsed or checked here.
     */
    public String riskColor;
    public int statusImage;

    public String getDescription() {
        return description;
    }

    public String getRiskColor() {
        return riskColor;
    }

    public String getScoreRangeId() {
        return scoreRangeId;
    }

    public int getStatusImage() {
        return statusImage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRiskColor(String riskColor) {
        this.riskColor = riskColor;
    }

    public void setScoreRangeId(String scoreRangeId) {
        this.scoreRangeId = scoreRangeId;
    }

    public void setStatusImage(int statusImage) {
        this.statusImage = statusImage;
    }
}
