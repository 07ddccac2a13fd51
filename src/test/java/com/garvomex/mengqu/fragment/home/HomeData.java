/*
 * Builds JSON strings for the fake cloud's answers to the mall home functions by plain
 * concatenation with no escaping, so ids and names must hold no quotes or backslashes. spu gives
 * one product and spus six of them. recommend wraps those six under a titled block, and discount
 * gives one flash sale with one sku and a chosen end time. homepage nests all of these into the
 * full homepage answer. Tests build variants by string replacement, which relies on each builder
 * returning the same text for the same arguments.
 */
package com.garvomex.mengqu.fragment.home;

/** Cloud answers for the mall home screens, in the shapes their DTOs read. */
public final class HomeData {
    /**
     * Holds only static builders, so it is never instantiated.
     */
    private HomeData() {
    }

    public static String spu(String id, String name, double price) {
        // Image and description derive from id and name. For example, spu3 points at spu3.png.
        // price is a double, so 399 is written as 399.0.
        return "{\"spuId\":\"" + id + "\",\"shopId\":\"shop1\",\"imageUrl\":\"https://img.example/" + id + ".png\","
                + "\"name\":\"" + name + "\",\"briefDescription\":\"" + name + "简介\",\"price\":" + price + "}";
    }

    /** Six products, enough for every home row (the new-product grid shows six). */
    public static String spus() {
        // Order matters: tests pick rows by position, so position 2 is spu3.
        return "[" + spu("spu1", "初音未来 手办", 399) + "," + spu("spu2", "皮卡丘 公仔", 89) + ","
                + spu("spu3", "路飞 景品", 129) + "," + spu("spu4", "徽章套装", 59) + ","
                + spu("spu5", "火影 卫衣", 199) + "," + spu("spu6", "龙猫 马克杯", 49) + "]";
    }

    public static String recommend(String id, String name) {
        // Every recommend block embeds the same six products from spus(), under its own id and
        // name.
        return "{\"id\":\"" + id + "\",\"code\":\"D\",\"name\":\"" + name + "\",\"imageUrl\":\"https://img.example/" + id
                + ".png\",\"spuDtoList\":" + spus() + "}";
    }

    public static String discount(long endTimeSeconds) {
        // endTime is taken in seconds and startTime is fixed at 0; the single sku is spu1 at 299
        // down from 399.
        return "{\"id\":\"discount1\",\"name\":\"限时秒杀\",\"code\":\"C\",\"imageUrl\":\"https://img.example/d.png\","
                + "\"shareImageUrl\":\"https://img.example/d.png\",\"description\":\"每日秒杀\",\"startTime\":0,"
                + "\"endTime\":" + endTimeSeconds + ",\"discountSkuDtoList\":[{\"skuId\":\"sku1\",\"spuId\":\"spu1\","
                + "\"name\":\"初音未来 手办\",\"briefDescription\":\"秒杀款\",\"imageUrl\":\"https://img.example/spu1.png\","
                + "\"price\":399,\"discountPrice\":299,\"stockCount\":\"5\",\"sumCount\":\"20\"}]}";
    }

    /** The answer of cloud_func_get_homepage_recommend_data_v3. */
    public static String homepage() {
        // The banner points at discount1. The flash sale uses the default end time, whose exact
        // text sale() in the mall tests searches for and swaps.
        return "{\"bannerDtoList\":[{\"data\":{\"id\":\"discount1\",\"code\":\"C\"},\"imageUrl\":\"https://img.example/b.png\"}],"
                + "\"firstLevelRecommendDtoList\":[{\"id\":\"cate1\",\"name\":\"手办\",\"imageUrl\":\"https://img.example/c1.png\"},"
                + "{\"id\":\"cate2\",\"name\":\"毛绒\",\"imageUrl\":\"https://img.example/c2.png\"}],"
                + "\"hotSaleRecommendDto\":" + recommend("recommend1", "精选好物") + ","
                + "\"newProductRecommendDto\":" + recommend("recommend2", "新品首发") + ","
                + "\"discountRecommendDto\":" + discount(4102444800L) + ","
                + "\"bigMarketPlaceDtoList\":[" + recommend("activity1", "二次元专场") + "],"
                + "\"smallMarketPlaceDtoList\":[" + recommend("activity2", "萌宠小物") + "]}";
    }
}
