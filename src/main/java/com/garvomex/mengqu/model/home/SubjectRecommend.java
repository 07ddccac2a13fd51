/*
 * Names a group of Subject items and carries them as one list; the list is null until set and
 * shared by reference with the caller.
 */
package com.garvomex.mengqu.model.home;

import com.garvomex.mengqu.model.subject.Subject;

import java.io.Serializable;
import java.util.List;

public class SubjectRecommend implements Serializable {
    private String name;
    private List<Subject> subjectList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Subject> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<Subject> subjectList) {
        this.subjectList = subjectList;
    }
}
