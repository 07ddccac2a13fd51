package com.garvomex.mengqu.dto.mapper;

/**
 * 通用接口/泛型： 方法用于将Dto对象转为真正的Entity
 */
public interface Mapper<T> {
    /** 根据实现类的对象，创建出对应的Entity类，
     * 并设置好Entity类的属性
     */
    T transform();
}
