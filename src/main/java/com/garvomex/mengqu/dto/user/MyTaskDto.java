/*
 * Converts a single task record into a MyTask model, copying its id, type, display text, point
 * figures and status flags, and converting the optional link data through TaskWebDto.transform.
 */
package com.garvomex.mengqu.dto.user;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.usercenter.MyTask;

public class MyTaskDto implements Mapper<MyTask>{
    private String id;
    private int type;
    private String image;
    private String name;
    private String description;
    private double totalPointAcquired;
    private double endPoint;
    private boolean canGetPoint;
    private double stepPoint;
    private boolean finished;
    private boolean hasLink;
    private TaskWebDto data;
    @Override
    public MyTask transform() {
        MyTask myTask = new MyTask();
        myTask.setId(id);
        myTask.setType(type);
        myTask.setImage(image);
        myTask.setName(name);
        myTask.setDescription(description);
        myTask.setTotalPointAcquired(totalPointAcquired);
        myTask.setEndPoint(endPoint);
        myTask.setCanGetPoint(canGetPoint);
        myTask.setStepPoint(stepPoint);
        myTask.setFinished(finished);
        myTask.setHasLink(hasLink);
        // Without data the model gets null rather than an empty TaskWeb; hasLink is copied
        // separately and is not checked against it.
        myTask.setData(data == null ? null : data.transform());

        return myTask;
    }
}
