/*
 * Wraps the list of order items awaiting a comment and converts it into SubmitCommentOrder models,
 * one per entry in input order, through each SubmitCommentOrdertDto's transform.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.comment.SubmitCommentOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * 待评论订单列表对应dto
 */

public class SubmitCommentListDto implements Mapper<List<SubmitCommentOrder>> {
    List<SubmitCommentOrdertDto> submit_comment_dto_list;

    @Override
    public List<SubmitCommentOrder> transform() {
        List<SubmitCommentOrder> submit_comment_list = new ArrayList<>();
        // A null list gives an empty result, but the entries themselves must be non-null.
        for (SubmitCommentOrdertDto submit_comment_dto : submit_comment_dto_list == null
                ? new ArrayList<SubmitCommentOrdertDto>() : submit_comment_dto_list) {
            submit_comment_list.add(submit_comment_dto.transform());
        }
        return submit_comment_list;
    }
}
