/*
 * Holds one purchase request: product, price, quantity, order and channel identifiers, currency
 * details, pass-through text, a RoleParams for the buyer's role, and two maps of extra values.
 * Several getters replace a null field with "" (and money with "0"), while the others hand back
 * whatever was set, null included. put and get share extraParamsMap with the map setters, and
 * toString prints every field, the role and then the extras; orderIdJsonString builds a small JSON
 * of payWay and orderId.
 */
package com.meltevia.integrate.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class PayParams implements Serializable {

    //角色信息
    private RoleParams roleParams;

    //道具ID
    private String productId;

    //道具名
    private String productName;

    //道具价格
    private String money;

    //道具数量
    private int count;

    //订单号
    private String orderId;

    //游戏额外信息
    private String gameExInfo;

    //游戏方透传参数
    private String oExInfo;

    //支付方式
    private int payWay;

    //交易ID
    private String transactionId;

    //渠道订单号
    private String channelOrderId;

    //货币类型
    private String coinType;

    //游戏币
    private int gameCoin;

    /**
     * Plain int with no defaulting, 0 when unset; toString prints it but the class does nothing
     * else with it.
     */
    private int showCoin;

    private String gameOrderId;

    //虚拟币类型
    private String virtualCoinType;

    //渠道商品ID
    private String channelProductId;

    private String channelProductType;

    //商品描述
    private String productDesc;

    /**
     * Created by the first put if still null, or replaced wholesale by setExtraParamsMap; the
     * getter returns this map itself, so changes made through it show up in get and toString.
     */
    private Map<String, Object> extraParamsMap;
    /**
     * Separate from extraParamsMap: put, get and toString never touch it, so it is reached only
     * through its getter and setter.
     */
    private Map<String, Object> channelExtraParamsMap;
    /**
     * A flag distinct from the gameCoin amount; false until setIsGameCoin is called.
     */
    private boolean isGameCoin;

    public RoleParams getRoleParams() {
        return this.roleParams;
    }

    public void setRoleParams(RoleParams roleParams) {
        this.roleParams = roleParams;
    }

    public String getVirtualCoinType() {
        return this.virtualCoinType == null ? "" : virtualCoinType;
    }

    public void setVirtualCoinType(String virtualCoinType) {
        this.virtualCoinType = virtualCoinType;
    }

    public int getPayWay() {
        return this.payWay;
    }

    public void setPayWay(int payWay) {
        // payWay is also written out by orderIdJsonString, as 0 when never set.
        this.payWay = payWay;
    }

    public String getOrderId() {
        return this.orderId == null ? "" : orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductId() {
        return productId == null ? "" : productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return this.productName == null ? "" : productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getMoney() {
        // An unset price reads as "0" rather than "", so callers get numeric text; a price
        // explicitly set to "" is still returned as "".
        return this.money == null ? "0" : money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getCount() {
        // count is an int and defaults to 0; nothing here checks that it is positive.
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getoExInfo() {
        return oExInfo == null ? "" : oExInfo;
    }

    public void setoExInfo(String oExInfo) {
        this.oExInfo = oExInfo;
    }

    public int getShowCoin() {
        return this.showCoin;
    }

    public void setShowCoin(int showCoin) {
        this.showCoin = showCoin;
    }

    public String getGameExInfo() {
        // Unlike most string getters here, this one and those for channelProductType, gameOrderId,
        // transactionId and channelOrderId return null when unset.
        return this.gameExInfo;
    }

    public void setGameExInfo(String gameExInfo) {
        this.gameExInfo = gameExInfo;
    }

    public String getCoinType() {
        return this.coinType == null ? "" : coinType;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public String getChannelProductId() {
        return this.channelProductId == null ? "" : channelProductId;
    }

    public void setChannelProductId(String channelProductId) {
        this.channelProductId = channelProductId;
    }

    public String getChannelProductType() {
        return this.channelProductType;
    }

    public void setChannelProductType(String channelProductType) {
        this.channelProductType = channelProductType;
    }

    public String getProductDesc() {
        return this.productDesc == null ? "" : productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getGameCoin() {
        return gameCoin;
    }

    public void setGameCoin(int gameCoin) {
        this.gameCoin = gameCoin;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public Map<String, Object> getExtraParamsMap() {
        return this.extraParamsMap;
    }

    /**
     * Replaces the map that put and get use; passing null makes get return null again until the
     * next put creates a new map.
     */
    public void setExtraParamsMap(Map<String, Object> extraParamsMap) {
        this.extraParamsMap = extraParamsMap;
    }

    public Map<String, Object> getChannelExtraParamsMap() {
        return this.channelExtraParamsMap;
    }

    public void setChannelExtraParamsMap(Map<String, Object> channelExtraParamsMap) {
        this.channelExtraParamsMap = channelExtraParamsMap;
    }

    public boolean isGameCoin() {
        return this.isGameCoin;
    }

    public void setIsGameCoin(boolean isGameCoin) {
        this.isGameCoin = isGameCoin;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getChannelOrderId() {
        return channelOrderId;
    }

    public void setChannelOrderId(String channelOrderId) {
        this.channelOrderId = channelOrderId;
    }

    /**
     * Lazily creates a HashMap, so the first put on a fresh object allocates it; a repeated key
     * overwrites its earlier value.
     */
    public void put(String key, Object value) {
        if (this.extraParamsMap == null) {
            this.extraParamsMap = new HashMap<>();
        }
        this.extraParamsMap.put(key, value);
    }

    public Object get(String key) {
        if (this.extraParamsMap == null) {
            return null;
        }

        return this.extraParamsMap.get(key);
    }

    private String toMapString() {
        if (this.extraParamsMap == null) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();

        Iterator<Map.Entry<String, Object>> iterator = this.extraParamsMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> next = iterator.next();
            String key = next.getKey();
            Object value = next.getValue();
            // Each entry becomes key==value followed by a newline, in HashMap iteration order.
            stringBuilder.append(key).append("==").append(value).append("\n");
        }
        return stringBuilder.toString();

    }

    @Override
    public String toString() {
        // Prints raw fields, so unset strings appear as null here even when their getters would
        // return "" or "0"; roleParams must be set, since its toString is called directly.
        return "orderId == " + this.orderId + "\n" +
                "productId == " + this.productId + "\n" +
                "productName == " + this.productName + "\n" +
                "money == " + this.money + "\n" +
                "count == " + this.count + "\n" +
                "oExInfo == " + this.oExInfo + "\n" +
                "coinType == " + this.coinType + "\n" +
                "showCoin == " + this.showCoin + "\n" +
                "gameExInfo == " + this.gameExInfo + "\n" +
                "payWay == " + this.payWay + "\n" +
                "transactionId == " + this.transactionId + "\n" +
                "channelOrderId == " + this.channelOrderId + "\n" +
                "virtualCoinType == " + this.virtualCoinType + "\n" +
                "channelProductId == " + this.channelProductId + "\n" +
                "channelProductType == " + this.channelProductType + "\n" +
                "productDesc == " + this.productDesc + "\n" +
                "roleParams :\n" + this.roleParams.toString() + "\n" +
                toMapString();
    }

    /**
     * With payWay 2 and orderId "A1" this yields a JSON object holding payWay 2 and orderId "A1";
     * with orderId null, JSONObject.put removes the key and only payWay remains. Any exception is
     * printed and null is returned.
     */
    public String orderIdJsonString() {
        JSONObject object = new JSONObject();
        try {
            object.put("payWay", this.payWay);
            object.put("orderId", this.orderId);
            return object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
