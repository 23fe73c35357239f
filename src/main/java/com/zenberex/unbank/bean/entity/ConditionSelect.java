/*
 * Pairs a filter name with a selection flag that lists toggle through setSelected; the name is a
 * public field.
 */
package com.zenberex.unbank.bean.entity;

/**
 * 报告筛选条件及其选中状态
 */
public class ConditionSelect {
	public String name;
	private boolean selected;

	public ConditionSelect(String name, boolean selected) {
		super();
		this.name = name;
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
