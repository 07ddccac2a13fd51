/*
 * Tests drive the circle member screen under Robolectric against stubbed cloud functions. Each
 * test signs in, stubs the member-list function with JSON records built by member, starts the
 * activity for circle "c1" and keeps its recycler view. Searching goes through the keyboard's
 * search action on the search box. Owner actions go through a row's manage icon and then the most
 * recent popup. Assertions check both the parameters recorded for each cloud call and the rows the
 * adapter holds afterwards.
 */
package com.garvomex.mengqu.activity.social.circle;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.testing.CloudRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A circle's member list: listing, searching, and what the owner can do with a member. */
@RunWith(RobolectricTestRunner.class)
public class CircleMemberActivityTest {
    /**
     * Name of the cloud function that returns the member list; open stubs it, and the first test
     * reads the "id" sent to it.
     */
    private static final String MEMBERS = "cloud_func_circle_member_in_circle_v_3_1_0";

    @Rule
    public CloudRule cloud = new CloudRule();

    /**
     * Built from the rule instance, so every screen action and every stubbed reply share one
     * recorded cloud.
     */
    private final Screen screen = new Screen(cloud);
    private RecyclerView list;

    /**
     * Only id, nickname, role and loginrole vary, and the other fields are fixed; for example,
     * member("u8", "Bob", 0, 0) gives {"id":"u8","nickname":"Bob","role":0,"loginrole":0,...}.
     * CircleStarListActivityTest reuses it for its star records.
     */
    static String member(String id, String nickname, int role, int loginRole) {
        return "{\"id\":\"" + id + "\",\"nickname\":\"" + nickname + "\",\"role\":" + role + ",\"loginrole\":" + loginRole
                + ",\"activePoint\":9,\"numberOfUgc\":2,\"createdAt\":1500000000}";
    }

    /**
     * The stub is registered before the activity starts because the member list is requested while
     * opening, and the tests read that call right after open returns.
     */
    private void open(String... members) {
        screen.signIn();
        // The records are joined with commas into the userDtoList array, so three records become a
        // three-element array and no records become "[]".
        cloud.function(MEMBERS, "{\"userDtoList\":[" + String.join(",", members) + "]}");
        CircleMemberActivity.start(screen.caller(), "c1");
        list = screen.open(CircleMemberActivity.class).findViewById(R.id.memberRecyclerView);
    }

    /**
     * Reads the nickname shown in the row the adapter currently binds at that position, so it
     * reflects removals and search results.
     */
    private String nickname(int position) {
        return ((TextView) screen.row(list, position).findViewById(R.id.nickname_tv)).getText().toString();
    }

    @Test
    public void listsTheMembersAndSearchesThem() {
        // Ann has role 3 and sits at row 0, which is the row whose role label is checked below.
        open(member("u9", "Ann", 3, 0), member("u8", "Bob", 0, 0));

        assertEquals("c1", cloud.lastCall(MEMBERS).params.get("id").getAsString());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("圈主", ((TextView) screen.row(list, 0).findViewById(R.id.role_label_tv)).getText().toString());

        // The search reply holds only Bob, so the adapter is expected to go from 2 rows to 1 and
        // replace the full list rather than append to it.
        cloud.function("cloud_func_search_circle_user_in_user_circle_v_3_0", "{\"userDtoList\":[" + member("u8", "Bob", 0, 0) + "]}");
        EditText search = list.getRootView().findViewById(R.id.mCetSearchBox);
        search.setText("Bob");
        // Sending IME_ACTION_SEARCH is what triggers the search call; setting the text alone is
        // not what these assertions rely on.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        screen.settle();

        JsonObject params = cloud.lastCall("cloud_func_search_circle_user_in_user_circle_v_3_0").params;
        assertEquals("c1", params.get("id").getAsString());
        assertEquals("Bob", params.get("searchText").getAsString());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Bob", nickname(0));
    }

    @Test
    public void ownerRemovesAMember() {
        // Both records carry loginrole 3, the value these owner tests use so that the manage menu
        // offers removal.
        open(member("u9", "Ann", 0, 3), member("u8", "Bob", 0, 3));
        // Deletion answers true, after which the removed row is expected to disappear locally
        // without refetching: 2 rows drop to 1, and Bob moves up to row 0.
        cloud.function("cloud_func_manager_delete_user_in_circle_v_3_1_0", "true");

        screen.click(screen.row(list, 0).findViewById(R.id.manage_iv));
        screen.click(Screen.latestPopup().findViewById(R.id.circle_member_remove));

        JsonObject params = cloud.lastCall("cloud_func_manager_delete_user_in_circle_v_3_1_0").params;
        assertEquals("c1", params.get("circleId").getAsString());
        assertEquals("u9", params.get("userId").getAsString());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Bob", nickname(0));
    }

    @Test
    public void ownerRemovesTwoMembersInTurn() {
        // Removing row 0 twice takes Ann and then Bob, so the last delete must carry u8 and only
        // Cy is left; the second removal must act on the row now at position 0, not on a stale
        // one.
        open(member("u9", "Ann", 0, 3), member("u8", "Bob", 0, 3), member("u7", "Cy", 0, 3));
        cloud.function("cloud_func_manager_delete_user_in_circle_v_3_1_0", "true");

        screen.click(screen.row(list, 0).findViewById(R.id.manage_iv));
        screen.click(Screen.latestPopup().findViewById(R.id.circle_member_remove));
        screen.click(screen.row(list, 0).findViewById(R.id.manage_iv));
        screen.click(Screen.latestPopup().findViewById(R.id.circle_member_remove));

        assertEquals("u8", cloud.lastCall("cloud_func_manager_delete_user_in_circle_v_3_1_0").params.get("userId").getAsString());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Cy", nickname(0));
    }

    @Test
    public void ownerInvitesOnlyThoseNotYetAdministrators() {
        // Ann has role 2, for whom the invite entry must be hidden; Bob has role 0 and must get
        // it.
        open(member("u9", "Ann", 2, 3), member("u8", "Bob", 0, 3));
        cloud.function("cloud_func_invite_user_to_be_manager_in_circle_v_3_1_0", "{\"circleId\":\"c1\",\"sysMsgId\":\"s1\"}");

        screen.click(screen.row(list, 0).findViewById(R.id.manage_iv));
        View adminMenu = Screen.latestPopup();
        assertEquals(View.GONE, adminMenu.findViewById(R.id.circle_member_invite_administrator).getVisibility());
        // The first menu is closed with cancel before Bob's manage icon is tapped, so latestPopup
        // then returns Bob's menu.
        screen.click(adminMenu.findViewById(R.id.circle_member_cancel));

        screen.click(screen.row(list, 1).findViewById(R.id.manage_iv));
        screen.click(Screen.latestPopup().findViewById(R.id.circle_member_invite_administrator));

        JsonObject params = cloud.lastCall("cloud_func_invite_user_to_be_manager_in_circle_v_3_1_0").params;
        assertEquals("c1", params.get("circleId").getAsString());
        assertEquals("u8", params.get("userId").getAsString());
    }
}
