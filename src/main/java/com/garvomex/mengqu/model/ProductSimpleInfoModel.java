/*
 * Holds a product's id, name, price, poster URL, description and two counts. It matches the cart
 * item model field for field, except that price is a Number.
 */
package com.garvomex.mengqu.model;

import java.io.Serializable;

/**
 * 最小化商品实体类，用于简短显示商品
 */
public class ProductSimpleInfoModel implements Serializable {
	public ProductSimpleInfoModel(){

	}

	/**
	 * Assigns fields directly, skipping the setters, and leaves sumCount and limitCount at 0.
	 */
	public ProductSimpleInfoModel(String id, String name, Number price, String mainPosterUrl, String describe) {
		this.id = id;
		this.name = name;
		this.price = price;
		this.mainPosterUrl = mainPosterUrl;
		this.describe = describe;
	}

	/**
	 * Unlike the five-argument form, this goes through each setter, so the two constructors
	 * diverge if a setter gains logic.
	 */
	public ProductSimpleInfoModel(String id, String name, Number price, String mainPosterUrl, String describe, int sum, int limit) {
		this.setId(id);
		this.setName(name);
		this.setPrice(price);
		this.setMainPosterUrl(mainPosterUrl);
		this.setDescribe(describe);
		this.setSumCount(sum);
		this.setLimitCount(limit);
	}

	/**
	 * Declared after the constructors, which Java allows; any initializer added here would still
	 * run before either constructor body.
	 */
	private String id;
	private String name;
	/**
	 * A Number can hold an Integer or a Double, so readers convert with a method such as
	 * doubleValue rather than casting to one type.
	 */
	private Number price;
	private String mainPosterUrl;
	private String describe;
	private int sumCount;
	private int limitCount;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Number getPrice() {
		return price;
	}

	public void setPrice(Number price) {
		this.price = price;
	}

	public String getMainPosterUrl() {
		return mainPosterUrl;
	}

	public void setMainPosterUrl(String mainPosterUrl) {
		this.mainPosterUrl = mainPosterUrl;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public int getSumCount() {
		return sumCount;
	}

	public void setSumCount(int sumCount) {
		this.sumCount = sumCount;
	}

	public int getLimitCount() {
		return limitCount;
	}

	public void setLimitCount(int limitCount) {
		this.limitCount = limitCount;
	}
}
