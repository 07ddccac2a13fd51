/*
 * Holds one cart line: product id, name, price, poster URL, description and two counts. Each is
 * read and written through plain accessors, and the whole object is Serializable.
 */
package com.garvomex.mengqu.model;

import java.io.Serializable;

/**
 * 购物车item内容
 */
public class ProductCartItemModel implements Serializable {

	private String id;
	private String name;
	/**
	 * A boxed Double, so it can be null, as it is after the no-argument constructor; unboxing it
	 * then throws NullPointerException.
	 */
	private Double price;
	private String mainPosterUrl;
	private String describe;
	private int sumCount;
	private int limitCount;


	public ProductCartItemModel(){

	}

	/**
	 * Routes every value through its setter, so any check later added to a setter also applies
	 * here; sum and limit land in sumCount and limitCount.
	 */
	public ProductCartItemModel(String id, String name, Double price, String mainPosterUrl, String describe, int sum, int limit) {
		this.setId(id);
		this.setName(name);
		this.setPrice(price);
		this.setMainPosterUrl(mainPosterUrl);
		this.setDescribe(describe);
		this.setSumCount(sum);
		this.setLimitCount(limit);
	}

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

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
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
