/*
 * Serializable record of a user id, a document id and a collectdate string. equals and hashCode
 * cover all three, so duplicate records collapse to one in hash sets and as map keys.
 */
package com.zenberex.unbank.bean.entity;

import java.io.Serializable;

public class UpdateStow  implements Serializable{
	public int userId;
	public int docId;
	public String collectdate;
	
	public UpdateStow(){
		
	}
	
	public UpdateStow(int userId, int docId, String collectdate) {
		super();
		this.userId = userId;
		this.docId = docId;
		this.collectdate = collectdate;
	}

	@Override
	public boolean equals(Object o) {
		if(this==o){
			return true;
		}
		if(o==null){
			return false;
		}
		if(getClass()!=o.getClass()){
			return false;
		}
		UpdateStow other = (UpdateStow)o;
		// A null collectdate equals only another null; non-null dates are compared as exact
		// strings, so the same date written in different formats counts as different.
		if(collectdate==null){
			if(other.collectdate!=null){
				return false;
			}
		}else if(!collectdate.equals(other.collectdate)){
			return false;
		}
		if(docId!=other.docId){
			return false;
		}else if(userId!=other.userId){
			return false;
		}
		return true;
	}

	public String getCollectdate() {
		return collectdate;
	}

	public int getDocId() {
		return docId;
	}

	public int getUserId() {
		return userId;
	}

	@Override
	public int hashCode() {
		final int prime = 31;		
		int result = 1;
		// Example: collectdate null, docId 5 and userId 7 give 31, then 31*31+5 = 966, then
		// 31*966+7 = 29953.
		result = prime*result+((collectdate==null)?0:collectdate.hashCode());
		result=prime*result+docId;
		result=prime*result+userId;
		return result;
	}

	/**
	 * Setters change fields that hashCode uses, so changing one while the object sits in a HashSet
	 * or serves as a HashMap key leaves it unfindable.
	 */
	public void setCollectdate(String collectdate) {
		this.collectdate = collectdate;
	}

	public void setDocId(int docId) {
		this.docId = docId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "UpdateStow [userId=" + userId + ", docId=" + docId
				+ ", collectdate=" + collectdate + "]";
	}
	
	
}
