/*
 * Value object pairing a context string with a boolean flag; equals and hashCode are both built
 * from the same two fields, so equal tags hash alike.
 */
package com.zenberex.unbank.bean.entity;

public class Tag {

	private String context;
	private boolean flag;

	public Tag() {

	}

	public Tag(String context, boolean flag) {
		super();
		this.context = context;
		this.flag = flag;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		Tag other = (Tag) obj;
		// Null-safe comparison: two null contexts count as equal, while a null and a non-null
		// context never do.
		if (context == null) {
			if (other.context != null) {
				return false;
			}
		} else if (!context.equals(other.context)) {
			return false;
		}
		if (flag != other.flag) {
			return false;
		}
		return true;
	}

	public String getContext() {
		return context;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((context == null) ? 0 : context.hashCode());
		// 1231 and 1237 match Boolean.hashCode for true and false. For context null and flag true,
		// the result is 31*(31*1+0)+1231 = 2192.
		result = prime * result + (flag ? 1231 : 1237);
		return result;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	@Override
	public String toString() {
		return "Tag [context=" + context + ", flag=" + flag + "]";
	}

}
