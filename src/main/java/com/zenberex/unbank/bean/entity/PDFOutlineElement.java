/*
 * Holds one node of a flattened outline tree: nodes point upward through a parent id instead of
 * holding their children, and level sets how deep the row is indented. Id, title, parent and the
 * child flag are fixed at construction and have only getters. Level, expanded and selected have
 * setters, so a list can open, close or pick nodes in place.
 */
package com.zenberex.unbank.bean.entity;

/**
 * 树形目录的一项：parent 为上级项的 id，level 为缩进层级
 */
public class PDFOutlineElement {
	private String id;
	private String outlineTitle;
	private boolean mhasParent;
	private boolean mhasChild;
	private String parent;
	private int level;
	private boolean expanded;
	private boolean selected;

	public PDFOutlineElement(String id, String outlineTitle, boolean mhasParent, boolean mhasChild, String parent, int level,
			boolean expanded, boolean selected) {
		super();
		this.id = id;
		this.outlineTitle = outlineTitle;
		this.mhasParent = mhasParent;
		this.mhasChild = mhasChild;
		this.parent = parent;
		this.level = level;
		this.expanded = expanded;
		this.selected = selected;
	}

	public String getId() {
		return id;
	}

	public String getOutlineTitle() {
		return outlineTitle;
	}

	public String getParent() {
		return parent;
	}

	public boolean isMhasChild() {
		return mhasChild;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
