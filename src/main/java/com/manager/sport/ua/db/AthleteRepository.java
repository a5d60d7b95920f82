/*
 * Spring Data repository for Athlete records keyed by String, with derived lookups by email.
 */
package com.manager.sport.ua.db;

import com.manager.sport.ua.entity.Athlete;

import java.util.Collection;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface AthleteRepository extends PagingAndSortingRepository<Athlete , String> {
	
	/**
	 * Returns every athlete whose emailCoach matches.
	 */
	Collection<Athlete> findByEmailCoach(String emailCoach);
	Athlete findByEmail(String email);
		
}
