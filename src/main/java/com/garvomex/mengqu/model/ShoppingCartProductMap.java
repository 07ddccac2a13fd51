/*
 * Exposes three fields of a stored AVObject as typed accessors, each reading or writing the value
 * under its own string key.
 */
package com.garvomex.mengqu.model;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

import java.io.Serializable;

/**
 * Binds this subclass to the stored class named ShoppingCartProductMap.
 */
@AVClassName("ShoppingCartProductMap")
public class ShoppingCartProductMap extends AVObject implements Serializable {

	//是否被选中
	public boolean getSelectState(){
		return getBoolean("selectState");
	}

	public void setSelectState(boolean b){
		put("selectState", b);
	}

	//状态
	public int getState(){
		return getInt("state");
	}

	public void setState(int i){
		put("state", i);
	}

	//数量
	public int getCount(){
		return getInt("count");
	}

	public void setCount(int i){
		put("count", i);
	}




}
