/*
 * Lists the two user roles, each with a fixed integer code that Mapping writes onto User records.
 */
package com.manager.sport.ua.entity.type;

public enum RoleType {
	COACH(1),
	ATHLETE(2);
	
	private int value;
	
	private RoleType(int value)
	{
		this.value = value;
	}
	
	public int getIntValue()
	{
		return value;
	}
	
	public String getStringValue()
	{
		return this.toString();
	}

}
