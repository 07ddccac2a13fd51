/*
 * Copies a task link's destination and href strings onto a TaskWeb model; MyTaskDto calls this for
 * its optional data.
 */
package com.garvomex.mengqu.dto.user;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.usercenter.TaskWeb;

public class TaskWebDto implements Mapper<TaskWeb>{
    private String destination;
    private String href;
    @Override
    public TaskWeb transform() {
        TaskWeb taskWeb = new TaskWeb();
        taskWeb.setDestination(destination);
        taskWeb.setHref(href);
        return taskWeb;
    }
}
