package com.Sdk.Vo;

/**
 * 游戏自家商品信息
 */
public class AppProductInfo {
    /**
     * 产品编码
     */
    public String product_code;
    /**
     * 产品名称
     */
    public String name;
    /**
     * 产品介绍
     */
    public String introduction;
    /**
     * 产品类型
     */
    public int product_type;
    /**
     * 价格
     */
    public int price;
    /**
     * 到期时间
     */
    public String expire_time;
}
