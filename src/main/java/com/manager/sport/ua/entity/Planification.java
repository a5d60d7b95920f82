/*
 * Lombok data class stored with the athlete email as id, holding coach email, type and workouts.
 */
package com.manager.sport.ua.entity;

import java.util.List;

import lombok.Data;

import org.springframework.data.annotation.Id;

@Data
public class Planification {
		@Id
		private String emailAthlete;
		private String emailCoach;
		private Integer typePlanification;
		
		private List<Workout> workouts;		
}
