package com.garvomex.mengqu.service;

/**
 * 验证码/支付倒计时的消息类型。
 * The order fragments' handlers show each tick's text (message what 1001) and re-enable their button
 * when the countdown reports its end; both names below are that end message.
 */
public class RegisterCodeTimer {

    /** 倒计时结束 */
    public static final int END_RUNNING = 1002;
    public static final int FINISHED = END_RUNNING;
}
