/*
 * Serializable holder for an image: an int height, an int in the field named weight and a url
 * string, all set by its sole constructor and printed by toString.
 */
package com.zenberex.unbank.bean.entity;

import java.io.Serializable;

public class Image implements Serializable{
	private static final long serialVersionUID = -6889660025341148368L;
	public int height;
	public int weight;
	public String url;
	
	public Image(int height, int weight, String url) {
		super();
		this.height = height;
		this.weight = weight;
		this.url = url;
	}

	@Override
	public String toString() {
		return "Image [height=" + height + ", weight=" + weight + ", url="
				+ url + "]";
	}
	
}
