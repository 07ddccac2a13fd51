package com.garvomex.mengqu.vo;

import java.io.Serializable;

/**
 * 评论区分类
 */

public class CommonBean implements Serializable{
}
