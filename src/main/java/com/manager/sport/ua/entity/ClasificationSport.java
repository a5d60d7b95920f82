/*
 * Lombok data holder for km, time, position and category position.
 */
package com.manager.sport.ua.entity;

import lombok.Data;

@Data
public class ClasificationSport {
	
	private Integer km;
	private Long time;
	private Integer position;
	private Integer positionCategory;

}
