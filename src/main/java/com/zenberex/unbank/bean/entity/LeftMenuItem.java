/*
 * Bean whose private fields are reached only through getters and setters: a boxed Integer id, two
 * int values imgResOff and imgResOn, and an int num.
 */
package com.zenberex.unbank.bean.entity;

public class LeftMenuItem{
	
	/**
	 * Boxed so it can be null; the no-argument constructor leaves it null, and unboxing getId()
	 * into an int at that point throws NullPointerException.
	 */
	private Integer id;
	private int imgResOff;
	private int imgResOn;
	private int num;
	
	public LeftMenuItem(){
		
	}

	public LeftMenuItem(Integer id, int imgResOff, int imgResOn, int num) {
		super();
		this.id = id;
		this.imgResOff = imgResOff;
		this.imgResOn = imgResOn;
		this.num = num;
	}

	public Integer getId() {
		return id;
	}

	public int getImgResOff() {
		return imgResOff;
	}

	public int getImgResOn() {
		return imgResOn;
	}

	public int getNum() {
		return num;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setImgResOff(int imgResOff) {
		this.imgResOff = imgResOff;
	}

	public void setImgResOn(int imgResOn) {
		this.imgResOn = imgResOn;
	}

	public void setNum(int num) {
		this.num = num;
	}

	@Override
	public String toString() {
		return "LeftMenuItem [id=" + id + ", imgResOff=" + imgResOff
				+ ", imgResOn=" + imgResOn + ", num=" + num + "]";
	}
	
	
}
