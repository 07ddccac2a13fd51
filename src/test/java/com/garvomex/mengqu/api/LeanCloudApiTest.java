/*
 * Checks that LeanCloudApi's static calls send the right parameters and hand each kind of cloud
 * reply to the right listener method. Each test first registers a reply or an error for one
 * function name on the CloudRule. It then calls the API with a listener that stores whatever
 * arrives in the shared field got. After calling settle, it reads the sent parameters from
 * lastCall and casts got to the type that path hands over. Registration has to come before the API
 * call, and settle before any assertion.
 */
package com.garvomex.mengqu.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.avos.avoscloud.AVException;
import com.garvomex.mengqu.model.Version;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.testing.CloudRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** LeanCloudApi against the cloud stand-in: what is sent, and how each kind of answer reaches the listener. */
@RunWith(RobolectricTestRunner.class)
public class LeanCloudApiTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * Holds whatever the last listener callback received. It is typed Object because the callbacks
     * deliver a Version, a list, a Boolean, a Map, an AVException or a String, and each test casts
     * it to the one it expects.
     */
    private Object got;

    @Test
    public void singleObjectIsMappedThroughItsDto() {
        cloud.function("check_version_update_v2",
                "{\"newVersionCode\":7,\"newVersionName\":\"1.7\",\"isForbiddenUpdate\":true}");
        LeanCloudApi.checkVersionUpdate(5, new LeanCloudApi.OnGetVersionUpdateInfoListener() {
            @Override
            public void onSuccess(Version version) {
                got = version;
            }

            @Override
            public void onError(String error) {
                got = error;
            }
        });
        cloud.settle();

        // The request and the reply are checked separately: 5 is the version code passed in, while
        // 7, "1.7" and the forbidden flag come only from the scripted reply.
        assertEquals(5, cloud.lastCall("check_version_update_v2").params.get("versionCode").getAsInt());
        Version version = (Version) got;
        assertEquals(7, version.getNewVersionCode());
        assertEquals("1.7", version.getNewVersionName());
        assertTrue(version.isForbiddenUpdate());
    }

    @Test
    public void listIsMappedEntryByEntry() {
        cloud.function("get_spu_list_by_second_sale_category_id_v2",
                "{\"spuDtoList\":[{\"spuId\":\"s1\",\"name\":\"杯子\",\"price\":12.5},{\"spuId\":\"s2\"}]}");
        LeanCloudApi.getSpuListBySecondSaleCategory("c2", new SpuListListener());
        cloud.settle();

        assertEquals("c2", cloud.lastCall("get_spu_list_by_second_sale_category_id_v2").params.get("id").getAsString());
        // The unchecked cast is needed because got is Object; SpuListListener stored the
        // List<SpuBrief> it was given.
        @SuppressWarnings("unchecked")
        List<SpuBrief> list = (List<SpuBrief>) got;
        assertEquals(2, list.size());
        assertEquals("杯子", list.get(0).getName());
        // A delta of 0 demands exactly the 12.5 written in the reply.
        assertEquals(12.5, list.get(0).getPrice(), 0);
        // The second entry carries nothing but spuId, so this shows that a sparse entry is still
        // mapped and kept in place.
        assertEquals("s2", list.get(1).getSpuId());
    }

    @Test
    public void booleanResultIsHandedOver() {
        // The reply body is the bare JSON literal true rather than an object.
        cloud.function("cloud_func_follow_in_user_v_3_0", "true");
        LeanCloudApi.followUser("u2", 1, new FollowListener());
        cloud.settle();

        JsonObject params = cloud.lastCall("cloud_func_follow_in_user_v_3_0").params;
        assertEquals("u2", params.get("userId").getAsString());
        assertEquals(1, params.get("flag").getAsInt());
        // The boolean reaches FollowListener.onSuccess and is boxed into got, so it is compared
        // with Boolean.TRUE.
        assertEquals(Boolean.TRUE, got);
    }

    @Test
    public void rawResultIsHandedOverUnconverted() {
        cloud.function("cloud_func_top_up_in_recommendation_v_4_0", "{\"orderString\":\"pay-me\"}");
        LeanCloudApi.rechargeQubi("q1", 6, 0, 60, "mengbi", "alipay", new LeanCloudApi.OnRechargeQubiListener() {
            @Override
            public void onSuccess(Object object) {
                got = object;
            }

            @Override
            public void onError(AVException e) {
                got = e;
            }
        });
        cloud.settle();

        JsonObject params = cloud.lastCall("cloud_func_top_up_in_recommendation_v_4_0").params;
        assertEquals("q1", params.get("id").getAsString());
        assertEquals("alipay", params.get("payMethod").getAsString());
        // onSuccess(Object) receives the reply without a DTO, here as a Map, so the key is read
        // straight from it.
        assertEquals("pay-me", ((Map<?, ?>) got).get("orderString"));
    }

    @Test
    public void errorReachesAnExceptionListenerAsTheException() {
        cloud.functionError("cloud_func_follow_in_user_v_3_0", 600, "not signed in");
        LeanCloudApi.followUser("u2", 1, new FollowListener());
        cloud.settle();

        // FollowListener's onError takes an AVException, so the code registered for the error
        // (600) arrives intact.
        assertEquals(600, ((AVException) got).getCode());
    }

    @Test
    public void errorReachesAMessageListenerAsTheMessage() {
        cloud.functionError("get_spu_list_by_second_sale_category_id_v2", 1, "no such category");
        LeanCloudApi.getSpuListBySecondSaleCategory("c9", new SpuListListener());
        cloud.settle();

        // SpuListListener's onError takes a String, so only the message text arrives, not the
        // code.
        assertEquals("no such category", got);
    }

    private class SpuListListener implements LeanCloudApi.OnGetSpuListByCategoryIdListener {
        @Override
        public void onSuccess(List<SpuBrief> spuList) {
            got = spuList;
        }

        @Override
        public void onError(String errorMsg) {
            got = errorMsg;
        }
    }

    private class FollowListener implements LeanCloudApi.OnFollowUserListener {
        @Override
        public void onSuccess(boolean success) {
            got = success;
        }

        @Override
        public void onError(AVException e) {
            got = e;
        }
    }
}
