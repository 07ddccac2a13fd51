/*
 * Builds a UserWork model from a user profile record: counts, identity fields and flags are copied
 * directly, and the nested ugcs list is converted element by element into Work models through
 * WorkDto.transform.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.socialcontact.UserWork;
import com.garvomex.mengqu.model.socialcontact.Work;

import java.util.ArrayList;
import java.util.List;

public class UserWorkDto implements Mapper<UserWork>{
    private int followedCount;
    private int followerCount;
    private int thumbCount;
    private int ugcCount;
    private String id;
    private String nickname;
    private String avatar;
    private double mengbi;
    private boolean isSelf;
    private boolean isFollowed;
    private List<WorkDto> ugcs;


    @Override
    public UserWork transform() {

        UserWork userWork =  new UserWork();
        userWork.setFollowedCount(followedCount);
        userWork.setFollowerCount(followerCount);
        userWork.setThumbCount(thumbCount);
        userWork.setUgcCount(ugcCount);
        userWork.setId(id);
        userWork.setNickname(nickname);
        userWork.setAvatar(avatar);
        userWork.setMengbi(mengbi);
        userWork.setSelf(isSelf);
        userWork.setFollowed(isFollowed);
        // A null ugcs list becomes an empty list, so the model gets an empty work list instead of
        // null.
        List<WorkDto> ugcsDtos = ugcs == null ? new ArrayList<WorkDto>() : ugcs;
        List<Work> workList = new ArrayList<>();
        for (WorkDto workDto : ugcsDtos) {
            // Null entries stay as null slots rather than being dropped: three entries with the
            // second null give three items, the middle one null.
            workList.add(workDto == null ? null : workDto.transform());
        }
        userWork.setWorkList(workList);

        return userWork;
    }
}
