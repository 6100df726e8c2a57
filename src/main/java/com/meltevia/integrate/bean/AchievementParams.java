/*
 * Holds achievement data parsed from a JSON string: five known keys become string fields and every
 * other key is kept in a lazily created extras map. parse is the usual entry point; put and get
 * then read or add extras, and toString prints the fields followed by one line per extra.
 */
package com.meltevia.integrate.bean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class AchievementParams {

    private String type; //1 解锁某个成就 2更新成就进度
    private String achievementId;//【必要参数：unlock时】 唯一成就ID，用于服务器区分
    private String achievementScore;//【unlock时可选】 成就点数
    private String achievementStep;//【必要参数：update时】 当前成就进度的当前达成值 如：打怪100个 此处为100
    private String achievementFinishPercent;//【必要参数：update时】 当前成就进度的完成百分比 0-100

    /**
     * Stays null until the first put, so get returns null and toMapString returns an empty string
     * before any extra is added.
     */
    private Map<String, Object> extraParamsMap;

    public AchievementParams() {
    }

    public String getAchievementId() {
        return this.achievementId;
    }

    public void setAchievementId(String achievementId) {
        this.achievementId = achievementId;
    }

    public String getAchievementScore() {
        return this.achievementScore;
    }

    public void setAchievementScore(String achievementScore) {
        this.achievementScore = achievementScore;
    }

    public String getAchievementStep() {
        return this.achievementStep;
    }

    public void setAchievementStep(String achievementStep) {
        this.achievementStep = achievementStep;
    }

    public String getAchievementFinishPercent() {
        return this.achievementFinishPercent;
    }

    public void setAchievementFinishPercent(String achievementFinishPercent) {
        this.achievementFinishPercent = achievementFinishPercent;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * Returns null, after printing the stack trace, when the text is not a valid JSON object.
     * optString turns missing keys into empty strings and non-string values into text, so
     * {"type":1} gives type "1".
     */
    public static AchievementParams parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            AchievementParams params = new AchievementParams();
            params.setType(object.optString("type"));
            params.setAchievementId(object.optString("achievementId"));
            params.setAchievementScore(object.optString("achievementScore"));
            params.setAchievementStep(object.optString("achievementStep"));
            params.setAchievementFinishPercent(object.optString("achievementFinishPercent"));

            // Must list exactly the keys read above; a key left out here would be both set as a
            // field and copied into the extras.
            String[] tags = new String[]{"type", "achievementId", "achievementScore", "achievementStep", "achievementFinishPercent"};

            // 非基础字段全部放入额外参数
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!Arrays.asList(tags).contains(key)) {
                    // Extras keep the raw JSON value, so nested objects, arrays and numbers are
                    // stored as they are rather than as strings; e.g. {"type":"2","boss":7} leaves
                    // the extras map holding boss with the number 7.
                    Object obj = object.get(key);
                    params.put(key, obj);
                }
            }
            return params;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString() {
        // The extras text follows the last field directly, with no separator before it.
        return "type:" + this.type + "/achievementId" + this.achievementId +
                "/achievementScore" + this.achievementScore + "/achievementStep" + this.achievementStep
                + "/achievementFinishPercent" + this.achievementFinishPercent + toMapString();
    }

    public void put(String key, Object value) {
        if (this.extraParamsMap == null)
            this.extraParamsMap = new HashMap<String, Object>();

        this.extraParamsMap.put(key, value);
    }

    public Object get(String key) {
        if (this.extraParamsMap == null)
            return null;
        return this.extraParamsMap.get(key);
    }

    private String toMapString() {
        if (this.extraParamsMap == null)
            return "";

        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, Object>> iterator = this.extraParamsMap.entrySet()
                .iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> next = iterator.next();
            String key = next.getKey();
            Object value = next.getValue();
            // Each extra becomes a key==value line; HashMap gives no order, so the lines may come
            // out in any order.
            sb.append(key + "==" + value + "\n");
        }
        return sb.toString();
    }
}
