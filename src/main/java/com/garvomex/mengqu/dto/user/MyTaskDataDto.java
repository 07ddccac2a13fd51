/*
 * Builds a MyTaskData model from a task summary record: point, active-day count, Siging flag and
 * draw fields are copied, and the nested task list is converted one task at a time through
 * MyTaskDto.transform.
 */
package com.garvomex.mengqu.dto.user;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.usercenter.MyTask;
import com.garvomex.mengqu.model.usercenter.MyTaskData;

import java.util.ArrayList;
import java.util.List;

public class MyTaskDataDto implements Mapper<MyTaskData>{
    private double point;
    private int activeDay;
    private boolean isSiging;
    private boolean drawQualified;
    private String drawImage;
    private List<MyTaskDto> taskDtoList;
    @Override
    public MyTaskData transform() {
        MyTaskData myTaskData = new MyTaskData();
        myTaskData.setPoint(point);
        myTaskData.setActiveDay(activeDay);
        myTaskData.setSiging(isSiging);
        myTaskData.setDrawQualified(drawQualified);
        myTaskData.setDrawImage(drawImage);

        // A null task list becomes an empty list, so the model's task list is never null; null
        // elements are not guarded and would throw.
        List<MyTaskDto> myTaskDtos = taskDtoList == null ? new ArrayList<MyTaskDto>() : taskDtoList;
        List<MyTask> tasks = new ArrayList<>();
        for (MyTaskDto myTaskDto : myTaskDtos) {
            tasks.add(myTaskDto.transform());
        }
        myTaskData.setTaskList(tasks);

        return myTaskData;
    }
}
