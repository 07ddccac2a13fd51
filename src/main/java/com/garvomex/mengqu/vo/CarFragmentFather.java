package com.garvomex.mengqu.vo;

/**
 * 购物车页Parent需要传递的Bean类
 */

public class CarFragmentFather {
}
